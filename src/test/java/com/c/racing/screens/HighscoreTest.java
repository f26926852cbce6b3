package com.c.racing.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.welrator.host.GameHost;
import com.welrator.host.HostGLES20;
import com.welrator.motorcycle.racing.games.free.LaunchTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostGLES20.class)
public class HighscoreTest {
	/** Races from the track list until the rider has no lives left and the high score screen shows. */
	private static HighscoreScreen race(GameHost host, float distance) throws Exception {
		GameScreen race = MenusTest.fadeTo(host, 400, 265, GameScreen.class);
		host.tap(240, 400);
		race.world.player.position.y = race.world.player.mirror.position.y = distance;
		host.frame();
		race.world.player.lives = 0;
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
		assertEquals(first.currentScore, first.bestScore);
		assertEquals(first.currentScore, Settings.getInt(Settings.bestScoreKey, 0));
		host.frame();
		int ads = MenusTest.adsShown();
		host.frames(50);
		assertEquals(ads, MenusTest.adsShown());
		host.frames(20);
		assertEquals(ads + 1, MenusTest.adsShown());
		assertEquals(coins + 500, Settings.getInt(Settings.coinsKey, 0));
		host.tap(90, 670);
		assertTrue(LaunchTest.logged("Report", "getItems"));
		assertTrue(LaunchTest.logged("Report", "getChildren"));
		MenusTest.fadeTo(host, 405, 35, BikeSelectScreen.class);

		host.frames(60);
		MenusTest.fadeTo(host, 365, 265, TrackSelectScreen.class);
		host.frames(60);
		HighscoreScreen second = race(host, 100);
		coins = Settings.getInt(Settings.coinsKey, 0);
		ads = MenusTest.adsShown();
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
		last.world.blocks.add(0, new Obstacle(bike.position.x + 1.185f, bike.position.y, 99));
		host.frame();
		assertEquals(-1, bike.lives);
		host.until(HighscoreScreen.class, 400);
		host.back();
		assertTrue(host.screen() instanceof MenuScreen);
	}
}
