/*
 * Shows four tracks as a vertical list. The player can start an unlocked track or buy a locked one
 * with coins, and coins and lock flags are persisted through Settings. The constructor reads coins
 * and total distance, lays out one button hit rectangle per row and works out the lock flags.
 * TrackSelectScreen then calls handleTouch from its update and render from its render, and scrolls
 * the list by moving this class's camera. Taps are unprojected through that same camera, so hit
 * tests match what is drawn. Purchases live only in memory until saveProgress runs.
 */
package com.c.racing.screens;

import com.raltaria.BaseGame;
import com.raltaria.Collisions;
import com.raltaria.GameAssets;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;

import java.util.ArrayList;

public final class TrackList {

	/**
	 * 1-based number of the last started track (row index plus one), set when a play tap succeeds;
	 * being static, it stays readable after this list is gone.
	 */
	public static int lastSelected = 1;

	SpriteBatch batch;

	/**
	 * The screen's pan handler moves this one step at a time and keeps it within 0 to 3; it starts
	 * at 0.
	 */
	public int selectedIndex;

	BaseGame game;

	/**
	 * Per-row state indexed 0 to 3 like trackBounds and trackNames: lock flag, coin price, and the
	 * total distance that unlocks the row.
	 */
	boolean[] locked = new boolean[4];
	int[] prices = new int[4];
	int[] unlockDistances = new int[4];

	/**
	 * Hit areas in list-camera coordinates; one rectangle serves both play and buy, since a locked
	 * row draws buy where an unlocked one draws play.
	 */
	Rectangle[] trackBounds = new Rectangle[4];

	private String[] trackNames = { "NY Sunny Day", "Berlin Green Field",
			"Tokyo Dusky Track", "Bejing Rough Track" };
	public OrthographicCamera camera;

	Vector3 touchPoint;

	TrackSelectScreen screen;

	int coins;

	int totalDistance;

	/**
	 * Fixed shift taken from the screen's header offset and subtracted from every row y; scrolling
	 * moves camera instead of changing this.
	 */
	public int scrollOffset;

	public TrackList(SpriteBatch batch, BaseGame game,
			TrackSelectScreen screen, int offset) {
		this.game = game;
		this.batch = batch;
		scrollOffset = offset;
		this.screen = screen;
		camera = new OrthographicCamera(480, 800);
		camera.position.set(480 / 2f, 800 / 2f, 0);
		touchPoint = new Vector3();
		coins = Settings.getInt(Settings.coinsKey, 0);
		// Cached once: coins changes here when a track is bought, while totalDistance is only
		// read.
		totalDistance = Settings.getInt(Settings.distanceKey, 0);
		prices[0] = 0;
		prices[1] = 10000;
		prices[2] = 20000;
		prices[3] = 30000;
		
		unlockDistances[0] = 0;
		unlockDistances[1] = 50000;
		unlockDistances[2] = 100000;
		unlockDistances[3] = 200000;

		// Row i sits one unselectedBikeBg height below row i-1, at y 420 - i * that height -
		// scrollOffset; render places play and buy at the same points, so drawn button and hit
		// area match.
		trackBounds[0] = new Rectangle(
				350,
				420
						- GameAssets.unselectedBikeBg.getRegionHeight() * 0
						- this.scrollOffset,
				GameAssets.playButtonSprite.getRegionWidth(),
				GameAssets.playButtonSprite.getRegionHeight());
		trackBounds[1] = new Rectangle(
				350,
				420
						- GameAssets.unselectedBikeBg.getRegionHeight() * 1
						- this.scrollOffset,
				GameAssets.playButtonSprite.getRegionWidth(),
				GameAssets.playButtonSprite.getRegionHeight());
		trackBounds[2] = new Rectangle(
				350,
				420
						- GameAssets.unselectedBikeBg.getRegionHeight() * 2
						- this.scrollOffset,
				GameAssets.playButtonSprite.getRegionWidth(),
				GameAssets.playButtonSprite.getRegionHeight());
		trackBounds[3] = new Rectangle(
				350,
				420
						- GameAssets.unselectedBikeBg.getRegionHeight() * 3
						- this.scrollOffset,
				GameAssets.playButtonSprite.getRegionWidth(),
				GameAssets.playButtonSprite.getRegionHeight());

		// Must follow the unlockDistances setup, since it compares those values with
		// totalDistance.
		refreshLocks();
	}

	/**
	 * A track unlocks once totalDistance reaches its unlockDistances entry, or stays unlocked once
	 * bought; track 0 needs distance 0.
	 */
	private void refreshLocks() {
		// Track 0 is always open; the others read their stored flag, which defaults to locked when
		// nothing is stored.
		locked[0] = false;
		for (int i = 1; i < 4; i++) {
			locked[i] = Settings.getBoolean("LockedTrack" + i, true);
		}

		// Distance can only unlock: with totalDistance 120000, tracks 1 and 2 open even if stored
		// as locked, while track 3 keeps its stored flag until 200000.
		for (int i = 0; i < 4; i++) {
			if (unlockDistances[i] <= totalDistance) {
				locked[i] = false;
			}
		}
	}

	/**
	 * A purchase persists only once this runs; totalDistance is never written here.
	 */
	public final void saveProgress() {
		Settings.putInt(Settings.coinsKey, coins);
		for (int i = 0; i < 4; i++) {
			Settings.putBoolean("LockedTrack" + i, locked[i]);
		}		
	}

	public final void handleTouch() {
		// Acts only on the first frame of a touch, so a held finger does not start or buy
		// repeatedly.
		if (!Gdx.input.justTouched())
			return;
		camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
		for (int i = 0; i < 4; i++) {
			if (Collisions.contains(trackBounds[i], touchPoint.x, touchPoint.y)) {
				if (!locked[i]) {
					// Stores the 1-based track number and saves before leaving, so purchases made
					// on this screen are kept.
					lastSelected = i+1;
					saveProgress();
					// With no stored value the tutorial key reads true and the tap leads to
					// MainMenuScreen; only a stored false goes straight to GameScreen.
					boolean tutorialShown = Settings.getBoolean(Settings.tutorialKey, true);
					GameAssets.buttonClickMusic.play();
					Screen from = game.getScreen();
					Screen to = tutorialShown ? new MainMenuScreen(game)
							: new GameScreen(game);
					ArrayList<Transitions.Transition> transitions = new ArrayList<Transitions.Transition>();
					transitions.add(new Transitions.FadeOut(0.5f));
					transitions.add(new Transitions.FadeIn(0.5f));
					TransitionScreen transition = new TransitionScreen(game,
							from, to, transitions);
					game.setScreen(transition);
					// Returns at once so no other row reacts to a tap that has already replaced
					// the screen.
					return;
				} else {
					// locked track: buy it with coins if there are enough
					if (coins >= prices[i]) {
						// Example: with 25000 coins, tapping track 2 (price 20000) leaves 5000 and
						// unlocks it without starting it; next frame the row shows a play button.
						coins -= prices[i];
						locked[i] = false;						
					}					
				}
			}
			
		}

	}

	/**
	 * Draws in layers, later over earlier: frames, pictures, row overlays, the lock block or play
	 * button per row, then names. It begins and ends the batch itself, so the caller must not have
	 * it open.
	 */
	public final void render() {
		camera.update();
		batch.setProjectionMatrix(camera.combined);

		batch.begin();

		batch.enableBlending();
		batch.draw(GameAssets.selectedBikeBg, 15, 385 - scrollOffset);
		batch.draw(GameAssets.selectedBikeBg, 15,
				385 - GameAssets.unselectedBikeBg.getRegionHeight() * 1
						- scrollOffset);
		batch.draw(GameAssets.selectedBikeBg, 15,
				385 - GameAssets.unselectedBikeBg.getRegionHeight() * 2
						- scrollOffset);
		batch.draw(GameAssets.selectedBikeBg, 15,
				385 - GameAssets.unselectedBikeBg.getRegionHeight() * 3
						- scrollOffset);

		// Each picture is inset in its frame: 10 px on each side (x 25 against 15, width minus
		// 20), 18 px from the bottom and 12 px from the top (y 403 against 385, height minus 30).
		batch.draw(GameAssets.desertTrack, 25, 403 - GameAssets.unselectedBikeBg.getRegionHeight()
				* 0 - scrollOffset, GameAssets.unselectedBikeBg.getRegionWidth()-20, GameAssets.unselectedBikeBg.getRegionHeight() - 30);
		batch.draw(
				GameAssets.greenTrack,
				25,
				403 - GameAssets.unselectedBikeBg.getRegionHeight() * 1 - scrollOffset, 
				GameAssets.unselectedBikeBg.getRegionWidth()-20, GameAssets.unselectedBikeBg.getRegionHeight()-30);
		batch.draw(GameAssets.townTrack, 25, 403 - GameAssets.unselectedBikeBg.getRegionHeight()
				* 2 - scrollOffset, GameAssets.unselectedBikeBg.getRegionWidth()-20, GameAssets.unselectedBikeBg.getRegionHeight() - 30);
		batch.draw(GameAssets.snowTrack, 25, 403 - GameAssets.unselectedBikeBg.getRegionHeight()
				* 3 - scrollOffset, GameAssets.unselectedBikeBg.getRegionWidth()-20, GameAssets.unselectedBikeBg.getRegionHeight() - 30);

		// One shared sprite is moved before each draw, which yields four copies.
		for (int i = 0; i < 4; i++) {
			GameAssets.unselectedBikeBgSizedSprite.setPosition(15, 385
					- GameAssets.unselectedBikeBg.getRegionHeight() * i
					- scrollOffset);
			GameAssets.unselectedBikeBgSizedSprite.draw(batch);
		}
		GameAssets.playButtonSprite.setPosition(trackBounds[0].x,
				420 - GameAssets.unselectedBikeBg.getRegionHeight() * 0
						- scrollOffset);
		GameAssets.playButtonSprite.draw(batch);

		// A locked row dims its frame, shows the distance still needed, then the lock, buy button
		// and price. The number is always positive, since refreshLocks locks a row only below its
		// threshold: for example, 50000 - 32000 = 18000 for track 1 at a total of 32000.
		if (locked[1]) {			
			GameAssets.lockedNewSprite.setPosition(15, 385
					- GameAssets.unselectedBikeBg.getRegionHeight() * 1
					- scrollOffset);
			GameAssets.unselectedBikeBgDimSprite.setPosition(15, 385
					- GameAssets.unselectedBikeBg.getRegionHeight() * 1
					- scrollOffset);
			GameAssets.unselectedBikeBgDimSprite.draw(batch);
			GameAssets.speed1Font.draw(batch, "Run " + (unlockDistances[1]-totalDistance) + 
					" more Distance in total to unlock this track", 50, 538
							- GameAssets.unselectedBikeBg.getRegionHeight() * 1
							- scrollOffset, 380, Align.center, true);
			GameAssets.lockedNewSprite.draw(batch);
			GameAssets.buySprite.setPosition(
					trackBounds[1].x,
					420 - GameAssets.unselectedBikeBg.getRegionHeight() * 1
							- scrollOffset);
			// buySprite is shared by all rows and keeps its colour, so each row sets it: opaque
			// when coins cover the price, half transparent otherwise, matching whether a tap would
			// buy.
			if (coins >= prices[1])
				GameAssets.buySprite.setColor(1, 1, 1, 1.0f);
			else
				GameAssets.buySprite.setColor(1, 1, 1, 0.5f);
			GameAssets.buySprite.draw(batch);
			GameAssets.coinsSprite.setPosition(25, 660
					- GameAssets.unselectedBikeBg.getRegionHeight() * 1
					- scrollOffset);
			GameAssets.coinsSprite.draw(batch);
			GameAssets.speed1Font.draw(batch, prices[1] + "", 65, 690
					- GameAssets.unselectedBikeBg.getRegionHeight() * 1
					- scrollOffset);
		} else {
			GameAssets.playButtonSprite
					.setPosition(
							trackBounds[1].x,
							420 - GameAssets.unselectedBikeBg.getRegionHeight()
									* 1 - scrollOffset);
			GameAssets.playButtonSprite.draw(batch);
		}

		if (locked[2]) {			
			GameAssets.lockedNewSprite.setPosition(15, 385
					- GameAssets.unselectedBikeBg.getRegionHeight() * 2
					- scrollOffset);
			GameAssets.unselectedBikeBgDimSprite.setPosition(15, 385
					- GameAssets.unselectedBikeBg.getRegionHeight() * 2
					- scrollOffset);
			GameAssets.unselectedBikeBgDimSprite.draw(batch);
			GameAssets.speed1Font.draw(batch, "Run " + (unlockDistances[2]-totalDistance) + 
					" more distance in total to unlock this track", 50, 538
							- GameAssets.unselectedBikeBg.getRegionHeight() * 2
							- scrollOffset, 380, Align.center, true);
			GameAssets.lockedNewSprite.draw(batch);
			if (coins >= prices[2])
				GameAssets.buySprite.setColor(1, 1, 1, 1.0f);
			else
				GameAssets.buySprite.setColor(1, 1, 1, 0.5f);
			GameAssets.buySprite.setPosition(
					trackBounds[2].x,
					420 - GameAssets.unselectedBikeBg.getRegionHeight() * 2
							- scrollOffset);
			GameAssets.buySprite.draw(batch);
			GameAssets.coinsSprite.setPosition(25, 660
					- GameAssets.unselectedBikeBg.getRegionHeight() * 2
					- scrollOffset);
			GameAssets.coinsSprite.draw(batch);
			GameAssets.speed1Font.draw(batch, prices[2] + "", 65, 690
					- GameAssets.unselectedBikeBg.getRegionHeight() * 2
					- scrollOffset);
		} else {
			GameAssets.playButtonSprite
					.setPosition(
							trackBounds[2].x,
							420 - GameAssets.unselectedBikeBg.getRegionHeight()
									* 2 - scrollOffset);
			GameAssets.playButtonSprite.draw(batch);
		}

		if (locked[3]) {
			GameAssets.lockedNewSprite.setPosition(15, 385
					- GameAssets.unselectedBikeBg.getRegionHeight() * 3
					- scrollOffset);
			GameAssets.unselectedBikeBgDimSprite.setPosition(15, 385
					- GameAssets.unselectedBikeBg.getRegionHeight() * 3
					- scrollOffset);
			GameAssets.unselectedBikeBgDimSprite.draw(batch);
			GameAssets.speed1Font.draw(batch, "Run " + (unlockDistances[3]-totalDistance) + 
					" more Distance in total to unlock this track", 50, 538
							- GameAssets.unselectedBikeBg.getRegionHeight() * 3
							- scrollOffset, 380, Align.center, true);
			GameAssets.lockedNewSprite.draw(batch);
			if (coins >= prices[3])
				GameAssets.buySprite.setColor(1, 1, 1, 1.0f);
			else
				GameAssets.buySprite.setColor(1, 1, 1, 0.5f);
			GameAssets.buySprite.setPosition(
					trackBounds[3].x,
					420 - GameAssets.unselectedBikeBg.getRegionHeight() * 3
							- scrollOffset);
			GameAssets.buySprite.draw(batch);
			GameAssets.coinsSprite.setPosition(25, 660
					- GameAssets.unselectedBikeBg.getRegionHeight() * 3
					- scrollOffset);
			GameAssets.coinsSprite.draw(batch);
			GameAssets.speed1Font.draw(batch, prices[3] + "", 65, 690
					- GameAssets.unselectedBikeBg.getRegionHeight() * 3
					- scrollOffset);
		} else {
			GameAssets.playButtonSprite
					.setPosition(
							trackBounds[3].x,
							420 - GameAssets.unselectedBikeBg.getRegionHeight()
									* 3 - scrollOffset);
			GameAssets.playButtonSprite.draw(batch);
		}

		for (int i = 0; i < 4; i++) {
			// The colour is set on every pass because the font is shared.
			GameAssets.deadBike2Font.setColor(Color.WHITE);
			GameAssets.deadBike2Font.draw(batch, trackNames[i], 30,
					450 - GameAssets.unselectedBikeBg.getRegionHeight() * i
							- scrollOffset);

		}
		batch.end();
	}

}
