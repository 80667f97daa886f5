/*
 * A box actor on the tile grid that slides one cell when hit, unless TiledMapActor reports a box
 * in the target cell. col and row hold the logical cell and change at once, while the drawn
 * position catches up through a 0.1 s moveBy. setPos must come first, because every move is
 * relative to them.
 */
package com.welladex.myworld;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class MoveBox extends BaseActor{
	static final int LEFT=1;
	static final int RIGHT=2;
	static final int TOP=3;
	static final int BOTTOM=4;
	
	public MoveBox(TiledMapActor tiledMapActor) {
		super(tiledMapActor);
	}
	
	public void init(TextureRegion textureRegion){
		setDrawable(new TextureRegionDrawable(textureRegion));
		setSize(textureRegion.getRegionWidth(), textureRegion.getRegionHeight());
	}
	int col;
	int row;
	public void setPos(int col,int row){
		this.col=col;
		this.row=row;
		this.setPosition(col*TiledMapActor.TILE, row*TiledMapActor.TILE);
	}
	public void moveToTarget(int targetCol,int targetRow){
		// Moves by the cell difference; from (2, 3) to (5, 3) it slides 3 tiles right.
		addAction(Actions.moveBy((targetCol-this.col)*TiledMapActor.TILE, (targetRow-this.row)*TiledMapActor.TILE, 0.1f));
		this.col=targetCol;
		this.row=targetRow;
	}
	
	/**
	 * The box moves away from the side struck: LEFT pushes to col + 1, RIGHT to col - 1, TOP to
	 * row - 1, BOTTOM to row + 1. Returns false when blocked or for any other side value.
	 */
	public boolean hitFrom(int hitSide){
		int moveCol=0;
		int moveRow=0;
		boolean hasMove=true;
		switch (hitSide) {
		case LEFT:
			if(!mTiledMapActor.hasBoxAt(col+1, row)){
				moveCol=1;
			}else{
				hasMove=false;
			}
			break;
		case RIGHT:
			if(mTiledMapActor.hasBoxAt(col-1, row)){
				hasMove=false;
			}
				// Set even when blocked, but hasMove is then false, so it is never applied.
				moveCol=-1;
			break;
		case TOP:
			if(!mTiledMapActor.hasBoxAt(col, row-1)){
				moveRow=-1;
			}else{
				hasMove=false;
			}
			break;
		case BOTTOM:
			if(!mTiledMapActor.hasBoxAt(col, row+1)){
				moveRow=1;
			}else{
				hasMove=false;
			}
			break;
		default:
			hasMove=false;
			break;
		}
		if(hasMove){
			this.addAction(Actions.moveBy(TiledMapActor.TILE*moveCol, TiledMapActor.TILE*moveRow, 0.1f));
			col+=moveCol;
			row+=moveRow;
		}
		return hasMove;
	}

}
