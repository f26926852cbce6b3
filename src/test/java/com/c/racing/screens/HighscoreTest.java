/*
 * Plays full races on a Robolectric-hosted game to reach the high score screen. It checks best
 * score storage, the once-only coin grant, ad timing and the board. race() taps into a race, jumps
 * the rider and its mirror to a distance, ends the lives and waits for the score screen. The board
 * test plugs in a signed-in Report and reads the laid-out cells through reflection and the Table's
 * grid child.
 */
package com.c.racing.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.SnapshotArray;
import com.belsara.Challenge;
import com.belsara.RankedEntry;
import com.belsara.Report;
import com.priledor.Table;
import com.welrator.host.GameHost;
import com.welrator.host.HostGLES20;
import com.welrator.motorcycle.racing.games.free.LaunchTest;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostGLES20.class)
public class HighscoreTest {
	/** Races from the track list until the rider has no lives left and the high score screen shows. */
	private static HighscoreScreen race(GameHost host, float distance) throws Exception {
		// The tap on the track list opens the race, and the next tap starts it.
		GameScreen race = MenusTest.fadeTo(host, 400, 265, GameScreen.class);
		host.tap(240, 400);
		race.world.player.position.y = race.world.player.mirror.position.y = distance;
		host.frame();
		race.world.player.lives = 0;
		// Waits up to 400 frames; the shown score must equal the run's score text.
		HighscoreScreen scores = host.until(HighscoreScreen.class, 400);
		assertEquals(Integer.parseInt(race.world.scoreText), scores.currentScore);
		return scores;
	}

	@Test
	public void showsTheRunAndTheBestGrantsCoinsOnceAndLeadsOn() throws Exception {
		GameHost host = MenusTest.menu();
		Settings.putBoolean(Settings.tutorialKey, false);
		MenusTest.rideToTracks(host);
		HighscoreScreen first = race(host, 200);
		assertNotNull(host.game().helper);
		int coins = Settings.getInt(Settings.coinsKey, 0);
		// The first run is also the best, and it is stored.
		assertEquals(first.currentScore, first.bestScore);
		assertEquals(first.currentScore, Settings.getInt(Settings.bestScoreKey, 0));
		host.frame();
		int ads = MenusTest.adsShown();
		// The ad waits: none in the next 50 frames, then one within 20 more, along with 500 coins.
		host.frames(50);
		assertEquals(ads, MenusTest.adsShown());
		host.frames(20);
		assertEquals(ads + 1, MenusTest.adsShown());
		assertEquals(coins + 500, Settings.getInt(Settings.coinsKey, 0));
		// The board button asks the Report for friend scores and challenges; the shop then opens
		// from (405, 35).
		host.tap(90, 670);
		assertTrue(LaunchTest.logged("Report", "getFriendScores"));
		assertTrue(LaunchTest.logged("Report", "getChallenges"));
		MenusTest.fadeTo(host, 405, 35, BikeSelectScreen.class);

		host.frames(60);
		MenusTest.fadeTo(host, 365, 265, TrackSelectScreen.class);
		host.frames(60);
		HighscoreScreen second = race(host, 100);
		coins = Settings.getInt(Settings.coinsKey, 0);
		ads = MenusTest.adsShown();
		// A second, shorter run shows three ads within 70 frames, resets the ad counter to 0 and
		// grants no coins. The first score stays best.
		host.frames(70);
		assertEquals(ads + 3, MenusTest.adsShown());
		assertEquals(0, Settings.getInt(Settings.adCallKey, -1));
		assertEquals(coins, Settings.getInt(Settings.coinsKey, 0));
		assertTrue(second.currentScore < first.currentScore);
		assertEquals(first.currentScore, second.bestScore);
		assertEquals(first.currentScore, Settings.getInt(Settings.bestScoreKey, 0));
		MenusTest.fadeTo(host, 75, 35, MenuScreen.class);
		MenusTest.rideToTracks(host);
		GameScreen last = MenusTest.fadeTo(host, 400, 265, GameScreen.class);
		host.tap(240, 400);
		Paddle bike = last.world.player;
		bike.lives = 0;
		host.frame();
		bike.canMove = true;
		// With lives already 0, a variant 99 obstacle just ahead hits the rider again and takes
		// lives to -1. With no Report, back then returns to the menu.
		last.world.blocks.add(0, new Obstacle(bike.position.x + 1.185f, bike.position.y, 99));
		host.frame();
		assertEquals(-1, bike.lives);
		host.game().helper = null;
		host.until(HighscoreScreen.class, 400);
		host.tap(90, 670);
		host.back();
		assertTrue(host.screen() instanceof MenuScreen);
	}

	/** A signed-in player's board: friends' scores, their pictures by id, and challenges. */
	private static final class SignedInReport implements Report {
		final ArrayList<RankedEntry> friends = new ArrayList<RankedEntry>();
		final ArrayList<Challenge> challenges = new ArrayList<Challenge>();
		public boolean isReady() { return true; }
		public ArrayList<RankedEntry> getFriendScores() { return friends; }
		public ArrayList<RankedEntry> getGlobalScores() { return new ArrayList<RankedEntry>(); }
		/**
		 * Id "ann" gets the logo image and every other id the default one; the board test tells
		 * them apart by texture width.
		 */
		public byte[] getPicture(String id) { return Gdx.files.internal(id.equals("ann") ? "data/logo.jpg" : "data/fbdefault.png").readBytes(); }
		public String getUserId() { return "me"; }
		public ArrayList<Challenge> getChallenges() { return challenges; }
	}

	private static Object get(Object owner, String name) throws Exception {
		// Only fields declared on the object's own class are found, not inherited ones.
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	private static <T> T make(Class<T> type, String... values) throws Exception {
		T made = type.getDeclaredConstructor().newInstance();
		// Values alternate field name and value; an odd count throws
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < values.length; i += 2) {
			Field field = type.getDeclaredField(values[i]);
			field.setAccessible(true);
			field.set(made, values[i + 1]);
		}
		return made;
	}

	/** The board's cells in order, once laid out. */
	private static SnapshotArray<Actor> cells(HighscoreStage board) throws Exception {
		Table list = (Table) get(board, "list");
		// layout() forces the rebuild, and the Table's first child is the scene2d table holding
		// the cells.
		list.layout();
		return ((Group) list.getChildren().first()).getChildren();
	}

	private static List<String> labels(SnapshotArray<Actor> cells) {
		List<String> texts = new ArrayList<String>();
		for (Actor cell : cells) if (cell instanceof Label) texts.add(((Label) cell).getText().toString());
		return texts;
	}

	/** The width of the picture in the cell before the label with the given text. */
	private static int pictureBefore(SnapshotArray<Actor> cells, String text) {
		// The loop starts at 1 because the picture sits in the cell before the label.
		for (int i = 1; i < cells.size; i++) {
			if (cells.get(i) instanceof Label && ((Label) cells.get(i)).getText().toString().equals(text))
				return ((TextureRegionDrawable) ((Image) cells.get(i - 1)).getDrawable()).getRegion().getTexture().getWidth();
		}
		throw new AssertionError("no " + text);
	}

	@Test
	public void theBoardListsFriendsWithTheirOwnPicturesAndABragDropsItsChallenge() throws Exception {
		GameHost host = MenusTest.menu();
		Settings.putBoolean(Settings.tutorialKey, false);
		SignedInReport report = new SignedInReport();
		report.friends.add(make(RankedEntry.class, "name", "bob", "rank", "200", "score", "Bob"));
		report.friends.add(make(RankedEntry.class, "name", "ann", "rank", "300", "score", "Ann"));
		report.challenges.add(make(Challenge.class, "challengerId", "cid", "challengerName", "Cid", "challengerScore", "1"));
		report.challenges.add(make(Challenge.class, "challengerId", "dee", "challengerName", "Dee", "challengerScore", "2"));
		host.game().helper = report;
		MenusTest.rideToTracks(host);
		HighscoreScreen scores = race(host, 200);
		host.tap(90, 670);
		HighscoreStage board = (HighscoreStage) get(scores, "leaderboard");
		SnapshotArray<Actor> cells = cells(board);
		// Challenges come first in the given order, then friends by rank with the highest first,
		// so 300 comes before 200.
		assertEquals(Arrays.asList("Cid", "1", "Dee", "2", "Ann", "300", "Bob", "200"), labels(cells));
		// A width of 256 is the logo picked for "ann"; 64 is the default picture.
		assertEquals(256, pictureBefore(cells, "Ann"));
		assertEquals(64, pictureBefore(cells, "Bob"));
		// Cid's row: picture, name, score, then the brag button, active as Cid scored less.
		for (EventListener listener : cells.get(3).getListeners()) {
			// Only the listener declared inside HighscoreStage is fired, skipping any others on
			// that actor.
			if (listener.getClass().getEnclosingClass() == HighscoreStage.class) ((ClickListener) listener).clicked(null, 0, 0);
		}
		// Bragging removes that challenge's row.
		assertEquals(Arrays.asList("Dee", "2", "Ann", "300", "Bob", "200"), labels(cells(board)));
	}
}
