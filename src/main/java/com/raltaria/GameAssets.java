/*
 * Holds every font, sound, texture region, animation and sprite the game uses in static fields,
 * all null until loadAssets fills them from an AssetManager that has already loaded the files.
 * loadAssets reads the sounds first and sets looping and some volumes. It then passes default
 * sound settings to Settings and applies them through applyVolumes. After that it reads fonts, one
 * texture and three atlases, and builds regions, animation frame arrays and store and
 * Facebook-pack sprites from them. applyVolumes maps a volume level and two switches onto the
 * fifteen Music fields and can be called again later.
 */
package com.raltaria;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.c.racing.screens.Settings;

public final class GameAssets {
	public static BitmapFont cartoonistFont;
	public static BitmapFont speed1Font;
	public static BitmapFont deadBike2Font;
	public static BitmapFont deadBike4Font;
	public static BitmapFont deadBikeFont;
	public static BitmapFont speed2BigFont;
	/**
	 * Regions come from gameAtlas unless noted. A name or index missing from its atlas leaves the
	 * field null, since findRegion returns null when nothing matches.
	 */
	public static TextureRegion missile1;
	public static TextureRegion missile2;
	public static TextureRegion missile3;
	public static TextureRegion health1;
	public static TextureRegion health2;
	public static TextureRegion weapon1;
	public static TextureRegion weapon2;
	public static TextureRegion life1;
	public static TextureRegion life2;
	public static TextureRegion life3;
	public static TextureRegion lifeFull;
	public static TextureRegion btn1;
	public static TextureRegion btn1Press;
	public static TextureRegion shoot1;
	public static TextureRegion shoot2;
	public static TextureRegion shoot3;
	public static TextureRegion bikeShadow;
	// for rendering indicator;
	public static TextureRegion speedoMeterMask;
	public static TextureRegion speedoMeterRgb;
	public static TextureRegion needle;
	// upgrade
	public static TextureRegion cruiserBlue;
	public static TextureRegion cruiserYellow;
	public static TextureRegion cruiserGreen;
	public static TextureRegion cruiserRed;
	public static TextureRegion dirtBlue;
	public static TextureRegion dirtYellow;
	public static TextureRegion dirtGreen;
	public static TextureRegion dirtRed;
	public static TextureRegion mainMenu;
	public static TextureRegion tyreNormal;
	/**
	 * Main atlas, read from data/bikeRace1.txt. Most regions and every animation frame are looked
	 * up in it.
	 */
	public static TextureAtlas gameAtlas;
	public static TextureRegion desertTrack;
	public static TextureRegion greenTrack;
	public static TextureRegion snowTrack;
	public static TextureRegion townTrack;
	public static TextureRegion sportsYellow;
	public static TextureRegion sportsRed;
	public static TextureRegion sportsBlue;
	public static TextureRegion sportsGreen;
	public static TextureRegion barBottom;
	public static TextureRegion barTop;
	public static TextureRegion riderNormal;
	public static TextureRegion sportsCarBlack;
	public static TextureRegion sportsCarBlue;
	public static TextureRegion sportsCarGreen;
	public static TextureRegion whiteSportsCar;
	public static TextureRegion truck1;
	public static TextureRegion truck2;
	public static TextureRegion truck3;
	public static TextureRegion truck4;
	public static TextureRegion cruiserBike1;
	public static TextureRegion cruiserBike2;
	public static TextureRegion sportsBike1;
	public static TextureRegion sportsBike2;
	/**
	 * All fifteen sounds, even short effects, are held as Music rather than Sound. applyVolumes
	 * splits them into five music tracks and ten effects.
	 */
	public static Music buttonClickMusic;
	public static Music driverFallDownMusic;
	public static Music laserWeaponMusic;
	public static Music carHitMusic;
	public static Music coinCollectMusic;
	public static Music lightWeaponMusic;
	public static Music weaponSoundMusic;
	public static Music lifeCollectMusic;
	public static Music weaponCollectMusic;
	public static Music menusMusic;
	public static Music gamePlayMusic;
	public static Music boostMusic;
	public static Music cruiserBikeMusic;
	public static Music dirtBikeMusic;
	public static Music sportsBikeMusic;
	public static TextureRegion pausePageTint;
	public static TextureRegion pausePageStrip;
	public static TextureRegion paperBoard;
	public static TextureRegion paperBoardTotalBox;
	public static TextureRegion settingBase;
	public static TextureRegion settingClose;
	public static TextureRegion overlayBtn;
	public static TextureRegion settingScrollBtn;
	public static TextureRegion baseGameOver;
	public static TextureRegion coinGameOver;
	public static TextureRegion facebookIcon;
	public static TextureRegion fbProfileIcon;
	public static TextureRegion fbDefault;
	public static TextureRegion stroke;
	public static TextureRegion topTint;
	/**
	 * Filled from storeAtlas, not gameAtlas, as is selectedBikeBg.
	 */
	public static TextureRegion unselectedBikeBg;
	public static TextureRegion bikeBtnHighlight;
	public static TextureRegion bikeBtnNormal;
	public static TextureRegion bikeHighlight;
	public static TextureRegion blueSportsBike;
	public static TextureRegion cruiserBlueBike;
	public static TextureRegion cruiserGreenBike;
	public static TextureRegion cruiserRedBike;
	public static TextureRegion cruiserYellowBike;
	public static TextureRegion dirtBlueBike;
	public static TextureRegion dirtGreenBike;
	public static TextureRegion dirtRedBike;
	public static TextureRegion dirtYellowBike;
	public static TextureRegion greenSportsBike;
	public static TextureRegion lockedVersion;
	public static TextureRegion redSportsBike;
	public static TextureRegion trackBtnHighlight;
	public static TextureRegion trackBtnNormal;
	public static TextureRegion yellowSportsBike;
	public static TextureRegion selectedBikeBg;
	public static TextureRegion dot;
	public static TextureRegion dotLine;
	/**
	 * leftButton and rightButton come from gameAtlas although they are read inside the store
	 * block.
	 */
	public static TextureRegion leftButton;
	public static TextureRegion rightButton;
	public static TextureRegion plane;
	public static TextureRegion planeIcon;
	public static TextureRegion bridge1;
	public static TextureRegion bridge2;
	public static TextureRegion gameOverScreen;
	public static TextureRegion help1;
	public static TextureRegion help2;
	public static TextureRegion fbLogin;
	public static TextureRegion gift;
	public static TextureRegion internetConnection;
	public static TextureRegion rateUs;
	public static TextureRegion thankYou;
	/**
	 * The two frames of backlightAnimation.
	 */
	public static TextureRegion backlight, backlightBlank;
	public static TextureRegion pauseSound, pauseSlash, pauseIcon;
	// animations;
	public static Animation coinAnimation;
	/**
	 * Each Animation is built in loadAssets from a float, ranging from 0.03 to 0.5 across these,
	 * followed by its frames in order.
	 */
	public static Animation blastAnimation;
	public static Animation weapon2Animation;
	public static Animation weapon3Animation;
	public static Animation healthAnimation;
	public static Animation collisionAnimation;
	public static Animation sideCollisionAnimation;
	public static Animation btnPressAnimation;
	public static Animation dirtBoostAnimation;
	public static Animation sportsBoostAnimation;
	public static Animation cruiserBoostAnimation;
	public static Animation tyreOverlayAnimation;
	public static Animation accidentAnimation;
	public static Animation backlightAnimation;
	/**
	 * Private; only loadAssets reads it, to build the store regions and sprites. It is keyed as
	 * data/Op/store.
	 */
	private static TextureAtlas storeAtlas;
	/**
	 * Built from the store region named base.
	 */
	public static TextureAtlas.AtlasSprite baseSprite;
	/**
	 * SPRITES FROM BIKE STORE PACK
	 */
	public static TextureAtlas.AtlasSprite totalCoinsSprite;
	public static TextureAtlas.AtlasSprite rideSprite;
	public static TextureAtlas.AtlasSprite lockedNewSprite;
	public static TextureAtlas.AtlasSprite unselectedBikeBgDimSprite;
	public static TextureAtlas.AtlasSprite playButtonSprite;
	public static TextureAtlas.AtlasSprite unselectedBikeBgSizedSprite;
	public static TextureAtlas.AtlasSprite unselectedBikeBgSprite;
	public static TextureAtlas.AtlasSprite blueDashSprite;
	public static TextureAtlas.AtlasSprite greyDashSprite;
	public static TextureAtlas.AtlasSprite buySprite;
	public static TextureAtlas.AtlasSprite lightSprite;
	public static TextureAtlas.AtlasSprite coinsSprite;
	public static TextureAtlas.AtlasSprite handlingTorqueSprite;
	/**
	 * SPRITES FROM FACEBOOK PACK
	 */
	private static TextureAtlas fbPackAtlas;
	/**
	 * Filled from fbPackAtlas. Friends, global and personal each have separate active and inactive
	 * sprites.
	 */
	public static TextureAtlas.AtlasSprite friendsButtonInactiveSprite;
	public static TextureAtlas.AtlasSprite globalButtonInactiveSprite;
	public static TextureAtlas.AtlasSprite personalButtonInactiveSprite;
	public static TextureAtlas.AtlasSprite logInButtonSprite;
	public static TextureAtlas.AtlasSprite menuButtonSprite;
	public static TextureAtlas.AtlasSprite restartButtonSprite;
	public static TextureAtlas.AtlasSprite personalButtonActiveSprite;
	public static TextureAtlas.AtlasSprite inviteButtonSprite;
	public static TextureAtlas.AtlasSprite friendsButtonActiveSprite;
	public static TextureAtlas.AtlasSprite globalButtonActiveSprite;
	public static TextureAtlas.AtlasSprite scoreBoardSprite;
	/**
	 * These four are plain regions from fbPackAtlas, not sprites.
	 */
	public static TextureRegion separator;
	public static TextureRegion facebookDefault;
	public static TextureRegion bragButtonInactive;
	public static TextureRegion okButton;
	/**
	 * Made with fbPackAtlas.createSprite, unlike the AtlasSprite fields, which wrap a region found
	 * with findRegion.
	 */
	public static Sprite mainBoardSprite;

	/**
	 * Precondition: assets has finished loading every path read here, since AssetManager.get
	 * throws for an asset that is not loaded. The sound block must come before the Settings and
	 * applyVolumes calls. Atlases must be fetched before any lookup in them, and each animation
	 * after the regions it reuses. A second call reads the same assets again and again resets the
	 * sound settings.
	 */
	public static void loadAssets(AssetManager assets) {

		// Sounds;
		buttonClickMusic = assets.get("data/buttonClick.ogg",
				Music.class);
		carHitMusic = assets.get("data/carHit.ogg", Music.class);
		coinCollectMusic = assets.get("data/coinCollectAndShop.ogg",
				Music.class);
		driverFallDownMusic = assets.get("data/driverFallDown.ogg",
				Music.class);
		laserWeaponMusic = assets
				.get("data/laserWeapon.ogg", Music.class);
		lightWeaponMusic = assets.get("data/lightWeapon.ogg",
				Music.class);
		// applyVolumes at the end of the sound block sets these weapon levels, and the one on
		// weaponSoundMusic, to the same values again, since effects start on.
		lightWeaponMusic.setVolume(0.2f);
		laserWeaponMusic.setVolume(0.4f);
		weaponSoundMusic = assets.get("data/weaponSound.ogg",
				Music.class);
		weaponSoundMusic.setVolume(0.2f);
		lifeCollectMusic = assets.get("data/lifeCollect.ogg",
				Music.class);
		weaponCollectMusic = assets.get("data/weaponCollect.ogg",
				Music.class);
		menusMusic = assets.get("data/Menus.ogg", Music.class);
		// The menu and gameplay tracks loop, and so does boostMusic below, even though
		// applyVolumes groups it with the effects.
		menusMusic.setLooping(true);
		gamePlayMusic = assets.get("data/gamePlay.ogg", Music.class);
		gamePlayMusic.setLooping(true);
		boostMusic = assets.get("data/BOOST.ogg", Music.class);
		boostMusic.setVolume(0.2f);
		boostMusic.setLooping(true);
		// for gameplay;
		cruiserBikeMusic = assets
				.get("data/cruiserbike.ogg", Music.class);
		// The three engine tracks loop, and applyVolumes gives them the same level as the gameplay
		// track.
		cruiserBikeMusic.setLooping(true);
		dirtBikeMusic = assets.get("data/dirtBike.ogg", Music.class);
		dirtBikeMusic.setLooping(true);
		sportsBikeMusic = assets
				.get("data/sportsBike.ogg", Music.class);
		sportsBikeMusic.setLooping(true);
		// set initial values;
		Settings.putBoolean(Settings.sfxKey, true);
		// Sound on, music on and level 10 are passed to Settings on every call, not only the
		// first. The same three values go straight into applyVolumes rather than being read back.
		Settings.putBoolean(Settings.musicKey, true);
		Settings.putInt(Settings.volumeKey, 10);
		// Must follow every Music assignment above, since applyVolumes calls setVolume on all
		// fifteen. With level 10 and both switches on, the menu track plays at 1, gameplay and
		// engine tracks at 0.3, and effects at their listed levels.
		applyVolumes(10, true, true);

		// sounds ends;

		// fonts;
		cartoonistFont = assets.get("data/cartoonist.fnt",
				BitmapFont.class);
		speed1Font = assets.get("data/speed1.fnt",
				BitmapFont.class);
		deadBike2Font = assets.get("data/deadBike2.fnt",
				BitmapFont.class);
		deadBike4Font = assets.get("data/deadBike4.fnt",
				BitmapFont.class);
		deadBikeFont = assets.get("data/deadBike.fnt",
				BitmapFont.class);
		speed2BigFont = assets.get("data/speed2Big.fnt",
				BitmapFont.class);
		// fonts ends;

		// fb image;
		Texture defaultImage = assets.get("data/fbdefault.png",
				Texture.class);
		// The whole loaded texture becomes one region. It is the only asset here read as a bare
		// Texture rather than as a font, sound or atlas.
		fbDefault = new TextureRegion(defaultImage);

		// The three atlases must be fetched before any findRegion call below reads them.
		gameAtlas = assets.get("data/bikeRace1.txt", TextureAtlas.class);

		storeAtlas = assets.get("data/Op/store", TextureAtlas.class);

		fbPackAtlas = assets.get("data/fb/fbPack", TextureAtlas.class);

		// Index -1 matches only a region saved without an index suffix. The plain findRegion(name)
		// form, used for barBottom and others, takes the first region with that name whatever its
		// index.
		desertTrack = gameAtlas.findRegion("desertTrack", -1);
		greenTrack = gameAtlas.findRegion("greenTrack", -1);
		snowTrack = gameAtlas.findRegion("snowTrack", -1);
		townTrack = gameAtlas.findRegion("townTrack", -1);
		sportsYellow = gameAtlas.findRegion("sportsYellow", -1);
		sportsRed = gameAtlas.findRegion("sportsRed", -1);
		sportsBlue = gameAtlas.findRegion("sportsBlue", -1);
		sportsGreen = gameAtlas.findRegion("sportsGreen", -1);
		barBottom = gameAtlas.findRegion("barBottom");
		barTop = gameAtlas.findRegion("barTop");
		riderNormal = gameAtlas.findRegion("riderNormal", -1);
		sportsCarBlack = gameAtlas.findRegion("sportsCarBlack", -1);
		sportsCarBlue = gameAtlas.findRegion("sportsCarBlue", -1);
		sportsCarGreen = gameAtlas.findRegion("sportsCarGreen", -1);
		whiteSportsCar = gameAtlas.findRegion("whiteSportsCar", -1);
		// The trucks and ordinary bikes are numbered variants of one name, read by index: 1 to 4
		// for truck, 1 to 2 for each bike.
		truck1 = gameAtlas.findRegion("truck", 1);
		truck2 = gameAtlas.findRegion("truck", 2);
		truck3 = gameAtlas.findRegion("truck", 3);
		truck4 = gameAtlas.findRegion("truck", 4);
		cruiserBike1 = gameAtlas.findRegion("ordinaryCruiserBike", 1);
		cruiserBike2 = gameAtlas.findRegion("ordinaryCruiserBike", 2);
		sportsBike1 = gameAtlas.findRegion("ordinarySportsBike", 1);
		sportsBike2 = gameAtlas.findRegion("ordinarySportsBike", 2);
		// The missile pickup has three indexed images, the health pickup two.
		missile1 = gameAtlas.findRegion("missileCollectable", 1);
		missile2 = gameAtlas.findRegion("missileCollectable", 2);
		missile3 = gameAtlas.findRegion("missileCollectable", 3);
		health1 = gameAtlas.findRegion("healthCollectable", 1);
		health2 = gameAtlas.findRegion("healthCollectable", 2);
		weapon1 = gameAtlas.findRegion("weapon1", -1);
		// Index -1 makes this a different region from the indexed weapon2 frames 1 to 9 used for
		// weapon2Animation.
		weapon2 = gameAtlas.findRegion("weapon2", -1);
		bikeShadow = gameAtlas.findRegion("bikeShadow");
		backlight = gameAtlas.findRegion("backlight");
		backlightBlank = gameAtlas.findRegion("backlightBlank");
		// Built straight after its two frames are read, so both are set before the animation is
		// made.
		backlightAnimation = new Animation(0.3f, backlight, backlightBlank);
		life1 = gameAtlas.findRegion("life1", -1);
		life2 = gameAtlas.findRegion("life2", -1);
		life3 = gameAtlas.findRegion("life3", -1);
		lifeFull = gameAtlas.findRegion("lifeFull");
		btn1 = gameAtlas.findRegion("btn1");
		btn1Press = gameAtlas.findRegion("btn1Press");
		shoot1 = gameAtlas.findRegion("shoot", 1);
		shoot2 = gameAtlas.findRegion("shoot", 2);
		shoot3 = gameAtlas.findRegion("shoot", 3);
		// speedometer textures;
		speedoMeterMask = gameAtlas.findRegion("speedoMeterMask");
		speedoMeterRgb = gameAtlas.findRegion("speedoMeterRgb");
		needle = gameAtlas.findRegion("needle");
		// type upgrade;
		cruiserBlue = gameAtlas.findRegion("cruiserBlue");
		cruiserGreen = gameAtlas.findRegion("cruiserGreen");
		cruiserRed = gameAtlas.findRegion("cruiserRed");
		cruiserYellow = gameAtlas.findRegion("cruiserYellow");
		dirtBlue = gameAtlas.findRegion("dirtBlue");
		dirtGreen = gameAtlas.findRegion("dirtGreen");
		dirtRed = gameAtlas.findRegion("dirtRed");
		dirtYellow = gameAtlas.findRegion("dirtYellow");
		// main menu screen asset
		pausePageTint = gameAtlas.findRegion("pausePageTint");
		// The atlas name starts with a capital P, unlike the field, and lookups match the exact
		// name.
		pausePageStrip = gameAtlas.findRegion("PausePageStrip");
		mainMenu = gameAtlas.findRegion("mainMenu");
		tyreNormal = gameAtlas.findRegion("tyreNormal");
		paperBoard = gameAtlas.findRegion("paperBoard");
		paperBoardTotalBox = gameAtlas.findRegion("paperBoardTotalBox");
		// settings page;
		settingBase = gameAtlas.findRegion("settingBase");
		overlayBtn = gameAtlas.findRegion("overlayBtn");
		settingClose = gameAtlas.findRegion("settingClose");
		settingScrollBtn = gameAtlas.findRegion("settingScrollBtn");
		baseGameOver = gameAtlas.findRegion("baseGameOver");
		// Both game-over regions share the settings block but are separate regions.
		coinGameOver = gameAtlas.findRegion("coinGameOver");
		// fb marks;
		facebookIcon = gameAtlas.findRegion("facebookIcon");
		fbProfileIcon = gameAtlas.findRegion("fbProfileIcon");
		stroke = gameAtlas.findRegion("stroke");
		// more textures;
		topTint = gameAtlas.findRegion("topTint");
		bikeBtnHighlight = gameAtlas.findRegion("bikeBtnHighlight");
		bikeBtnNormal = gameAtlas.findRegion("bikeBtnNormal");
		bikeHighlight = gameAtlas.findRegion("bikeHighlight");
		blueSportsBike = gameAtlas.findRegion("blueSportsBike");
		cruiserBlueBike = gameAtlas.findRegion("cruiserBlueBike");
		cruiserGreenBike = gameAtlas.findRegion("cruiserGreenBike");
		cruiserRedBike = gameAtlas.findRegion("cruiserRedBike");
		cruiserYellowBike = gameAtlas.findRegion("cruiserYellowBike");
		dirtBlueBike = gameAtlas.findRegion("dirtBlueBike");
		dirtGreenBike = gameAtlas.findRegion("dirtGreenBike");
		dirtRedBike = gameAtlas.findRegion("dirtRedBike");
		dirtYellowBike = gameAtlas.findRegion("dirtYellowBike");
		greenSportsBike = gameAtlas.findRegion("greenSportsBike");
		lockedVersion = gameAtlas.findRegion("lockedVersion");
		redSportsBike = gameAtlas.findRegion("redSportsBike");
		trackBtnHighlight = gameAtlas.findRegion("trackBtnHighlight");
		trackBtnNormal = gameAtlas.findRegion("trackBtnNormal");
		yellowSportsBike = gameAtlas.findRegion("yellowSportsBike");
		plane = gameAtlas.findRegion("plane");
		planeIcon = gameAtlas.findRegion("planeIcon");
		bridge1 = gameAtlas.findRegion("bridge", 1);
		bridge2 = gameAtlas.findRegion("bridge", 2);
		help1 = gameAtlas.findRegion("help1");
		help2 = gameAtlas.findRegion("help2");
		// The atlas name is all lower case, unlike the field name.
		fbLogin = gameAtlas.findRegion("fblogin");
		gift = gameAtlas.findRegion("gift");
		internetConnection = gameAtlas.findRegion("internetConnection");
		rateUs = gameAtlas.findRegion("rateUs");
		thankYou = gameAtlas.findRegion("thankYou");
		pauseSound = gameAtlas.findRegion("pauseSound");
		pauseSlash = gameAtlas.findRegion("pauseSlash");
		pauseIcon = gameAtlas.findRegion("pauseIcon");

		// gameOver page texture;-----------------------------------
		gameOverScreen = gameAtlas.findRegion("gameOverScreen");

		// animations;
		TextureRegion[] regs = new TextureRegion[8];
		// Each loop fills indices 1 to N of one name into slots 0 to N-1. Here c = 0 reads coin
		// index 1 and c = 7 reads coin index 8. The array length and loop bound must stay equal,
		// or trailing slots stay null or the loop overruns.
		for (int c = 0; c < 8; c++) {
			regs[c] = gameAtlas.findRegion("coin", c + 1);
		}
		// Eight coin frames with 0.1 as the first argument.
		coinAnimation = new Animation(0.1f, regs);
		TextureRegion[] regs1 = new TextureRegion[14];
		// Fourteen blast frames, indices 1 to 14.
		for (int c1 = 0; c1 < 14; c1++) {
			regs1[c1] = gameAtlas.findRegion("blast", c1 + 1);
		}
		blastAnimation = new Animation(0.05f, regs1);
		TextureRegion[] regs2 = new TextureRegion[9];
		// Nine indexed weapon2 frames, separate from the unindexed weapon2 region read earlier.
		for (int c2 = 0; c2 < 9; c2++) {
			regs2[c2] = gameAtlas.findRegion("weapon2", c2 + 1);
		}
		weapon2Animation = new Animation(0.05f, regs2);
		TextureRegion[] regs3 = new TextureRegion[8];
		// Eight weapon3 frames, indices 1 to 8.
		for (int c3 = 0; c3 < 8; c3++) {
			regs3[c3] = gameAtlas.findRegion("weapon3", c3 + 1);
		}
		weapon3Animation = new Animation(0.05f, regs3);
		TextureRegion[] regs4 = new TextureRegion[9];
		for (int c4 = 0; c4 < 9; c4++) {
			regs4[c4] = gameAtlas.findRegion("collision", c4 + 1);
		}
		// Nine collision frames with 0.08 as the first argument.
		collisionAnimation = new Animation(0.08f, regs4);
		// healthAnimation, and btnPressAnimation just below, reuse regions read earlier, so both
		// must stay after those lookups. The pressed button image is listed before the normal one.
		healthAnimation = new Animation(0.05f, health1, health2);
		TextureRegion[] regs5 = new TextureRegion[10];
		for (int c5 = 0; c5 < 10; c5++) {
			regs5[c5] = gameAtlas.findRegion("sideCollision", c5 + 1);
		}
		// Ten sideCollision frames with the smallest first argument here, 0.03.
		sideCollisionAnimation = new Animation(0.03f, regs5);
		// additional animation;
		btnPressAnimation = new Animation(0.5f, btn1Press, btn1);
		// The three boost animations each alternate two indexed frames of their own name, all with
		// 0.05.
		sportsBoostAnimation = new Animation(0.05f,
				gameAtlas.findRegion("sportsBikeBoostImg", 1),
				gameAtlas.findRegion("sportsBikeBoostImg", 2));
		dirtBoostAnimation = new Animation(0.05f,
				gameAtlas.findRegion("dirtBikeBoostImg", 1),
				gameAtlas.findRegion("dirtBikeBoostImg", 2));
		cruiserBoostAnimation = new Animation(0.05f,
				gameAtlas.findRegion("cruiserBikeBoostImg", 1),
				gameAtlas.findRegion("cruiserBikeBoostImg", 2));
		TextureRegion[] regs6 = new TextureRegion[14];
		for (int c6 = 0; c6 < 14; c6++) {
			regs6[c6] = gameAtlas.findRegion("accident", c6 + 1);
		}
		// Fourteen accident frames with 0.1 as the first argument.
		accidentAnimation = new Animation(0.1f, regs6);

		TextureRegion[] regs7 = new TextureRegion[4];
		for (int c7 = 0; c7 < 4; c7++) {
			regs7[c7] = gameAtlas.findRegion("tyreOverlay", c7 + 1);
		}
		// Four tyreOverlay frames, indices 1 to 4.
		tyreOverlayAnimation = new Animation(0.1f, regs7);

		// SPRITES FROM BIKE STORE
		baseSprite = new TextureAtlas.AtlasSprite(storeAtlas.findRegion("base"));
		// These two background regions come from storeAtlas, though their fields sit among the
		// gameAtlas regions.
		unselectedBikeBg = storeAtlas.findRegion("unselectedBikeBg");
		selectedBikeBg = storeAtlas.findRegion("selectedBikeBg");
		// Additional Textures according to shop (for arrow key buttons);
		leftButton = gameAtlas.findRegion("leftButton");
		rightButton = gameAtlas.findRegion("rightButton");
		// Additional Sprites from Store Pack;
		totalCoinsSprite = new TextureAtlas.AtlasSprite(
				storeAtlas.findRegion("total coins"));
		// Each AtlasSprite is a new sprite object over its region, so later colour or size changes
		// stay with that sprite. Names with spaces are looked up exactly as written.
		rideSprite = new TextureAtlas.AtlasSprite(storeAtlas.findRegion("ride"));
		lockedNewSprite = new TextureAtlas.AtlasSprite(
				storeAtlas.findRegion("locked new"));
		// Three sprites are made from the same unselectedBikeBg region. One is tinted black at
		// half alpha, one has the same tint and a height of 80, and one is left as is.
		unselectedBikeBgDimSprite = new TextureAtlas.AtlasSprite(
				storeAtlas.findRegion("unselectedBikeBg"));
		unselectedBikeBgDimSprite.setColor(0F, 0F, 0F, 0.5F);
		unselectedBikeBgSizedSprite = new TextureAtlas.AtlasSprite(
				storeAtlas.findRegion("unselectedBikeBg"));
		// The width is read from the dim sprite, built from the same region, so the sized sprite
		// keeps the region's width and only its height becomes 80. The dim sprite must therefore
		// be created first.
		unselectedBikeBgSizedSprite.setSize(
				unselectedBikeBgDimSprite.getWidth(), 80F);
		unselectedBikeBgSizedSprite.setColor(0F, 0F, 0F, 0.5F);
		unselectedBikeBgSprite = new TextureAtlas.AtlasSprite(
				storeAtlas.findRegion("unselectedBikeBg"));
		blueDashSprite = new TextureAtlas.AtlasSprite(
				storeAtlas.findRegion("bluedash"));
		greyDashSprite = new TextureAtlas.AtlasSprite(
				storeAtlas.findRegion("greydash"));
		// for shop;
		buySprite = new TextureAtlas.AtlasSprite(storeAtlas.findRegion("buy"));
		lightSprite = new TextureAtlas.AtlasSprite(storeAtlas.findRegion("light"));
		// buy, light and coins are store sprites.
		coinsSprite = new TextureAtlas.AtlasSprite(storeAtlas.findRegion("coins"));
		// for game play;
		playButtonSprite = new TextureAtlas.AtlasSprite(
				storeAtlas.findRegion("playButton"));
		handlingTorqueSprite = new TextureAtlas.AtlasSprite(
				storeAtlas.findRegion("handling n torque"));
		// dot and dotLine come from gameAtlas despite sitting in the store block.
		dot = gameAtlas.findRegion("dot");
		dotLine = gameAtlas.findRegion("dotLine");
		// SPRITES FROM FACEBOOK PACK;
		friendsButtonInactiveSprite = new TextureAtlas.AtlasSprite(
				fbPackAtlas.findRegion("friendsButtonInactive"));
		// Every Facebook-pack button gets its own AtlasSprite, so each can be placed and tinted
		// separately.
		globalButtonInactiveSprite = new TextureAtlas.AtlasSprite(
				fbPackAtlas.findRegion("globalButtonInactive"));
		personalButtonInactiveSprite = new TextureAtlas.AtlasSprite(
				fbPackAtlas.findRegion("personalButtonInactive"));
		logInButtonSprite = new TextureAtlas.AtlasSprite(
				fbPackAtlas.findRegion("logInButton"));
		menuButtonSprite = new TextureAtlas.AtlasSprite(
				fbPackAtlas.findRegion("menuButton"));
		restartButtonSprite = new TextureAtlas.AtlasSprite(
				fbPackAtlas.findRegion("restartButton"));
		personalButtonActiveSprite = new TextureAtlas.AtlasSprite(
				fbPackAtlas.findRegion("personalButtonActive"));
		inviteButtonSprite = new TextureAtlas.AtlasSprite(
				fbPackAtlas.findRegion("inviteButton"));
		friendsButtonActiveSprite = new TextureAtlas.AtlasSprite(
				fbPackAtlas.findRegion("friendsButtonActive"));
		globalButtonActiveSprite = new TextureAtlas.AtlasSprite(
				fbPackAtlas.findRegion("globalButtonActive"));
		scoreBoardSprite = new TextureAtlas.AtlasSprite(
				fbPackAtlas.findRegion("scoreBoard"));
		// These four are kept as regions rather than wrapped in sprites.
		separator = fbPackAtlas.findRegion("separator");
		facebookDefault = fbPackAtlas.findRegion("facebookDefault");
		bragButtonInactive = fbPackAtlas.findRegion("bragButtonInactive");
		okButton = fbPackAtlas.findRegion("okButton");
		// main board;
		mainBoardSprite = fbPackAtlas.createSprite("mainBoard");

	}

	/**
	 * Requires loadAssets to have run, since every Music field is dereferenced. Music levels: 10
	 * sets the menu track to 1 and the gameplay and engine tracks to 0.3. Level 5 sets 0.6 and
	 * 0.2, and level 1 silences them. Any other level leaves the music volumes unchanged. When
	 * musicOn is false, all music is silenced whatever the level.
	 */
	public static void applyVolumes(int volumeLevel, boolean sfxOn,
			boolean musicOn) {
		if (musicOn) {
			// Example: applyVolumes(5, true, true) sets the menu track to 0.6 and the four others
			// to 0.2. The effect branch below then runs separately.
			switch (volumeLevel) {
			case 5:
				menusMusic.setVolume(0.6f);
				gamePlayMusic.setVolume(0.2f);
				cruiserBikeMusic.setVolume(0.2f);
				dirtBikeMusic.setVolume(0.2f);
				sportsBikeMusic.setVolume(0.2f);
				break;
			case 10:
				menusMusic.setVolume(1);
				gamePlayMusic.setVolume(0.3f);
				cruiserBikeMusic.setVolume(0.3f);
				dirtBikeMusic.setVolume(0.3f);
				sportsBikeMusic.setVolume(0.3f);
				break;
			case 1:
				menusMusic.setVolume(0);
				gamePlayMusic.setVolume(0);
				cruiserBikeMusic.setVolume(0);
				dirtBikeMusic.setVolume(0);
				sportsBikeMusic.setVolume(0);
				break;

			// A level such as 7 lands here and keeps the music volumes set last, while the effect
			// branch below still applies full effect volumes for it.
			default:
				break;
			}
		} else {
			// Only the volume changes here. Nothing in this method starts, stops or pauses a
			// track.
			menusMusic.setVolume(0);
			gamePlayMusic.setVolume(0);
			cruiserBikeMusic.setVolume(0);
			dirtBikeMusic.setVolume(0);
			sportsBikeMusic.setVolume(0);
		}
		if (sfxOn) {
			// Effects have only two states. Any level other than 1 plays them at their own volume
			// (full, but lower for the weapons and the boost), so 5 and 10 sound the same, and
			// level 1 mutes them.
			if (volumeLevel != 1) {
				// These are the same levels loadAssets sets for the weapon sounds and boost, so
				// toggling effects back on restores them.
				buttonClickMusic.setVolume(1);
				carHitMusic.setVolume(1);
				driverFallDownMusic.setVolume(1);
				laserWeaponMusic.setVolume(0.4f);
				lightWeaponMusic.setVolume(0.2f);
				weaponSoundMusic.setVolume(0.2f);
				lifeCollectMusic.setVolume(1);
				weaponCollectMusic.setVolume(1);
				boostMusic.setVolume(0.2f);
				coinCollectMusic.setVolume(1);
			} else {
				// Level 1 zeroes all ten effects, the same result as sfxOn false below.
				buttonClickMusic.setVolume(0);
				carHitMusic.setVolume(0);
				driverFallDownMusic.setVolume(0);
				laserWeaponMusic.setVolume(0);
				lightWeaponMusic.setVolume(0);
				weaponSoundMusic.setVolume(0);
				lifeCollectMusic.setVolume(0);
				weaponCollectMusic.setVolume(0);
				boostMusic.setVolume(0);
				coinCollectMusic.setVolume(0);
			}
		} else {
			// With effects off the level is ignored. For example, applyVolumes(10, false, true)
			// gives full music levels but silent effects.
			buttonClickMusic.setVolume(0);
			carHitMusic.setVolume(0);
			driverFallDownMusic.setVolume(0);
			laserWeaponMusic.setVolume(0);
			lightWeaponMusic.setVolume(0);
			weaponSoundMusic.setVolume(0);
			lifeCollectMusic.setVolume(0);
			weaponCollectMusic.setVolume(0);
			boostMusic.setVolume(0);
			coinCollectMusic.setVolume(0);
		}
	}

}
