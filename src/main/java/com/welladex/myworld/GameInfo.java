/*
 * Saved player progress: per-level records plus item and HP counters. Level lookups search levs
 * linearly by each record's level field and return null when none matches. The total methods sum
 * starNum or maxScore over levels 0 to 99, or from s up to but not including e.
 */
package com.welladex.myworld;

public class GameInfo {
	LevInfo[] levs;
	
	public int x_HP;
	public int x_current_hp;
	public long x_HP_second;
	
	public int x_gem;
	
	public int x_bullet_count;
	public int x_active_count;
	
	public int x_bomb_count;
	public int x_bomb_active;
	
	public int x_rocket_count;
	public int x_rocket_active;
	
	public int x_shovel_count;
	public int x_shovel_active;
	
	public int x_colorpen_count;
	public int x_colorpen_active;
	public void saveScore(int lev, int score,int star_num) {
		
		getLevInfo(lev).updateMaxScore(score,star_num);
		
	}

	public LevInfo getLevInfo(int lev) {
		
		// Matches on the stored level field, not the array index, so levs may be in any order.
		for (int i=0;i<levs.length;i++)
			if (lev==levs[i].level)
				return levs[i];
		return null;
	}

	public int getScoreInLevel(int lev) {
		
		return getLevInfo(lev).maxScore;
		
	}
	public int getStarsInLevel(int lev) {
		
		return getLevInfo(lev).starNum;
		
	}
	public boolean getFinishInfo(int lev){
		return getLevInfo(lev).finishInfo==1;
	}

	public int getTotalStar() {
		int num=0;
		for (int i = 0; i < 100; i++) {
			num += getLevInfo(i).starNum;
		}
		return num;
	}
	public int getTotalStar(int s,int e) {
		int num=0;
		for (int i = s; i < e; i++) {
			num += getLevInfo(i).starNum;
		}
		return num;
	}
	public int getTotalScore() {
		int total=0;
		for (int i = 0; i < 100; i++) {
			total += getLevInfo(i).maxScore;
		}
		return total;
	}
	
	public static class LevInfo {
		public int level;
		
		public int finishInfo;
		public int maxScore;
		public int starNum;
		public int[] stars=new int[3];  //0:not collected     1:collected
		public int[] flags=new int[3]; //recordCheckPoint flag
		
		public float lastX;//restart position
		public float lastY;
		public int life_count;
		
		public LevInfo(){
			
		}
		public LevInfo(int lev) {
			this.level = lev;
			
			finishInfo = 0;
			maxScore = 0;
			starNum=0;
			
		}

		public void updateMaxScore(int maxscore,int stars) {
			// Every save first wipes the run record: stars, checkpoint flags and restart point go
			// to 0, and life_count goes to 3.
			clearRecord();
			// Score and stars only ever rise: saving 2 stars over a stored 3 keeps 3.
			if (maxscore > this.maxScore) {
				this.maxScore = maxscore;
			}
			if(stars>this.starNum){
				this.starNum=stars;
			}
		}
		public int[] getStars(){
			return stars;
		}
		public int[] getCheckPoint(){
			return flags;
		}
		public void clearRecord(){
			for(int i=0;i<3;i++){
				stars[i]=0;
				flags[i]=0;
			}
			lastX=0;
			lastY=0;
			life_count=3;
		}

	}
	
}
