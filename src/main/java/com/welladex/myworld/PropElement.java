package com.welladex.myworld;

/**
 * One number per prop kind, indexed as PropActor's types: a coin's and a big coin's worth, the
 * bullets a level starts with (a bullet pack refills up to it), the star and checkpoint (unused),
 * and the seconds a clock adds.
 */
public class PropElement {
	static final int[] PARAMS = { 1, 5, 10, 0, 0, 30 };

	public static int getParam(int type) {
		// There is no range check, so a type outside 0..5 throws.
		return PARAMS[type];
	}
}
