/*
 * Holds shared constants for the game: screen size, layout values, game-state and mode codes,
 * window names, preference keys, and tuning tables such as reward gold and star rates. Its mutable
 * state is the preferences handle plus after_fix, map_width and map_height. The preferences object
 * is fetched when the class is first loaded, so Settings must not be touched before the libGDX
 * application has set Gdx.app.
 */
package com.welladex.myworld;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class Settings {
	public static final String pref_file = "hero";
	public static Preferences prefs = Gdx.app.getPreferences(pref_file);
	public static final String TAG = "CandyPop";
	/**
	 * Design resolution; RouteLine stacks its map pages HEIGHT apart.
	 */
	public static final int WIDTH = 1280;
	public static final int HEIGHT = 720;
	public static final int CENTERX = 384;
	public static final int CENTERY = 216;
	public static String after_fix = "";
	public static final String atlapath = "atlas/";
	public static final String bgpath = "bg/";
	public static final float scale = 1.35f;
	public static final int tile_size = 54;
	public static final int BOTTOM_HEIGHT = 100;
	public static final int BRIDGE = 23;
	
	public static final int STORY_MODE = 4;
	
	/**
	 * These are distinct powers of two, so several of these states can be held together in one int
	 * as bit flags.
	 */
	public static final int GAME_PAUSE = 1;
	public static final int GAME_PASS = 2;
	public static final int GAME_FAIL = 4;
	
	public static final int GAME_LEVELS = 6;
	public static final int GAME_SCENES = 5;
	
	/**
	 * Mode codes 1 to 3, with STORY_MODE as 4; their values overlap with the GAME_ state codes, so
	 * the two sets are told apart only by where they are used.
	 */
	public static final int CLASSICS_MODE = 1;
	public static final int ARCADE_MOVE_MODE = 2;
	public static final int ARCADE_TIME_MODE = 3;
	
	

	/**
	 * A multiplier of 0.01, so 100 pixel units make one unit at this rate.
	 */
	public static final float BOX2D_RATE = 1 / 100f;
	
	public static final String LEVEL_WINDOW = "level_window";
	public static final String START_WINDOW = "start_window";
	public static final String HELP_WINDOW = "help_window";
	public static final String PAUSE_WINDOW = "pause_window";
	public static final String EXIT_WINDOW = "exit_window";

	public static int map_width = 0;
	public static int map_height = 0;
	

	
	/**
	 * The strings below are preference key names; SHOW_PROMPT and MAX_LIFE are stored under
	 * strings that differ from their field names, so search by the string when reading saved data.
	 */
	public static final String SHOW_PROMPT = "lock_hp_prompt";
	
	public static final String SCORE = "score";
	public static final String LEVEL = "level";
	
	
	public static final String LAST_SCORE = "last_score";
	public static final String BEST_SCORE = "best_score";
	public static final String BEST_SCORE_MOVE= "best_score_move";
	public static final String BEST_SCORE_TIME= "best_score_time";
	public static final String LEFT_COUNT = "left_count";
	
	public static final String SOUND_ON = "sound_on";
	public static final String MUSIC_ON = "music_on";
	
	public static final String FIRST_LOGIN = "first_login";
	public static final String CURRENT_HP = "current_hp";
	public static final String HP_SECOND = "hp_second";
	public static final String WORD_COUNT = "word_count";
	public static final String LEVEL_DATA = "level_data";
	public static final String CONTINUE_LOGIN_DAYS = "continue_login_days";
	public static final String LAST_LOGIN_TIME = "last_login_time";
	public static final String LAST_REWARD_NUM = "last_reward_num";
	public static final String LAST_REWARD_TIME = "last_reward_time";
	
	public static final String FIRST_PROMPT = "first_prompt";
	public static final String SHARED = "shared";
	public static final String HAS_BUY = "has_buy";
	public static final String COMMENT = "comment";
	public static final String MAX_LIFE = "max_hp";
	
	/**
	 * Matches the 100 level markers that RouteLine lays out.
	 */
	public static final int MAX_LEVEL = 100;
	
	public static final int MAX_HP = 5;
	
	public static final int TIME_OUT = 1;
	public static final int HP_OUT = 2;
	
	public static final int hpNeedTimes = 60 * 15;
	public static final int MAX_WORD_COUNT = 5;	
	
	public static final boolean TEST_MODE = false;
	
	public static final int VIDEO_DIAMOND = 1;
	public static final int VIDEO_REVIVE = 2;
	public static final int VIDEO_REWARD_START = 3;
	public static final int VIDEO_REWARD_PAUSE = 4;
	
	/**
	 * Five gold amounts in steps of 500, from 500 to 2500.
	 */
	public static final int[] RewardGolds = new int[]{500, 1000, 1500, 2000, 2500};
	
	
	
	
	/**
	 * Three multipliers rising from 1 to 2.2, one per star slot.
	 */
	public static final float[] starNumRate = new float[]{1, 1.5f, 2.2f};

}
