/*
 * Draws a level backdrop in three layers: an oversized static tile image, two copies of one
 * background texture laid side by side as a wrapping parallax strip, and a cloud that crosses the
 * screen endlessly. translateBy scrolls only the strip, and dispose frees the two strip textures.
 */
package com.welladex.myworld;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.game.theflash.MyUtils;

public class Background extends Group {
	Image[] backgrounds = new Image[2];
	Texture[] textures = new Texture[2];

	float rate = 0.1f;
	int posy = 0;
	/**
	 * Cloud choice per tile index; the constructor's local index shadows this field, so it is read
	 * as this.index.
	 */
	int[] index = { 0, 1, 0, 0, 1 };

	public Background(int world) {
		setSize(Settings.WIDTH, Settings.HEIGHT);

		// Every 20 worlds share one look: world 45 gives index 2, which picks tile 2,
		// background2.png and cloud 0.
		int index = world / 20;
		Image bgImage = new Image(Assets.tile[index]);
		bgImage.setSize(Settings.WIDTH * 1.2f, Settings.HEIGHT * 1.2f);
		bgImage.setPosition(-128, -72);

		addActor(bgImage);

		for (int i = 0; i < 2; i++) {
			textures[i] = MyUtils.getBgTexture("background" + index + ".png");
			textures[i].setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			backgrounds[i] = new Image(textures[i]);
			backgrounds[i].setSize(Settings.WIDTH, Settings.HEIGHT);
			backgrounds[i].setX(i * Settings.WIDTH);
			addActor(backgrounds[i]);
		}

		Image cloudImage = new Image(Assets.cloud[this.index[index]]);
		cloudImage.setPosition(-cloudImage.getWidth(), 500);

		cloudImage.addAction(Actions.forever(Actions.sequence(Actions.moveBy(Settings.WIDTH + cloudImage.getWidth(), 0, 60),
				Actions.moveBy(-Settings.WIDTH - cloudImage.getWidth(), 0))));
		addActor(cloudImage);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
	}

	public void translateBy(float dx, float dy) {
		for (int i = 0; i < 2; i++) {
			// Only horizontal motion, at a tenth of the shift; dy is ignored.
			backgrounds[i].moveBy(-dx * rate, 0);

			if (backgrounds[i].getRight() < 0) {
				// Right plus one width equals x plus two widths, which places this copy after the
				// other one.
				backgrounds[i].setX(backgrounds[i].getRight() + Settings.WIDTH);
			} else if (backgrounds[i].getX() > Settings.WIDTH) {
				backgrounds[i].setX(backgrounds[i].getX() - Settings.WIDTH * 2);
			}
		}
	}

	public void dispose() {
		textures[0].dispose();
		textures[1].dispose();
	}

}
