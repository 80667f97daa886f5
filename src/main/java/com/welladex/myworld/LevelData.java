/*
 * Plain holder for per-level settings, with no behaviour of its own.
 */
package com.welladex.myworld;

public class LevelData {
	public int step;
	public int target_score;
	public int level_type;
	public int candy_rate[];
	public int candy[];
}
