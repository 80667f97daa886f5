package com.welladex.myworld;

import com.badlogic.gdx.maps.MapObject;

/**
 * A map object bound to the cell it stands in; the hero sets it off by entering that cell.
 */
public class Trigger {
	int col, row;
	MapObject object;

	public Trigger(MapObject object) {
		this.object = object;
		// Hero matches this cell against the cell holding its centre.
		col = MarioUtil.getObjCol(object);
		row = MarioUtil.getObjRow(object);
	}
}
