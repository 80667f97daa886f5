/*
 * Draws the image through Assets.GrayImageShader while disabled and normally otherwise; the flag
 * is read and set through the scene2d Disableable interface.
 */
package com.game.theflash;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Disableable;
import com.welladex.myworld.Assets;

public class DisableableImage extends Image implements Disableable {

	private boolean disabled = false;
	
	public DisableableImage(TextureRegion region) {
		super(region);
		setSize(region.getRegionWidth(), region.getRegionHeight()); 
	}
	
	public void draw(Batch batch, float alpha) {
		if (disabled && Assets.GrayImageShader != null) {
			// Flushing first keeps sprites already in the batch on the previous shader; the
			// uniform is set after setShader, which binds the program while the batch is drawing.
			batch.flush();
			batch.setShader(Assets.GrayImageShader);
			Assets.GrayImageShader.setUniformi("earse", 2);
		}

		super.draw(batch, alpha);

		if (disabled && Assets.GrayImageShader != null) {
			batch.setShader(null);
		}
	}

	@Override
	public boolean isDisabled() {
		return disabled;
	}

	@Override
	public void setDisabled(boolean disabled) {
		this.disabled = disabled;
	}

}
