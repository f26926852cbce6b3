/*
 * Runs one race end to end on a Robolectric host. It covers a restart from the pause menu, tap to
 * start, tilt steering, the weapon and bike-type buttons, boost by holding, pause and volume,
 * level-ups and the plane, and a traffic hit with vibration. It ends by riding until the crash and
 * then the high score screen with one ad.
 */
package com.c.racing.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;
import com.raltaria.GameAssets;
import com.welrator.host.GameHost;
import com.welrator.host.HostGLES20;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostGLES20.class)
public class RaceTest {
	@Test
	public void aRaceRunsFromTheFirstTapToTheHighScoreScreen() throws Exception {
		GameHost host = MenusTest.menu();
		Settings.putBoolean(Settings.tutorialKey, false);
		MenusTest.rideToTracks(host);
		GameScreen first = MenusTest.fadeTo(host, 400, 265, GameScreen.class);
		// These three taps restart the race, so a new GameScreen replaces the first.
		host.tap(300, 400);
		host.tap(440, 700);
		host.tap(250, 400);
		GameScreen race = (GameScreen) host.screen();
		assertNotSame(first, race);
		Paddle bike = race.world.player;
		// State 0 waits for a tap, 1 is racing, 2 paused and 3 over, as the checks below show.
		assertEquals(0, race.state);
		assertSame(GameAssets.sportsBikeMusic, race.bikeMusic);
		host.tap(300, 400);
		assertEquals(1, race.state);
		assertTrue(GameAssets.gamePlayMusic.isPlaying() && race.bikeMusic.isPlaying());

		// Tilting for 20 frames steers left of the 7.5 start.
		host.tilt(3);
		host.frames(20);
		assertTrue(bike.position.x < 7.5f);
		host.tilt(0);
		host.tap(100, 400);
		assertEquals(9, race.world.powerLevels[1]);
		assertTrue(GameAssets.lightWeaponMusic.isPlaying());
		// Each tap on this button changes bike type; from 3, two more taps give 2.
		host.tap(85, 35);
		assertEquals(3, Bike.bikeType);
		host.tap(85, 35);
		host.tap(85, 35);
		assertEquals(2, Bike.bikeType);

		host.frames(20);
		// Holding boosts with speedMode 4, and letting go leaves mode 5 and stops the boost sound.
		host.press(400, 400);
		assertEquals(4, bike.speedMode);
		assertTrue(GameAssets.boostMusic.isPlaying());
		host.release(400, 400);
		assertEquals(5, bike.speedMode);
		assertFalse(GameAssets.boostMusic.isPlaying());

		host.tap(440, 700);
		assertEquals(2, race.state);
		// Pausing stores the run's distance.
		assertEquals(Integer.parseInt(race.world.scoreText), Settings.getInt(Settings.distanceKey, -1));
		assertFalse(GameAssets.gamePlayMusic.isPlaying());
		host.tap(400, 715);
		assertEquals(0f, GameAssets.gamePlayMusic.getVolume(), 0);
		host.tap(400, 715);
		assertEquals(0.3f, GameAssets.gamePlayMusic.getVolume(), 1e-6);
		host.tap(250, 550);
		assertEquals(1, race.state);
		assertTrue(GameAssets.gamePlayMusic.isPlaying());
		host.back();
		assertEquals(2, race.state);
		host.back();
		assertEquals(1, race.state);
		// A system pause and resume leaves the race paused.
		host.controller.pause();
		host.frame();
		host.controller.resume();
		host.frame();
		assertEquals(2, race.state);
		host.tap(250, 550);

		bike.position.y = bike.mirror.position.y = 300;
		host.frame();
		assertEquals(1, bike.level);
		assertTrue(bike.levelUp);
		// The level-up flag clears within 61 frames, and at 2001 the plane shows.
		host.frames(61);
		assertFalse(bike.levelUp);
		bike.position.y = bike.mirror.position.y = 2001;
		host.frame();
		assertTrue(race.showPlane);

		bike.lives = 4;
		// Frames run until traffic costs a life, which also plays a sound and vibrates for 100 ms.
		for (int i = 0; i < 20000 && bike.lives == 4; i++) host.frame();
		assertEquals(3, bike.lives);
		assertTrue(GameAssets.carHitMusic.isPlaying());
		Vibrator vibrator = (Vibrator) host.activity.getSystemService(Context.VIBRATOR_SERVICE);
		assertEquals(100, shadowOf(vibrator).getMilliseconds());

		int ads = MenusTest.adsShown();
		for (int i = 0; i < 50000 && race.state != 3; i++) host.frame();
		assertTrue(bike.crashed);
		assertEquals(0, bike.lives);
		assertEquals(Integer.parseInt(race.world.scoreText), Settings.getInt(Settings.distanceKey, -1));
		// After the crash the race screen stays for 240 more frames before the score screen.
		host.frames(240);
		assertSame(race, host.screen());
		HighscoreScreen scores = host.until(HighscoreScreen.class, 20);
		assertEquals(Integer.parseInt(race.world.scoreText), scores.currentScore);
		host.frame();
		assertEquals(1, MenusTest.adsShown() - ads);
		assertEquals(1, Settings.getInt(Settings.adCallKey, 0));
	}
}
