package com.welladex.myworld;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.utils.Array;

/**
 * Static entry points for building cardinal spline actions: To uses absolute control points, By
 * uses points relative to the actor's start.
 */
public class CCCardinalSpline {

	/**
	 * 返回:CCCardinalSplineTo
	 * 
	 * 创建CCCardinalSplineTo对象
	 * 
	 * @param points
	 *            控制点
	 * @param tension
	 *            曲线张力
	 * @param duration
	 *            动作执行一个循环需要要秒
	 */
	public static Action To(Array<Vector2> points, float tension, float duration) {
		return CCCardinalSplineTo.splineTo(points, tension, duration);
	}

	/**
	 * 返回:CCCardinalSplineBy
	 * 
	 * 创建CCCardinalSplineBy对象
	 * 
	 * @param points
	 *      相对于角色当前位置的控制点
	 * @param tension
	 *      曲线张力
	 * @param duration
	 *      时间单位秒
	 */	
	public static Action By(Array<Vector2> points, float tension, float duration) {
		return CCCardinalSplineBy.splineBy(points, tension, duration);
	}
}
