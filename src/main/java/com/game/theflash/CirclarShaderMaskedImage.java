/*
 * Draws an image through a circular mask shader whose parameters follow the actor's position and
 * scaled width. setShader turns masking on, stores the radii as fractions of the width and
 * allocates the uniform array, so it must run before a masked draw.
 */
package com.game.theflash;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.welladex.myworld.Assets;

public class CirclarShaderMaskedImage extends Image {

	// r*width
	private float rInner;
	private float rOuter;
	private float[] pars;
	private boolean masked = false;

	public CirclarShaderMaskedImage() {
	}

	public CirclarShaderMaskedImage(TextureRegion region){
		super(region);
	}
	
	public void draw(Batch batch, float alpha) {
		if (masked && Assets.CirclarShader != null) {
			batch.flush();
			
			batch.setShader(Assets.CirclarShader);
			
			// Example: width 200, scale 1, rInner 0.25 and rOuter 0.5 give radii of 50 and 100
			// around the image centre.
			float w = getWidth() * getScaleX(), h = getHeight() * getScaleY();
			
			pars[0] = getX() + w / 2;
			pars[1] = getY() + h / 2;

			pars[2] = w * rInner;
			pars[3] = w * rOuter;
			
			Assets.CirclarShader.setUniform4fv("restriction", pars, 0, 4);
		}

		super.draw(batch, alpha);

		if (masked && Assets.CirclarShader != null) {

			batch.setShader(null);
		}
	}

	public boolean isMasked(){
		
		return masked;
	}
	
	public void setMasked(boolean isMasked){
		this.masked = isMasked;
	}
	
	public void setShader(float rInner, float rOuter) {
		masked = true;
		this.rInner = rInner;
		this.rOuter = rOuter;
		pars = new float[4];
	}
}
