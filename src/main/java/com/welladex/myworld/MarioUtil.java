/*
 * Static helpers for the tile-map level. getHitPosition sorts how a rectangle lines up with two
 * tile rectangles into a HIT_POSITION. The getObj and matchObj methods read Tiled map object
 * properties and turn positions into grid cells using TiledMapActor.TILE, and getTrigger finds a
 * Trigger by cell. The boolean is methods test a tile id against fixed ids, and the String
 * constants are names and types to compare map objects against. One ShapeRenderer is shared
 * through a static field.
 */
package com.welladex.myworld;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.math.Rectangle;
import com.game.theflash.MyUtils;

import java.util.ArrayList;

public class MarioUtil {
	
	// return TOP_LEFT / TOP_RIGHT / BOTTOM_LEFT / BOTTOM_RIGHT   (invalid input: UNKNOWN)
	// return LEFT / RIGHT   	   (invalid input: UNKNOWN)
	// return TOP / BOTTOM 		   (invalid input: UNKNOWN)
	// return UNKNOWN (invalid input)
	public static HIT_POSITION getHitPosition(Rectangle source, Rectangle leftTile, Rectangle rightTile){
		// 4 corner
		if(source.x == leftTile.x && source.x + source.width == rightTile.x + rightTile.width &&
				source.y + source.height == leftTile.y + leftTile.height){
			// Reached when source's left edge matches leftTile's, its right edge matches
			// rightTile's, and its top matches leftTile's top.
			MyUtils.log("TOP_LEFT");
			return HIT_POSITION.TOP_LEFT;
		}	
		// Tests run in this order with exact float equality, so only rectangles snapped to the
		// same edges match, and a source that passes several tests gets the first one.
		if(source.x == rightTile.x && source.x + source.width == leftTile.x + leftTile.width &&
				source.y + source.height == leftTile.y + leftTile.height){
			MyUtils.log("TOP_RIGHT");
			return HIT_POSITION.TOP_RIGHT;
		}
		// TOP uses only leftTile: source starts exactly at leftTile's top edge and spans its
		// width, while rightTile is ignored.
		if(source.x == leftTile.x && source.y == leftTile.y + leftTile.getHeight() && 
				source.x + source.width == leftTile.x + leftTile.getWidth()){
			MyUtils.log("TOP");
			return HIT_POSITION.TOP;
		}
		if(source.x == leftTile.x && source.y == leftTile.y &&
				source.y + source.height == rightTile.y + rightTile.height){
			MyUtils.log("BOTTOM_LEFT");
			return HIT_POSITION.BOTTOM_LEFT;
		}
		if(source.x == rightTile.x && source.x + source.width == leftTile.x + leftTile.width && 
				source.y == leftTile.y){
			MyUtils.log("BOTTOM_RIGHT");
			return HIT_POSITION.BOTTOM_RIGHT;
		}
		if(source.x == leftTile.x && source.y == rightTile.y &&
				source.y + source.height == rightTile.y + rightTile.height){
			MyUtils.log("LEFT");
			return HIT_POSITION.LEFT;
		}
		if(source.x == rightTile.x && source.y == rightTile.y &&
				source.y + source.height == rightTile.y + rightTile.height){
			MyUtils.log("RIGHT");
			return HIT_POSITION.RIGHT;
		}
		if(source.x == leftTile.x && source.x + source.width == leftTile.x + leftTile.width &&
				source.y == leftTile.y){
			MyUtils.log("BOTTOM");
			return HIT_POSITION.BOTTOM;
		}
		// Any layout that fits none of the tests, such as tiles that share no edge with source,
		// gives UNKNOWN.
		return HIT_POSITION.UNKNOWN;
	}
	
	public enum HIT_POSITION{
		LEFT,
		RIGHT,
		TOP,
		BOTTOM,
		TOP_LEFT,
		TOP_RIGHT,
		BOTTOM_LEFT,
		BOTTOM_RIGHT,
		UNKNOWN,
	}
	/**
	 * Built when MarioUtil is first loaded; a libGDX ShapeRenderer needs the GL context, so the
	 * class must first be used once that context exists.
	 */
	public static ShapeRenderer renderer=new ShapeRenderer();
	
	static final String ShowExtra = "ShowExtra";
	static final String HideExtra = "HideExtra";
	static final String AddItem = "AddItem";
	static final String Enemy = "enemy";
	static final String BigCoin = "BigCoin";
	static final String Fire = "fire";
	static final String ShowCoins = "ShowCoins";
	
	static final String ShowMask = "ShowMask";
	static final String HideMask="HideMask";
	static final String CameraYFreeze = "CameraYFreeze";
	static final String DeadZone = "DeadZone";
	static final String Player = "player";
	static final String Platform = "platform";
	
	/**
	 * Linear search that returns the first Trigger at the cell, or null; if several share a cell,
	 * the later ones are never returned.
	 */
	public static Trigger getTrigger(int col,int row,ArrayList<Trigger>trigger){
		for(int i=0;i<trigger.size();i++){
			if(trigger.get(i).col==col&&trigger.get(i).row==row)
				return trigger.get(i);
		}
		return null;
	}
	public static int getObjCol(MapObject obj){
		// The int cast truncates toward zero; with a TILE of 32, an x of 70 gives column 2.
		return (int)(getObjX(obj)/TiledMapActor.TILE);
	}
	public static int getObjRow(MapObject obj){
		return(int)(getObjY(obj)/TiledMapActor.TILE);
	}

	public static float getObjX(MapObject obj){
		// The property must be a Float: a missing value throws NullPointerException on unboxing,
		// and any other type throws ClassCastException.
		return (Float)obj.getProperties().get("x");
	}
	public static float getObjY(MapObject obj){
		// Adds height to the y property, so rows use that edge; e.g. y = 64 and height = 32 give
		// 96, which is row 3 when TILE is 32.
		return (Float)obj.getProperties().get("y")+(Float)obj.getProperties().get("height");
	}
	public static String getObjType(MapObject obj){
		return (String)obj.getProperties().get("type");
	}
	public static String getObjName(MapObject obj){
		return obj.getName();
	}
	public static float getObjWidth(MapObject obj){
		return (Float)obj.getProperties().get("width");
	}
	public static float getObjHeight(MapObject obj){
		return (Float)obj.getProperties().get("height");
	}
	
	public static boolean matchObjName(MapObject obj, String name){
		// Calling equals on the argument makes an object with no name give false; a null name
		// argument throws.
		return name.equals(obj.getName());
	}
	public static boolean matchObjType(MapObject obj, String type){
		// A type property that is missing or not a String gives false.
		return type.equals(obj.getProperties().get("type"));
	}
	
	static final int[] CUBE_ROAD = new int[] {8, 9, 10, 12, 13, 14, 15, 20, 21,26, 27, 31, 32, 37, 39, 47, 48, 49, 50, 51, 55, 57, 58, 59, 60,105, 106, 107, 115, 116, 117  };
	/**
	 * Linear scan over CUBE_ROAD; ids 10 and 20 also pass isNormalBrickTile, so one tile can pass
	 * both tests.
	 */
	public static boolean isCubeRoadTile(int tilefilePos){
		for(int i=0;i<CUBE_ROAD.length;++i){
			if(tilefilePos==CUBE_ROAD[i]) return true;
		}
		return false;
	}
	
	public static boolean isSlopRoadTile(int tilefilePos){
		// Inclusive range that also covers 619, 629, 679 and 689, which isMoveBox, isQuesTile and
		// isSinglePlatformTile test, so those tiles pass more than one test.
		return tilefilePos>=499 && tilefilePos<=699;
	}
	
	public static boolean isFinishTile(int tilefilePos){
		// isSwitchTile tests the same id, 999, so a tile that passes one of these two tests passes
		// the other too.
		return tilefilePos==999;
	}
	
	public static boolean isReviveTile(int tilefilePos){
		return tilefilePos==1009;
	}
	
	public static boolean isMoveBox(int tilefilePos){
		return tilefilePos==619;
	}
	
	public static boolean isHeroTile(int tilefilePos){
		return tilefilePos==134;
	}
	
	public static boolean isDisableSwitchTile(int tilefilePos){
		return tilefilePos==1109;
	}
	
	public static boolean isNormalBrickTile(int tilefilePos){
		return tilefilePos==17 || tilefilePos==18 || tilefilePos==19 ||tilefilePos==10 || tilefilePos==20;
	}
	
	public static boolean isSinglePlatformTile(int tilefilePos){
		return tilefilePos==679 || tilefilePos==689;
	}
	
	public static boolean isSpikeTile(int tilefilePos){
		return tilefilePos==7;
	}
	
	public static boolean isDeadTile(int tilefilePos){
		return tilefilePos==1;
	}
	
	public static boolean isCubeSpikeTile(int tilefilePos){
		return tilefilePos==888 || tilefilePos==739;
	}
	
	public static boolean isSwitchTile(int tilefilePos){
		return tilefilePos == 999;
	}
	
	public static boolean isQuesTile(int tilefilePos){
		return tilefilePos==629;
	}
}
