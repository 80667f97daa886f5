/*
 * Poolable image whose reset does nothing, so reused instances keep old state.
 */
package com.welladex.myworld;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Pool;

public class BossBullet extends Image implements Pool.Poolable {

	@Override
	public void reset() {
	}

}
