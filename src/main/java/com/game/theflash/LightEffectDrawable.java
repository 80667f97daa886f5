/*
 * Texture drawable that, when Assets.FlashEffectShader is loaded, draws through it with a uniform
 * b that is advanced on each draw call.
 */
package com.game.theflash;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.welladex.myworld.Assets;

public class LightEffectDrawable extends TextureRegionDrawable{

	private float time = -1;
	public LightEffectDrawable(){
		init();
	}
	
	public LightEffectDrawable(TextureRegion region) {
		super(region);
		init();
	}
	
	public LightEffectDrawable(TextureRegionDrawable region) {
		super(region);
		init();
	}

	private void init() {
		
	}
	
	@Override
	public void draw(Batch batch, float x, float y, float width, float height) {
		
		// Steps once per draw call, not per second. After passing 1 the value resets to -2, -3 or
		// -4, so starting from -3 it takes about 200 draws to pass 1 again.
		time += 0.02f;
		if (time > 1.0f) {
			time = -2-MathUtils.random(2);
		}
		
		if (Assets.FlashEffectShader != null) {
			batch.flush();
			batch.setShader(Assets.FlashEffectShader);

			Assets.FlashEffectShader.setUniformf("b",time);
		}

		super.draw(batch, x, y, width, height);
		if (Assets.FlashEffectShader != null) {

			batch.setShader(null);
		}
	}
}
