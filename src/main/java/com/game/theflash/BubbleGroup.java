/*
 * Wraps one image in a group of the same size; when floating, the image rises 12 units over half a
 * second and falls back, forever, while the group itself stays still.
 */
package com.game.theflash;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * A marker image that bobs up and down forever when floating.
 */
public class BubbleGroup extends Group {

	public BubbleGroup(TextureRegion region, boolean floating) {
		Image image = new Image(region);
		setSize(image.getWidth(), image.getHeight());
		addActor(image);
		if (floating) {
			image.addAction(Actions.forever(Actions.sequence(Actions.moveBy(0, 12, 0.5f), Actions.moveBy(0, -12, 0.5f))));
		}
	}
}
