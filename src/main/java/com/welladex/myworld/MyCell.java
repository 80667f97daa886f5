/*
 * Wraps one tile-map cell with its grid column and row and classifies the cell's tile id as a
 * bottom, bridge or top slope, giving a surface angle and a half-tile baseline offset. It also
 * drives the two ways a cell reacts to the player. Standing on a dropping block crumbles it in
 * four steps. Hitting a brick or question tile shatters it into flying pieces. Hitting a move box
 * shifts the shared cell one tile in the map layer, after bindMoveBox has supplied the box and
 * layer.
 */
package com.welladex.myworld;

import com.badlogic.gdx.maps.tiled.TiledMapTile;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.maps.tiled.tiles.StaticTiledMapTile;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.game.theflash.MyUtils;

public class MyCell{
	/**
	 * Tile ids compared against the cell's current tile id; the SLOP, BRIDGE_SLOP and TOP_SLOP
	 * groups are tested by isBottomSlop, isBridgeSlop and isTopSlop.
	 */
	static final int SLOP_60A = 9991;
	static final int SLOP_60B = 9992;
	static final int SLOP_120A = 9993;
	static final int SLOP_120B = 9994;
	static final int SLOP_30A = 2;
	static final int SLOP_30B = 3;
	static final int SLOP_45 = 11;
	static final int SLOP_135 = 16;
	static final int SLOP_150A = 5;
	static final int SLOP_150B = 4;
	static final int BRIDGE_SLOP_135 = 109;
	static final int BRIDGE_SLOP_45 = 103;
	static final int BRIDGE_SLOP_150A = 97;
	static final int BRIDGE_SLOP_150B = 98;
	static final int BRIDGE_SLOP_30A = 94;
	static final int BRIDGE_SLOP_30B = 95;
	static final int TOP_SLOP_60A = 2999;
	static final int TOP_SLOP_60B = 3999;
	static final int TOP_SLOP_120A = 4999;
	static final int TOP_SLOP_120B = 5999;
	static final int TOP_SLOP_45 = 33;
	static final int TOP_SLOP_135 = 34;
	static final int TOP_SLOP_150A = 52;
	static final int TOP_SLOP_150B = 1992;
	static final int TOP_SLOP_30A = 53;
	static final int TOP_SLOP_30B = 54;
	static final int DISABLE_SWITCH = 1109;
	public static final int DROPING_BLOCK = 19;  //掉落的砖
	public static final int POWERUP_BLOCK = 10;
	public static final int RANDOM_BLOCK = 20;//随机的砖
	TiledMapTileLayer mMapLayer;
	MoveBox mMoveBox;
	/**
	 * Counts how many crumble steps this dropping block has taken; beStandOn uses it as a 1-based
	 * index into the brick pieces and clears the tile when it reaches MAX_DROP_TIME.
	 */
	int drop_time = 0;
	final int MAX_DROP_TIME = 4;
	int col, row ;
	/**
	 * Pixel rectangle of one tile at (col, row), rebuilt whenever a move box shifts this cell.
	 */
	Rectangle bound = new Rectangle();
	TiledMapTileLayer.Cell cell;
	/**
	 * Blocks beStandOn from queueing a second crumble while one is pending; it is left true after
	 * the final step removes the tile.
	 */
	boolean isDroping = false;
	public MyCell(TiledMapTileLayer.Cell cell, int col, int row) {
		this.cell = cell;
		this.col = col;
		this.row = row;
		// Bound follows the grid position, e.g. col 3, row 2 gives origin (3*TILE, 2*TILE) with a
		// TILE-square size.
		bound.set(getX(), getY(), TiledMapActor.TILE, TiledMapActor.TILE);
	}
	public float getRight() {
		return (col + 1)*TiledMapActor.TILE;
	}
	public float getX() {
		return col*TiledMapActor.TILE;
	}
	public float getY() {
		return row*TiledMapActor.TILE;
	}
	public float getTop(){
		return (row + 1)*TiledMapActor.TILE;
	}

	@Override
	public String toString() {
		// The size is written as a fixed 54 rather than taken from TiledMapActor.TILE.
		return getX() + "," + getY() + ",54,54" ;
	}
	public float getCenterX(){
		// 27 is a fixed half of 54, not derived from TiledMapActor.TILE.
		return getX() + 27;
	}
	public float getCenterY(){
		return getY() + 27;
	}
	public Rectangle getBound(){
		return bound;
	}
	public int getId(){
		// Requires the cell to still hold a tile; smash and the last crumble step set it to null.
		return cell.getTile().getId();
	}
	public boolean isBottomSlop(){
		return isBottomSlop(getId());
	}
	public static boolean isBottomSlop(int id){
		// Bridge slopes count as bottom slopes, while no TOP_SLOP id does.
		return id == SLOP_30A 
				|| id == SLOP_30B
				||id == SLOP_45
				||id == SLOP_60A
				||id == SLOP_60B
				||id == SLOP_120A
				||id == SLOP_120B
				||id == SLOP_135
				||id == SLOP_150A
				||id == SLOP_150B
				||isBridgeSlop(id);
	}
	public boolean isTopSlop(){
		return isTopSlop(getId());
	}
	public double getAngle(){
		// Maps the slope id to its surface angle in radians, e.g. SLOP_60A gives PI/2 - atan(0.5)
		// ≈ 1.107; any id not listed gives 0.
		int id = getId();
		if(id == SLOP_30A || id == SLOP_30B){
			return SLOPE_30_ANGLE;
		}else if(id == SLOP_45){
			return Math.PI/4;
		}else if(id == SLOP_60A||id == SLOP_60B){
			return Math.PI/2 - SLOPE_30_ANGLE;
		}else if(id == SLOP_135){
			return 3*Math.PI/4;
		}else if(id == SLOP_150A || id == SLOP_150B){
			return Math.PI - SLOPE_30_ANGLE;
		}else if(id == SLOP_120A || id == SLOP_120B){
			return Math.PI/2 + SLOPE_30_ANGLE;
		}else if(id == BRIDGE_SLOP_45){
			return Math.PI/4;
		}else if(id == BRIDGE_SLOP_135){
			return 3*Math.PI/4;
		}else if(id == TOP_SLOP_150B){
			return Math.PI - SLOPE_30_ANGLE ;
		}else if(id == TOP_SLOP_120A || id == TOP_SLOP_120B){
			return Math.PI/2 + SLOPE_30_ANGLE;
		}else if(id == TOP_SLOP_60A || id == TOP_SLOP_60B){
			return Math.PI/2 - SLOPE_30_ANGLE;
		}else if(id == TOP_SLOP_45){
			return Math.PI/4;
		}else if(id == TOP_SLOP_135){
			return 3*Math.PI/4;
		}else if(id == BRIDGE_SLOP_30A || id == BRIDGE_SLOP_30B){
			return SLOPE_30_ANGLE;
		}else if(id == BRIDGE_SLOP_150A || id == BRIDGE_SLOP_150B){
			return Math.PI - SLOPE_30_ANGLE;
		}else if(id == TOP_SLOP_30A || id == TOP_SLOP_30B ){
			return SLOPE_30_ANGLE;
		}else if(id == TOP_SLOP_150A){
			return Math.PI - SLOPE_30_ANGLE ;
		}
		return 0;
	}
	//底部斜坡水平基线长度
	public int getBaseWidth(){
		// Half a tile for these four ids only; every other id, slope or not, gives 0.
		int id = getId();
		if(id == SLOP_120B || id == SLOP_60B ||id == TOP_SLOP_60A ||id == TOP_SLOP_120A ){
			return TiledMapActor.TILE/2;
		}
		return 0;
	}
	//底部斜坡竖直基线高度
	public int getBaseHight(){
		int id = getId();
		// Half a tile for these six ids only, 0 for all others.
		if(id == SLOP_30B || id == BRIDGE_SLOP_30B ||id == SLOP_150B || id == BRIDGE_SLOP_150A ||id == TOP_SLOP_30A ||id == TOP_SLOP_150A ){
			return TiledMapActor.TILE/2;
		}
		return 0;
	}
	/**是否可以碰撞*/
	public boolean isSmashable(){
		// True for dropping and power-up blocks and for the brick, switch, move-box and question
		// ids recognised by MarioUtil.
		return getId() == DROPING_BLOCK  ||
				MarioUtil.isNormalBrickTile(getId())||
				MarioUtil.isSwitchTile(getId())||
				getId() == POWERUP_BLOCK
				||MarioUtil.isMoveBox(getId())
				||MarioUtil.isQuesTile(getId());
	}
	private static boolean isBridgeSlop(int id){
		return id == BRIDGE_SLOP_30A
				||id == BRIDGE_SLOP_30B
				||id == BRIDGE_SLOP_45
				||id == BRIDGE_SLOP_150A
				||id == BRIDGE_SLOP_150B
				||id == BRIDGE_SLOP_135;
	}
	public static boolean isTopSlop(int id){
		return	id == TOP_SLOP_30A
				|| id == TOP_SLOP_30B
				|| id == TOP_SLOP_45
				|| id == TOP_SLOP_60A
				|| id == TOP_SLOP_60B
				|| id == TOP_SLOP_120A
				|| id == TOP_SLOP_120B
				|| id == TOP_SLOP_135
				|| id == TOP_SLOP_150A
				|| id == TOP_SLOP_150B;
	}
	/**
	 * atan(1/2) ≈ 0.4636 rad (about 26.6°), the angle of a surface rising one unit per two across.
	 */
	private final float SLOPE_30_ANGLE = (float) Math.atan(1/2.0);
	public void beStandOn(final Group group){
		// Reacts only for a dropping block with no crumble already queued; the step runs once
		// after a 0.5 s delay on the group.
		if(getId() == DROPING_BLOCK && !isDroping){
			isDroping = true;
			group.addAction(Actions.delay(0.5f, new Action(){

				@Override
				public boolean act(float delta) {
					// If the tile is already gone, the action ends without spawning anything.
					if(cell.getTile() == null) return true;
					drop_time ++;
					// Piece index is drop_time - 1, so stands one to four use pieces 0 to 3 of the
					// six-way split.
					FlyStone stone = new FlyStone(MyUtils.getSplitTextureRegions(Assets.brick_pieces[0], 6)[drop_time - 1]);
					stone.setPosition(getCenterX(), getY());
					group.addActor(stone);
					stone.fly(0, 2);
					// On the fourth step the tile is removed and isDroping stays true, so no
					// further crumble is queued.
					if(drop_time >= MAX_DROP_TIME){
						cell.setTile(null);
						return true;
					}
					StaticTiledMapTile tile = new StaticTiledMapTile(MyUtils.getSplitTextureRegions(Assets.brick_pieces[0], 6)[drop_time-1]);
					// Copying the id keeps getId returning DROPING_BLOCK, so the next stand
					// triggers the next step; copying the offsets keeps the piece aligned with the
					// old tile.
					tile.setId(getId());
					tile.setOffsetX(cell.getTile().getOffsetX());
					tile.setOffsetY(cell.getTile().getOffsetY());
					cell.setTile(tile);
					// Re-arms beStandOn for the next stand.
					isDroping = false;
					return true;
				}

			}));
		}
	}
	//被打飞
	public void smash(Group group, MarioUtil.HIT_POSITION position){
		// Defaults suit a hit from the left; the move-box branch overwrites them for other
		// positions.
		int dx = 1, dy = 0;
		int dir = 4;
		if(MarioUtil.isNormalBrickTile(getId()) || MarioUtil.isQuesTile(getId())){
			MyUtils.playSound(Assets.sound_break_brick);
			for(int i = 0; i < 4; i++){
				FlyStone stone ;
				// The piece texture row depends on the id: row 2 for RANDOM_BLOCK, row 1 for
				// POWERUP_BLOCK, row 0 otherwise.
				if(getId() == RANDOM_BLOCK)
				stone = new FlyStone(MyUtils.getSplitTextureRegions(Assets.brick_pieces[2], 6)[i]);
				else if(getId() == POWERUP_BLOCK)
				stone = new FlyStone(MyUtils.getSplitTextureRegions(Assets.brick_pieces[1], 6)[i]);
				else 
				stone = new FlyStone(MyUtils.getSplitTextureRegions(Assets.brick_pieces[0], 6)[i]);
				stone.setPosition(getCenterX(), getCenterY());
				group.addActor(stone);
				// Even i fly right (+2) and odd i fly left (-2); integer division gives upward
				// speed 10 for i = 0, 1 and 6.5 for i = 2, 3.
				stone.fly(MathUtils.cosDeg(i*180)*2, 10-(i/2)*3.5f);
			}
			// The tile is cleared only after all four pieces are spawned.
			cell.setTile(null);
		}else if(MarioUtil.isMoveBox(getId())){
			// A hit on the left pushes the box right (dir 1, dx +1), a hit on the right pushes it
			// left (dir 2, dx -1), any other position pushes it up one row (dir 4, dy +1).
			if(position == MarioUtil.HIT_POSITION.LEFT){
				dir = 1;
			}else if(position == MarioUtil.HIT_POSITION.RIGHT){
				dir = 2;
				dx = -1;
			}else{
				dx = 0;
				dy = 1;
			}
			// Needs bindMoveBox to have run first; the cell moves only when hitFrom accepts the
			// direction.
			if(mMoveBox.hitFrom(dir)){
			// The same cell object goes into the new slot before the old slot is cleared; dx and
			// dy are never both zero here, so the clear never hits the new slot.
			mMapLayer.setCell(col + dx, row + dy, cell);
			mMapLayer.setCell(col, row, null);
			// Keeps the actor's cell lookup in step with the layer.
			mMoveBox.mTiledMapActor.moveMycell(col, row, col + dx, row + dy);
			col += dx;
			row += dy;
			bound.set(getX(),getY(),TiledMapActor.TILE,TiledMapActor.TILE);
			}
		}
	}
	public void bindMoveBox(MoveBox ele, TiledMapTileLayer layer){
		this.mMoveBox = ele;
		this.mMapLayer = layer;
		// The box is initialised from this tile's texture region.
		ele.init(cell.getTile().getTextureRegion());
	}
	public void setTile(TiledMapTile tile){
		cell.setTile(tile);
	}
	
}
