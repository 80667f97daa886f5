/*
 * Draws a string as a row of glyphs cut from one horizontal strip texture. The constructor splits
 * the region into equal columns, setText stores the string and resizes the group to fit it, and
 * draw maps each character through getIndex to a glyph frame.
 */
package com.game.theflash;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;

public class ImageFont extends Group {
	
	private String num = "";
	private TextureRegion[] texs;
	private float fontWidth;
	private float fontHeight;
	float scale;
	
	public ImageFont(TextureRegion region, int column, float scale){
		// Only the first row is kept, so the strip must be a single row; the integer width
		// division drops any leftover pixels.
		TextureRegion texs2d[][] = region.split(region.getRegionWidth()/column, region.getRegionHeight());
		texs = texs2d[0];
		fontWidth = texs[0].getRegionWidth();
		fontHeight = texs[0].getRegionHeight();
		this.scale = scale;
		setSize(fontWidth*scale, fontHeight);
	}
	
	public  ImageFont(TextureRegion region){
		this(region,10,1f);
	}
		
	public ImageFont(TextureRegion region, float scale){
		this(region,10,scale);
	}
	public ImageFont(TextureRegion region,int column){
		this(region,column,1f);
	}

	public void setText(String s){
		num = s;
		setSize(fontWidth*num.length()*scale, fontHeight);
	}
	
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		for(int i=0; i<num.length(); i++)
		{
			// Glyphs are spaced by the scaled width but drawn at the unscaled width and height.
			batch.draw(texs[getIndex(num.substring(i,i+1))], getX()+i*fontWidth*scale,getY(), fontWidth, fontHeight);
		}
	}


	public int getIndex(String s) {
		int index = 0;
		int i = getAsc(s);
		// Byte values 48 to 57 are the ASCII digits and map directly to frames 0 to 9.
		if(i>=48 && i<=57){
			index = i-48;
		}else if(i==58){
			index = 10;
		}
		else if(i==120){
			index = 11;
		}
		else if(i==47){
			index = 12;
		}
		
		else if(i==45){
			index = 13;
		}
		else if(i==115){
			index = 14;
		}
		
		// Unmatched characters already give 0. With the default 10 columns, the characters mapped
		// to 10–14 also land here and draw frame 0 after a log line.
		if(index>=texs.length){
			Gdx.app.log("mario", "index out of length:" 
					+ s + " index:" 
					+ index+ " width:" 
					+ fontWidth + "  height:" + fontHeight );
			index = 0;
		}
		
		return index;
	}
	public static int getAsc(String s)
	{
	   return s.getBytes()[0];
	}
	public static char backchar(int x)
	{
	   return (char)x;
	}
	
}
