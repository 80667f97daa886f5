/*
 * Cardinal-spline action whose control points are offsets from where the actor stands when the
 * action begins: begin records that start, and updatePosition adds it to each point the parent
 * computes. reverse builds a path that retraces the same curve from its end back to its start.
 */
package com.welladex.myworld;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.utils.Array;

public class CCCardinalSplineBy extends CCCardinalSplineTo {
	protected Vector2 m_startPosition;

	public CCCardinalSplineBy() {
	}

	public CCCardinalSplineBy(float duration) {
		this.duration = duration;
	}

	public CCCardinalSplineBy(float duration, Interpolation interpolation) {
		this.duration = duration;
		this.interpolation = interpolation;
	}

	/**
	 * 静态构造函数
	 * 
	 * @param points
	 *            相对于角色当前位置的控制点
	 * @param tension
	 *            曲线张力
	 * @param duration
	 *            时间单位秒
	 */
	public static Action splineBy(Array<Vector2> points, float tension, float duration) {
		CCCardinalSplineBy action = new CCCardinalSplineBy(duration);
		action.setPoints(points);
		action.setTension(tension);
		return action;
	}

	@Override
	protected void begin() {
		super.begin();
		m_startPosition = new Vector2(actor.getX(), actor.getY());
	}

	@Override
	public void updatePosition(Vector2 pos) {
		pos.add(m_startPosition);
		actor.setPosition(pos.x, pos.y);

		// 为了eleminate舍入错误
		m_previousPosition = new Vector2(actor.getX(), actor.getY());
	}

	@Override
	public Action reverse() {
		// Works on copies, so the caller's points are not modified. Example: (0,0),(10,0),(10,10)
		// become deltas (0,0),(10,0),(0,10), reversed to (0,10),(10,0),(0,0); the last moves to
		// the front negated, and re-summing with flipped signs gives (0,0),(0,-10),(-10,-10), from
		// the end back to the start.
		Array<Vector2> reversePoints = new Array<Vector2>(points);

		// 控制点的差异
		Vector2 x = reversePoints.get(0);
		for (int i = 1; i < reversePoints.size; ++i) {
			Vector2 current = new Vector2(reversePoints.get(i));
			Vector2 p = current.cpy();
			reversePoints.set(i, p.sub(x));
			x = current;
		}

		// 倒序
		reversePoints.reverse();

		// 第一个点的魔法数字
		Vector2 p = new Vector2(reversePoints.get(reversePoints.size - 1));
		reversePoints.removeIndex(reversePoints.size - 1);
		p.scl(-1);
		reversePoints.insert(0, p);

		// 添加控制点
		for (int i = 1; i < reversePoints.size; ++i) {
			Vector2 current = new Vector2(reversePoints.get(i));
			current.scl(-1);
			p = current.cpy().add(p);
			reversePoints.set(i, p);
		}

		return CCCardinalSplineBy.splineBy(reversePoints, tension, duration);
	}
}
