/*
 * Looks up a diamond reward from a day number and a column index.
 */
package com.welladex.myworld;

public class RewardDefine {
	public static final int[][] damonds = new int[][]{
		{15,30,65,90},
		{50,70,120,160},
		{120,160,220,300}
	};
	public static final int[] piggyTime = new int[]{0,2,4,6};
	public static final int [][] days = new int[][]{{1,3},{4,6},{7,9}};
	public static int getDamonds(int currentDay,int child){
		if(child <= 3){
			// Day 5 with child 2 picks row 1 and returns 120; days above 9 count as 9, and days
			// below 1 return 0.
			if(currentDay >= 9) currentDay = 9;
			for(int i =0; i < days.length ;i++){
				if(currentDay >= days[i][0] && currentDay <= days[i][1]){
					return damonds[i][child];
				}
			}
		}
		return 0;
	}
}
