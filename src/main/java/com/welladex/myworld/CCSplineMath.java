/*
 * Static curve formulas: a cardinal spline point between p1 and p2, plus one-dimensional cubic and
 * quadratic Bezier values at parameter a.
 */
package com.welladex.myworld;

import com.badlogic.gdx.math.Vector2;

public class CCSplineMath {

	public static Vector2 CCCardinalSplineAt(Vector2 p0, Vector2 p1, Vector2 p2, Vector2 p3, float tension, float t) {

		if (tension < 0) {
			tension = 0f;
		}

		float t2 = t * t;
		float t3 = t2 * t;

		// s 为张力系数
		float s = (1f - (tension > 1f ? 1f : tension)) / 2f;

		// Tension is clamped to 0..1 and s = (1 - tension) / 2; tension 0 gives s 0.5, a
		// Catmull-Rom curve, while tension 1 gives s 0, a smoothstep from p1 at t 0 to p2 at t 1.
		float h1 = s * (-t3 + 2f * t2 - t);
		float h2 = s * (-t3 + t2) + (2f * t3 - 3f * t2 + 1f);
		float h3 = s * (t3 - 2f * t2 + t) + (-2f * t3 + 3f * t2);
		float h4 = s * (t3 - t2);

		float x = p0.x * h1 + p1.x * h2 + p2.x * h3 + p3.x * h4;
		float y = p0.y * h1 + p1.y * h2 + p2.y * h3 + p3.y * h4;

		return new Vector2(x, y);
	}

	public static float CubicBezier(float start, float controlPoint_1, float controlPoint_2, float end, float a) {
		return ((1 - a) * (1 - a) * (1 - a)) * start + 3 * ((1 - a) * (1 - a)) * a * controlPoint_1
				+ 3 * (1 - a) * (a * a) * controlPoint_2 + (a * a * a) * end;
	}

	public static float QuadBezier(float start, float controlPoint, float end, float a) {
		return ((1 - a) * (1 - a)) * start + 2 * (1 - a) * a * controlPoint + (a * a) * end;
	}
}
