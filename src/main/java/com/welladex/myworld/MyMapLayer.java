/*
 * Exposes a map layer as a scene2d Actor so that alpha actions fade the layer: act copies the
 * actor's alpha into the layer's opacity each frame. show and hide queue short fades that also
 * toggle the layer's visibility, and isChangingAlpha stops a new hide from starting during a
 * running one. Layers whose name starts with "mask" in any case always report invisible.
 */
package com.welladex.myworld;

import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class MyMapLayer extends Actor{
	MapLayer mapLayer;
	boolean isChangingAlpha = false;
	public MyMapLayer(MapLayer mapLayer){
		this.mapLayer = mapLayer;
	}
	public MapLayer getMapLayer(){
		return mapLayer;
	}
	@Override
	public boolean isVisible() {
		return mapLayer.isVisible() && !isMask();
	}
	public void show(){
		// The layer is made visible first and then faded to alpha 1 over 0.1 s.
		if(!isChangingAlpha && !mapLayer.isVisible()){
			addAction(Actions.sequence(new Action(){

				@Override
				public boolean act(float delta) {
					mapLayer.setVisible(true);
					isChangingAlpha = false;
					return true;
				}
				
			}, Actions.alpha(1, 0.1f)));
		}
	}
	public void hide(){
		if(!isChangingAlpha && mapLayer.isVisible()){
			isChangingAlpha = true;
			// The layer fades to alpha 0 over 0.1 s before it is hidden, so the fade is seen.
			addAction(Actions.sequence(Actions.alpha(0, 0.1f),new Action(){

				@Override
				public boolean act(float delta) {
					mapLayer.setVisible(false);
					isChangingAlpha = false;
					return true;
				}
				
			}));
		}
	}
	public float getAlpha(){
		// Reads the layer's opacity, which act keeps equal to the actor's alpha.
		return mapLayer.getOpacity();
	}
	public boolean isMask(){
		return getName().toLowerCase().startsWith("mask");
	}
	@Override
	public String getName() {
		return mapLayer.getName();
	}
	@Override
	public void act(float delta) {
		super.act(delta);
		mapLayer.setOpacity(getColor().a);
	}
	public int getRow() {
		// Height in tiles for tile layers, 0 for any other layer type.
		if(mapLayer instanceof TiledMapTileLayer)
		return ((TiledMapTileLayer)mapLayer).getHeight();
		else return 0;
	}
	public int getCol(){
		if(mapLayer instanceof TiledMapTileLayer)
			return ((TiledMapTileLayer)mapLayer).getWidth();
			else return 0;
	}
}
