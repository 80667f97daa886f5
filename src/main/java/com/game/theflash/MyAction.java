package com.game.theflash;

import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * What a button does when it is released inside.
 */
public interface MyAction {
	public void doSomething();

	public static MyAction removeActor(final Actor actor) {
		return new MyAction() {
			@Override
			public void doSomething() {
				// This only detaches the actor from its parent. Nothing is disposed.
				actor.remove();
			}
		};
	}
}
