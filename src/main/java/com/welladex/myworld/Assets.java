/*
 * Loads the game's assets through one shared AssetManager and keeps them in static fields. load()
 * queues two atlases, two music tracks and nine sounds, which the manager must then finish
 * loading; getLoading, getGameAtlas and getMusic copy the loaded files into the fields. Each
 * getter needs its files already loaded, since assetManager.get throws for an asset that is not.
 */
package com.welladex.myworld;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

/**
 * Every picture, sound and music of the game. load() only queues the files; the fields are
 * filled once the asset manager has them.
 */
public class Assets {
	/**
	 * These names are also the keys that assetManager.get looks the atlases up by, so they must
	 * match what load() queued.
	 */
	public static final String LOADING_ATLAS = Settings.atlapath + "level.txt";
	public static final String GAME_ATLAS = Settings.atlapath + "game.txt";

	/**
	 * Shared by all the getters; the textures, music and sounds belong to it, so disposing it
	 * would leave every field pointing at freed resources.
	 */
	public static AssetManager assetManager;

	public static ShaderProgram CirclarShader, GrayImageShader, FlashEffectShader;

	// loading screen
	public static AtlasRegion word_loading;
	/**
	 * Array fields hold every region of one name in the atlas; an unknown name gives an empty
	 * array rather than null.
	 */
	public static AtlasRegion[] tips;

	// menu and level map
	public static AtlasRegion title, btnStart, btn_more, btn_privacy, btn_feed, btnCancle, temp, level_num;
	public static AtlasRegion[] btn_music, btn_sound, temp2;

	// dialogs
	public static AtlasRegion rectGeneral, rectGeneralSmall, dialog_bg, reward_bg, tick, light, titleRect,
			titlePause, widgetRing, titleWin, titleOver, titleGems, btnPauseContinue, btnPauseRestart, btnPauseMenu,
			word_comment, btn_comment, btnClose, gift, effRound, num_get_diamond, icoCoin, num_shop, num_shop_gem,
			rectNumDiamond, diamond, btnContinue, btnMenu, word_share, btn_wechat, btnGo, getFreeDiamondsMing,
			textContinue, rectRevive, btnYes, btnRestart, word_nostar, word_prompt, btn_ok, word_nogold, word_free,
			word_watch, btn_cancel, btn_watch, imText, btnFree, plusDiamond, rectDiamondSmall, discountRect,
			btnBlank, dollar, waiting, zhezhao;
	public static AtlasRegion[] received, unreceived, icoDiamond, dialog_star, discountValue, textDiamondPrice;

	// play field
	public static AtlasRegion num_gem, num_bullet, playerBullet, DrippingPlant_Drop, xuanguang, particle_star,
			focus_center, focus_around, hummer, prop_finger, rectYellow, rectMask, btn_pause, btn_left, btn_right,
			btn_jump, btn_shoot, btn_nobullet;
	/**
	 * GameScreen indexes these with constants such as PropActor.BULLET, so those constants must
	 * stay within the array's length.
	 */
	public static AtlasRegion[] boss_hp, brick_pieces, water, cloud, tile, hero, monsters, props;

	/**
	 * Set by getMusic and null until then, a case that playSound and playBgMusic in MyUtils skip.
	 */
	public static Music music_bgmain, music_menu;
	public static Sound sound_btnDown, sound_booster_gain, sound_break_brick, sound_getDiamond, sound_hitwall,
			sound_starHit, sound_success, sound_timetick, sound_use_prop;

	static final String MUSIC = "music/", SOUND = "sound/";
	/**
	 * The order of these names fixes which field each file lands in inside getMusic.
	 */
	static final String[] MUSICS = { "bgmain.wav", "menu.wav" };
	static final String[] SOUNDS = { "btnDown.wav", "booster_gain.wav", "break_brick.wav", "getDiamond.wav",
			"hitwall.wav", "starHit.wav", "success.wav", "timetick.wav", "use_prop.wav" };

	/**
	 * Queues the loading atlas first, so the loading screen can show while the rest loads.
	 */
	public static void load() {
		// Created only once, so a later load() reuses the same manager.
		if (assetManager == null) assetManager = new AssetManager();
		assetManager.load(LOADING_ATLAS, TextureAtlas.class);
		assetManager.load(GAME_ATLAS, TextureAtlas.class);
		// Each file is queued under its folder plus its name, the same string getMusic looks it up
		// by.
		for (String m : MUSICS) assetManager.load(MUSIC + m, Music.class);
		for (String s : SOUNDS) assetManager.load(SOUND + s, Sound.class);
	}

	public static void getLoading() {
		// Works as soon as the loading atlas is in, before the game atlas and the sounds have
		// finished.
		TextureAtlas atlas = assetManager.get(LOADING_ATLAS, TextureAtlas.class);
		word_loading = atlas.findRegion("word_loading");
		tips = regions(atlas, "tips");
	}

	static AtlasRegion[] regions(TextureAtlas atlas, String name) {
		// findRegions gives a libGDX Array; toArray with the class builds a typed AtlasRegion[] so
		// the fields can be plain arrays.
		return atlas.findRegions(name).toArray(AtlasRegion.class);
	}

	public static void getGameAtlas() {
		// findRegion returns null for a name the atlas lacks, and nothing here checks, so a
		// misspelt name only shows up where the field is later used.
		TextureAtlas a = assetManager.get(GAME_ATLAS, TextureAtlas.class);
		title = a.findRegion("title");
		btnStart = a.findRegion("btnStart");
		btn_more = a.findRegion("btn_more");
		btn_privacy = a.findRegion("btn_privacy");
		btn_feed = a.findRegion("btn_feed");
		btnCancle = a.findRegion("btnCancle");
		temp = a.findRegion("temp");
		level_num = a.findRegion("level_num");
		btn_music = regions(a, "btn_music");
		btn_sound = regions(a, "btn_sound");
		temp2 = regions(a, "temp2");

		rectGeneral = a.findRegion("rectGeneral");
		rectGeneralSmall = a.findRegion("rectGeneralSmall");
		dialog_bg = a.findRegion("dialog_bg");
		reward_bg = a.findRegion("reward_bg");
		tick = a.findRegion("tick");
		light = a.findRegion("light");
		titleRect = a.findRegion("titleRect");
		titlePause = a.findRegion("titlePause");
		widgetRing = a.findRegion("widgetRing");
		titleWin = a.findRegion("titleWin");
		titleOver = a.findRegion("titleOver");
		titleGems = a.findRegion("titleGems");
		btnPauseContinue = a.findRegion("btnPauseContinue");
		btnPauseRestart = a.findRegion("btnPauseRestart");
		btnPauseMenu = a.findRegion("btnPauseMenu");
		word_comment = a.findRegion("word_comment");
		btn_comment = a.findRegion("btn_comment");
		btnClose = a.findRegion("btnClose");
		gift = a.findRegion("gift");
		effRound = a.findRegion("effRound");
		num_get_diamond = a.findRegion("num_get_diamond");
		icoCoin = a.findRegion("icoCoin");
		num_shop = a.findRegion("num_shop");
		num_shop_gem = a.findRegion("num_shop_gem");
		rectNumDiamond = a.findRegion("rectNumDiamond");
		diamond = a.findRegion("diamond");
		btnContinue = a.findRegion("btnContinue");
		btnMenu = a.findRegion("btnMenu");
		word_share = a.findRegion("word_share");
		btn_wechat = a.findRegion("btn_wechat");
		btnGo = a.findRegion("btnGo");
		getFreeDiamondsMing = a.findRegion("getFreeDiamondsMing");
		textContinue = a.findRegion("textContinue");
		rectRevive = a.findRegion("rectRevive");
		btnYes = a.findRegion("btnYes");
		btnRestart = a.findRegion("btnRestart");
		word_nostar = a.findRegion("word_nostar");
		word_prompt = a.findRegion("word_prompt");
		btn_ok = a.findRegion("btn_ok");
		word_nogold = a.findRegion("word_nogold");
		word_free = a.findRegion("word_free");
		word_watch = a.findRegion("word_watch");
		btn_cancel = a.findRegion("btn_cancel");
		btn_watch = a.findRegion("btn_watch");
		imText = a.findRegion("imText");
		btnFree = a.findRegion("btnFree");
		plusDiamond = a.findRegion("plusDiamond");
		rectDiamondSmall = a.findRegion("rectDiamondSmall");
		discountRect = a.findRegion("discountRect");
		btnBlank = a.findRegion("btnBlank");
		dollar = a.findRegion("dollar");
		waiting = a.findRegion("waiting");
		zhezhao = a.findRegion("zhezhao");
		received = regions(a, "received");
		unreceived = regions(a, "unreceived");
		icoDiamond = regions(a, "icoDiamond");
		dialog_star = regions(a, "dialog_star");
		discountValue = regions(a, "discountValue");
		textDiamondPrice = regions(a, "textDiamondPrice");

		num_gem = a.findRegion("num_gem");
		num_bullet = a.findRegion("num_bullet");
		playerBullet = a.findRegion("playerBullet");
		DrippingPlant_Drop = a.findRegion("DrippingPlant_Drop");
		xuanguang = a.findRegion("xuanguang");
		particle_star = a.findRegion("particle_star");
		focus_center = a.findRegion("focus_center");
		focus_around = a.findRegion("focus_around");
		hummer = a.findRegion("hummer");
		prop_finger = a.findRegion("prop_finger");
		rectYellow = a.findRegion("rectYellow");
		rectMask = a.findRegion("rectMask");
		btn_pause = a.findRegion("btn_pause");
		btn_left = a.findRegion("btn_left");
		btn_right = a.findRegion("btn_right");
		btn_jump = a.findRegion("btn_jump");
		btn_shoot = a.findRegion("btn_shoot");
		btn_nobullet = a.findRegion("btn_nobullet");
		boss_hp = regions(a, "boss_hp");
		brick_pieces = regions(a, "brick_pieces");
		water = regions(a, "water");
		cloud = regions(a, "cloud");
		tile = regions(a, "tile");
		hero = regions(a, "hero");
		monsters = regions(a, "monsters");
		props = regions(a, "props");
	}

	public static void getMusic() {
		// Index 0 fills music_bgmain and index 1 fills music_menu, following MUSICS.
		music_bgmain = assetManager.get(MUSIC + MUSICS[0], Music.class);
		music_menu = assetManager.get(MUSIC + MUSICS[1], Music.class);
		Sound[] s = new Sound[SOUNDS.length];
		// Builds the same paths as load(); a sound not yet loaded makes get throw.
		for (int i = 0; i < SOUNDS.length; i++) s[i] = assetManager.get(SOUND + SOUNDS[i], Sound.class);
		// These indices follow SOUNDS, so adding or moving a sound means changing both places.
		sound_btnDown = s[0];
		sound_booster_gain = s[1];
		sound_break_brick = s[2];
		sound_getDiamond = s[3];
		sound_hitwall = s[4];
		sound_starHit = s[5];
		sound_success = s[6];
		sound_timetick = s[7];
		sound_use_prop = s[8];
	}
}
