/*
 * Builds a prop button that the player drags onto the board. A touch that starts on it shows a
 * movable copy with a finger (propIndicator), drags that copy and reports its fingertip point to
 * the PropHandMove callback. On release the copy snaps back. A touch is accepted only when the
 * prop is in stock, or when it is used up and the player's gems cover its price. The price is
 * deducted only if HandUp reports that the drop was used.
 */
package com.welladex.myworld;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.game.theflash.ImageFont;

public class PropGroup extends Group{
	PropHandMove propHandMove;
	/**
	 * Each call receives the prop type and the fingertip point in this group's parent coordinates;
	 * HandUp returns true when the drop consumed the prop.
	 */
	public static interface PropHandMove{
		void HandDown(int type,float x,float y);
		boolean HandUp(int type,float x,float y);
		void HandDragged(int type,float x,float y);
		void NoEnoughGold();
	}
	static final int type_hummer = 0,type_bomb = 1,type_rocket = 2,type_colorpen = 3;
	boolean enabled = true;
	Group propIndicator = new Group();
	Image propImage;
	ImageFont propNumFont;
	int prop_type = type_hummer;
	int stock_state = useup;
	Group price_group = new Group(),propnum_group = new Group();
	static final int useup = 0,stock = 1,locked = 2;
	
	public int prop_count;

	
	public PropGroup(int type,PropHandMove propHandMove){
		this.propHandMove = propHandMove;
		init();
	}
	public void init(){
		propImage = new Image(Assets.hummer);
		propImage.setPosition(22,18);
		addActor(propImage);
		
		propIndicator.setPosition(propImage.getX(), propImage.getY());
		propIndicator.addActor(new Image(Assets.hummer));
		Image finger = new Image(Assets.prop_finger);
		finger.setPosition(-3,26);
		propIndicator.addActor(finger);
		addActor(propIndicator);

		propIndicator.setVisible(false);
		
		addListener(new InputListener(){
			
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// A locked prop falls to the else branch and is refused without calling
				// NoEnoughGold.
				if(stock_state == stock || (stock_state == useup && MyGame.info.x_gem >=price[prop_type])){
					startX = x;
					startY = y;
					propIndicator.setVisible(true);
					// Halves the alpha of the resting image; putBack doubles it again, so the two
					// calls stay paired.
					propImage.setColor(propImage.getColor().r,propImage.getColor().g,propImage.getColor().b,propImage.getColor().a  * .5f);
					propHandMove.HandDown(prop_type,propIndicator.getX()+getX()+5,propIndicator.getY()+getY()+70);

					// Brings this group in front of its siblings so the dragged copy draws over
					// them.
					PropGroup.this.toFront();
				}else{
					if(stock_state == useup && MyGame.info.x_gem < price[prop_type]){
						propHandMove.NoEnoughGold();
					}
					return false;
				}
				// Returning true makes scene2d send touchDragged and touchUp for this pointer to
				// this listener.
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {
				// The fingertip point of the dragged copy, as in touchDragged, before putBack
				// moves the copy home.
				float handX = propIndicator.getX()+getX()+5, handY = propIndicator.getY()+getY()+70;
				putBack();
				if(propHandMove.HandUp(prop_type,handX,handY)){
					if(stock_state == useup){
						MyGame.info.x_gem -= price[prop_type];
					}
				}
			}

			float startX,startY;
			@Override
			public void touchDragged(InputEvent event, float x, float y,
					int pointer) {
				// Moves the copy by the change since the last event: x going from 30 to 42 moves
				// it 12 to the right.
				propIndicator.moveBy(x - startX, y-startY);
				startX = x;startY = y;
				propHandMove.HandDragged(prop_type,propIndicator.getX()+getX()+5,propIndicator.getY()+getY()+70);
			}
			
		});
	}
	
	/**
	 * Gem cost indexed by the type_ constants, so a used-up bomb (type 1) needs 1000 gems.
	 */
	static final int[] price = {1,1000,1500,2000};
	public void putBack(){
		propImage.setColor(propImage.getColor().r,propImage.getColor().g,propImage.getColor().b,propImage.getColor().a  * 2.f);
		propIndicator.setPosition(propImage.getX(), propImage.getY());
		propIndicator.setVisible(false);
	}
	
}
