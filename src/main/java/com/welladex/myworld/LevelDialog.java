/*
 * Builds a level's popup and adds it to stageFront. The popup is a dimming layer and a window
 * showing the level number, up to three filled stars, and start and close buttons. Everything sits
 * in one group, which either button removes. Start checks the HP count in MyGame.info before it
 * leaves the map for a new GameScreen.
 */
package com.welladex.myworld;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.game.theflash.ImageFont;
import com.game.theflash.MyAction;
import com.game.theflash.MyImageButton;
import com.game.theflash.MyUtils;

/**
 * The dialog of a level on the map: its number and stars; start spends one HP and plays it, with
 * no HP left it offers to buy some.
 */
public class LevelDialog {

	public LevelDialog(final Group stageFront, final int level) {
		final Group group = new Group();
		group.addActor(PopWindow.getZhezhao());
		Group window = new Group();
		group.addActor(window);
		Image bg = new Image(Assets.dialog_bg);
		window.setSize(bg.getWidth(), bg.getHeight());
		window.addActor(bg);
		MyUtils.setCenterOrigin(window);
		MyUtils.setScreenCenter(window);

		ImageFont num = new ImageFont(Assets.level_num);
		num.setText("" + (level + 1));
		num.setPosition((window.getWidth() - num.getWidth()) / 2, 340);
		window.addActor(num);
		// The stars earned pick the icons. With 2 stars, k = 0 and 1 take dialog_star[0] and k = 2
		// takes dialog_star[1].
		int stars = MyGame.info.getStarsInLevel(level);
		for (int k = 0; k < 3; k++) {
			Image star = new Image(Assets.dialog_star[k < stars ? 0 : 1]);
			// Spreads the three stars around the window's middle. k - 1.5 gives -1.5, -0.5 and 0.5
			// steps of star width plus 20, and each is shifted right by 10.
			star.setPosition(window.getWidth() / 2 + (k - 1.5f) * (star.getWidth() + 20) + 10, 200);
			window.addActor(star);
		}

		MyImageButton start = new MyImageButton(Assets.btnStart);
		start.setPosition((window.getWidth() - start.getWidth()) / 2, 50);
		start.setAction(new MyAction() {
			@Override
			public void doSomething() {
				if (MyGame.info.x_HP <= 0) {
					PopWindow.showBuyHpDialog(stageFront);
					return;
				}
				// x_HP_second is reset to the current epoch second only when HP is at or above
				// Settings.MAX_HP, and this happens before one HP is spent.
				if (MyGame.info.x_HP >= Settings.MAX_HP) {
					MyGame.info.x_HP_second = System.currentTimeMillis() / 1000;
				}
				MyGame.info.x_HP -= 1;
				// The group is removed before the screen changes, so the dialog does not stay on
				// stageFront.
				group.remove();
				MyGame.mapToGame(new GameScreen(level));
			}
		});
		window.addActor(start);

		MyImageButton close = new MyImageButton(Assets.btnClose);
		close.setPosition(window.getWidth() - close.getWidth() - 10, window.getHeight() - close.getHeight() - 10);
		close.setAction(MyAction.removeActor(group));
		window.addActor(close);

		window.addAction(PopWindow.getWindowScaleUpAction());
		stageFront.addActor(group);
	}
}
