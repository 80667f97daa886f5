/*
 * Loads a TMX file and keeps a MyCell grid of the ground layer, which actors query for collisions,
 * lookups and moving boxes. It also wraps every tile layer as a MyMapLayer for drawing and mask
 * toggling. The objects layer supplies triggers and dead zones once, at load time. draw swaps the
 * stage batch for the map renderer's batch under the shared camera, so it expects the stage batch
 * to be begun, as scene2d does.
 */
package com.welladex.myworld;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.MapObjects;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import java.util.ArrayList;

/**
 * The level's TMX map: a MyCell for every tile of the "ground" layer, the layers drawn under the
 * world camera, the mask triggers and the dead zones of the "objects" layer.
 */
public class TiledMapActor extends Actor {
	static final int TILE = Settings.tile_size;
	TiledMap map;
	OrthogonalTiledMapRenderer renderer;
	OrthographicCamera camera;
	TiledMapTileLayer ground;
	MyCell[][] cells;
	int cols, rows;
	ArrayList<MyMapLayer> layers = new ArrayList<MyMapLayer>();
	ArrayList<Trigger> triggers = new ArrayList<Trigger>();
	ArrayList<Rectangle> deadZones = new ArrayList<Rectangle>();
	Hero hero;

	public TiledMapActor(String file, OrthographicCamera camera) {
		this.camera = camera;
		map = new TmxMapLoader().load(file);
		renderer = new OrthogonalTiledMapRenderer(map);
		for (MapLayer layer : map.getLayers()) {
			if (layer instanceof TiledMapTileLayer) layers.add(new MyMapLayer(layer));
		}
		ground = (TiledMapTileLayer) map.getLayers().get("ground");
		cols = ground.getWidth();
		rows = ground.getHeight();
		// Indexed [column][row], with row 0 at the bottom, as the TMX tile layer's getCell counts.
		cells = new MyCell[cols][rows];
		for (int c = 0; c < cols; c++) {
			for (int r = 0; r < rows; r++) {
				TiledMapTileLayer.Cell cell = ground.getCell(c, r);
				// Empty tiles stay null.
				if (cell != null && cell.getTile() != null) cells[c][r] = new MyCell(cell, c, r);
			}
		}
		setSize(cols * TILE, rows * TILE);
		for (MapObject obj : getObjects()) {
			if (MarioUtil.matchObjType(obj, MarioUtil.ShowMask) || MarioUtil.matchObjType(obj, MarioUtil.HideMask)) {
				triggers.add(new Trigger(obj));
			} else if (MarioUtil.matchObjType(obj, MarioUtil.DeadZone)) {
				// The object's Y is treated as its top edge, so the height is subtracted: y 320
				// with height 64 gives a zone from 256 to 320.
				deadZones.add(new Rectangle(MarioUtil.getObjX(obj), MarioUtil.getObjY(obj) - MarioUtil.getObjHeight(obj),
						MarioUtil.getObjWidth(obj), MarioUtil.getObjHeight(obj)));
			}
		}
	}

	public MapObjects getObjects() {
		return map.getLayers().get("objects").getObjects();
	}

	/**
	 * Seconds the level gives, from the map's "time" property.
	 */
	public int getTime() {
		// Returns 200 when the map has no time property.
		return map.getProperties().get("time", 200, Integer.class);
	}

	/**
	 * A MoveBox actor for every move-box cell, added to the world.
	 */
	public void addMoveBoxes(Group world) {
		for (int c = 0; c < cols; c++) {
			for (int r = 0; r < rows; r++) {
				if (cells[c][r] != null && MarioUtil.isMoveBox(cells[c][r].getId())) {
					MoveBox box = new MoveBox(this);
					// Each move-box cell is bound to its box together with the ground layer. The
					// box is then placed at the cell and added to world.
					cells[c][r].bindMoveBox(box, ground);
					box.setPos(c, r);
					world.addActor(box);
				}
			}
		}
	}

	/**
	 * The cells holding a tile whose bound overlaps rect; cells whose tile has gone are dropped.
	 */
	public void getCollisionCells(ArrayList<MyCell> list, Rectangle rect) {
		list.clear();
		// Clamps the tile range under rect to the grid. For a tile size of 64, a rect at x 100
		// with width 36 covers columns 1 to 2.
		int c0 = Math.max(0, (int) Math.floor(rect.x / TILE));
		int c1 = Math.min(cols - 1, (int) Math.floor((rect.x + rect.width) / TILE));
		int r0 = Math.max(0, (int) Math.floor(rect.y / TILE));
		int r1 = Math.min(rows - 1, (int) Math.floor((rect.y + rect.height) / TILE));
		for (int c = c0; c <= c1; c++) {
			for (int r = r0; r <= r1; r++) {
				MyCell cell = getCell(c, r);
				// Cells in range are tested again with overlaps, which is strict, so a rect that
				// only touches a cell's side is left out.
				if (cell != null && cell.getBound().overlaps(rect)) list.add(cell);
			}
		}
	}

	public MyCell getCell(int col, int row) {
		if (col < 0 || row < 0 || col >= cols || row >= rows) return null;
		MyCell cell = cells[col][row];
		// A Cell whose tile has been cleared leaves its MyCell stale. The slot is nulled here so
		// that every later lookup sees an empty cell.
		if (cell != null && cell.cell.getTile() == null) cells[col][row] = cell = null;
		return cell;
	}

	/**
	 * Whether the cell is taken; outside the map counts as taken.
	 */
	public boolean hasBoxAt(int col, int row) {
		// Indices out of range return true, so walkers treat the map's border as solid ground.
		if (col < 0 || row < 0 || col >= cols || row >= rows) return true;
		return getCell(col, row) != null;
	}

	public void moveMycell(int oldCol, int oldRow, int newCol, int newRow) {
		// The target slot is overwritten and the source slot emptied.
		cells[newCol][newRow] = cells[oldCol][oldRow];
		cells[oldCol][oldRow] = null;
	}

	public boolean isInViewPort(Rectangle rect) {
		// The visible half-extents grow with zoom. Every side test is strict, so a rect that only
		// touches the view's edge counts as outside.
		float halfW = camera.viewportWidth * camera.zoom / 2, halfH = camera.viewportHeight * camera.zoom / 2;
		return rect.x < camera.position.x + halfW && rect.x + rect.width > camera.position.x - halfW
				&& rect.y < camera.position.y + halfH && rect.y + rect.height > camera.position.y - halfH;
	}

	public Hero getHero() {
		return hero;
	}

	public OrthographicCamera getCamera() {
		return camera;
	}

	/**
	 * Shows or hides the mask layer that the trigger's object names.
	 */
	public void fire(Trigger trigger) {
		for (MyMapLayer layer : layers) {
			// Only mask layers named like the trigger's object change. A ShowMask object shows
			// them, and any other type hides them.
			if (layer.isMask() && layer.getName().equals(MarioUtil.getObjName(trigger.object))) {
				if (MarioUtil.matchObjType(trigger.object, MarioUtil.ShowMask)) layer.show();
				else layer.hide();
			}
		}
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		for (MyMapLayer layer : layers) layer.act(delta);
	}

	/**
	 * The plain layers first, then the masks that are shown.
	 */
	@Override
	public void draw(Batch batch, float parentAlpha) {
		// The stage batch is ended so the renderer's own batch can draw. It is begun again at the
		// end because the stage ends it after drawing.
		batch.end();
		renderer.setView(camera);
		renderer.getBatch().begin();
		for (MyMapLayer layer : layers) {
			// The first pass tests MyMapLayer's isVisible; the second tests the underlying map
			// layer's visibility for masks.
			if (layer.isVisible()) renderer.renderTileLayer((TiledMapTileLayer) layer.getMapLayer());
		}
		for (MyMapLayer layer : layers) {
			if (layer.isMask() && layer.getMapLayer().isVisible())
				renderer.renderTileLayer((TiledMapTileLayer) layer.getMapLayer());
		}
		renderer.getBatch().end();
		batch.begin();
	}

	public void dispose() {
		// Frees the renderer first, then the loaded map.
		renderer.dispose();
		map.dispose();
	}
}
