/*
 * A scene2d Action that moves its actor along a cardinal spline: act turns the elapsed time into
 * progress t from 0 to 1, update picks the segment and the position inside it, and CCSplineMath
 * computes the point. The first act call stores the actor's position through begin.
 */
package com.welladex.myworld;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.utils.Array;

/**
 * Moves the actor along a cardinal spline through the control points in the given time.
 */
public class CCCardinalSplineTo extends Action {
	protected float duration, time;
	protected Interpolation interpolation;
	protected Array<Vector2> points;
	protected float tension;
	protected Vector2 m_previousPosition;
	private boolean began;

	public CCCardinalSplineTo() {
	}

	public CCCardinalSplineTo(float duration) {
		this.duration = duration;
	}

	public static Action splineTo(Array<Vector2> points, float tension, float duration) {
		CCCardinalSplineTo action = new CCCardinalSplineTo(duration);
		action.setPoints(points);
		action.setTension(tension);
		return action;
	}

	public void setPoints(Array<Vector2> points) {
		this.points = points;
	}

	public void setTension(float tension) {
		this.tension = tension;
	}

	protected void begin() {
		m_previousPosition = new Vector2(actor.getX(), actor.getY());
	}

	@Override
	public boolean act(float delta) {
		if (!began) {
			began = true;
			begin();
		}
		time += delta;
		boolean done = time >= duration;
		// A zero duration finishes on the first call with t = 1.
		float t = done ? 1 : time / duration;
		if (interpolation != null) t = interpolation.apply(t);
		update(t);
		return done;
	}

	/**
	 * t runs over the whole path; each segment between two points takes an equal share.
	 */
	protected void update(float t) {
		int last = points.size - 1;
		float deltaT = 1f / last;
		// With 5 points, deltaT is 0.25; t = 0.6 gives p = 2 and lt = 0.4, between points 2 and 3.
		// At t = 1, p = 3 and lt = 1, which is the last point.
		int p = t >= 1 ? last - 1 : (int) (t / deltaT);
		float lt = (t - deltaT * p) / deltaT;
		Vector2 pos = CCSplineMath.CCCardinalSplineAt(point(p - 1), point(p), point(p + 1), point(p + 2), tension, lt);
		updatePosition(pos);
	}

	private Vector2 point(int index) {
		// Clamping repeats the end points, so the first and last segments still get four control
		// points.
		return points.get(Math.min(Math.max(index, 0), points.size - 1));
	}

	public void updatePosition(Vector2 pos) {
		actor.setPosition(pos.x, pos.y);
		m_previousPosition = pos;
	}

	public Action reverse() {
		Array<Vector2> reversePoints = new Array<Vector2>(points);
		reversePoints.reverse();
		return splineTo(reversePoints, tension, duration);
	}

	@Override
	public void restart() {
		// Clearing began makes the next act call store a fresh start position.
		time = 0;
		began = false;
	}
}
