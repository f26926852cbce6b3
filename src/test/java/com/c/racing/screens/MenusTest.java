/*
 * Drives the menus of a launched game through taps, drags and back presses, checking which screen
 * each fade leads to and what Settings stores. menu(), fadeTo(), adsShown() and rideToTracks() are
 * shared with the race and high score tests. Every navigating tap must start a fade out then in
 * toward the expected screen before frames run until it arrives. Ads are counted from
 * Robolectric's log.
 */
package com.c.racing.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.raltaria.GameAssets;
import com.welrator.host.GameHost;
import com.welrator.host.HostGLES20;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostGLES20.class)
public class MenusTest {
	static GameHost menu() throws Exception {
		GameHost host = GameHost.launch();
		// Waits up to 3000 frames for start-up to reach the menu.
		host.until(MenuScreen.class, 3000);
		return host;
	}

	/** Taps a point and checks that a fade out then in leads to a screen of the given class. */
	static <S extends Screen> S fadeTo(GameHost host, float x, float y, Class<S> type) throws Exception {
		host.tap(x, y);
		// The tap must swap in the transition at once, so its effects and target are checked
		// before any frame runs.
		TransitionScreen fade = (TransitionScreen) host.screen();
		assertTrue(fade.effects.get(0) instanceof Transitions.FadeOut);
		assertTrue(fade.effects.get(1) instanceof Transitions.FadeIn);
		assertTrue(type.isInstance(fade.to));
		// Returns the arrived screen as its own type, waiting up to 200 frames.
		return host.until(type, 200);
	}

	static int adsShown() {
		int count = 0;
		// Counts showAd messages under mobileCore since launch, so callers compare counts before
		// and after.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("mobileCore")) {
			if (item.msg.equals("showAd")) count++;
		}
		return count;
	}

	@Test
	public void menuButtonsFadeToTheirScreensAndBackExits() throws Exception {
		GameHost host = menu();
		host.frame();
		assertEquals(1, adsShown());
		assertTrue(GameAssets.menusMusic.isPlaying());
		// Leaving for the shop stops the menu music; back from the menu itself finishes the
		// activity.
		fadeTo(host, 377, 507, BikeSelectScreen.class);
		assertFalse(GameAssets.menusMusic.isPlaying());
		host.back();
		fadeTo(host, 377, 367, MenuScreen2.class);
		host.back();
		assertTrue(host.screen() instanceof MenuScreen);
		assertTrue(GameAssets.menusMusic.isPlaying());
		host.back();
		assertFalse(GameAssets.menusMusic.isPlaying());
		assertTrue(host.activity.isFinishing());
	}

	@Test
	public void settingsStoreAndApplyEachChoiceAtOnce() throws Exception {
		GameHost host = menu();
		MenuScreen2 settings = fadeTo(host, 377, 367, MenuScreen2.class);
		assertSame(host.game().batch, settings.batch);
		// Volume level 1 mutes both sounds, while level 5 gives music 0.6 and clicks 1.
		host.tap(225, 365);
		assertEquals(1, Settings.getInt(Settings.volumeKey, 0));
		assertEquals(0f, GameAssets.menusMusic.getVolume(), 0);
		assertEquals(0f, GameAssets.buttonClickMusic.getVolume(), 0);
		host.tap(330, 365);
		assertEquals(5, Settings.getInt(Settings.volumeKey, 0));
		assertEquals(0.6f, GameAssets.menusMusic.getVolume(), 1e-6);
		assertEquals(1f, GameAssets.buttonClickMusic.getVolume(), 0);
		// The music and effects switches each write their own key and apply at once.
		host.tap(305, 530);
		assertFalse(Settings.getBoolean(Settings.musicKey, true));
		assertEquals(0f, GameAssets.menusMusic.getVolume(), 0);
		host.tap(305, 456);
		assertFalse(Settings.getBoolean(Settings.sfxKey, true));
		assertEquals(0f, GameAssets.buttonClickMusic.getVolume(), 0);
		host.tap(395, 530);
		assertTrue(Settings.getBoolean(Settings.musicKey, false));
		assertEquals(0.6f, GameAssets.menusMusic.getVolume(), 1e-6);
		host.tap(422, 682);
		assertTrue(host.screen() instanceof MenuScreen);
		// Reopening the settings reads the stored choices back.
		MenuScreen2 reopened = fadeTo(host, 377, 367, MenuScreen2.class);
		assertEquals(5, reopened.selectedLevel);
		assertFalse(reopened.soundOn);
		assertTrue(reopened.musicOn);
	}

	@Test
	public void helpPlaysTheGameTheFirstTimeAndOpensTheMenuLater() throws Exception {
		GameHost host = menu();
		// On the first visit, help plays the game and clears the tutorial flag, and three taps
		// quit to the menu. A second visit leads to ResultsScreen instead.
		fadeTo(host, 377, 222, MainMenuScreen.class);
		fadeTo(host, 77, 45, GameScreen.class);
		assertFalse(Settings.getBoolean(Settings.tutorialKey, true));
		host.tap(300, 400);
		host.tap(440, 700);
		host.tap(250, 250);
		assertTrue(host.screen() instanceof MenuScreen);
		fadeTo(host, 377, 222, MainMenuScreen.class);
		fadeTo(host, 397, 45, ResultsScreen.class);
		fadeTo(host, 397, 45, MenuScreen.class);
	}

	@Test
	public void bikeShopPagesBuysAndRides() throws Exception {
		GameHost host = menu();
		BikeSelectScreen shop = fadeTo(host, 377, 507, BikeSelectScreen.class);
		BikeUpgradePanel panel = shop.bikePanel;
		assertEquals(5000, panel.coins);
		// Frames let the shop settle before the taps.
		host.frames(60);
		host.tap(440, 400);
		assertEquals(1, panel.leftIndex);
		host.tap(365, 265);
		// The bike at index 1 costs 500, taking coins from 5000 to 4500.
		assertEquals(4500, panel.coins);
		assertFalse(panel.locked[1]);
		for (int i = 0; i < 2; i++) host.drag(240, 300, 240, 700);
		assertEquals(2, panel.scrollPage);
		host.frames(120);
		for (int i = 0; i < 4; i++) host.tap(440, 300);
		assertEquals(3, panel.rightIndex);
		host.tap(365, 115);
		// This buy leaves both the coins and the lock unchanged.
		assertEquals(4500, panel.coins);
		assertTrue(panel.locked[11]);
		for (int i = 0; i < 2; i++) host.drag(240, 600, 240, 200);
		assertEquals(0, panel.scrollPage);
		host.frames(120);
		fadeTo(host, 365, 265, TrackSelectScreen.class);
		// Riding selects bike 2 and stores the coins and each lock under lockedBikeKey plus its
		// number.
		assertEquals(2, BikeUpgradePanel.selectedBike);
		assertEquals(4500, Settings.getInt(Settings.coinsKey, 0));
		assertFalse(Settings.getBoolean(Settings.lockedBikeKey + 1, true));
		assertTrue(Settings.getBoolean(Settings.lockedBikeKey + 2, false));
		host.back();
		assertTrue(host.screen() instanceof MenuScreen);
	}

	static TrackSelectScreen rideToTracks(GameHost host) throws Exception {
		fadeTo(host, 377, 507, BikeSelectScreen.class);
		// Waits 60 frames after each fade before the next tap.
		host.frames(60);
		TrackSelectScreen tracks = fadeTo(host, 365, 265, TrackSelectScreen.class);
		host.frames(60);
		return tracks;
	}

	@Test
	public void trackSelectUnlocksBuysPlaysAndSwitchesToTheShop() throws Exception {
		GameHost host = menu();
		Settings.putInt(Settings.coinsKey, 20000);
		Settings.putInt(Settings.distanceKey, 60000);
		TrackList list = rideToTracks(host).trackList;
		// With 20000 coins stored, the list shows 25000; track 1 is open and track 2 locked.
		assertEquals(25000, list.coins);
		assertFalse(list.locked[1]);
		assertTrue(list.locked[2]);
		for (int i = 1; i <= 2; i++) {
			host.drag(240, 200, 240, 550);
			assertEquals(i, list.selectedIndex);
			host.frames(120);
		}
		host.tap(400, 325);
		// Track 2 costs 20000, taking the shown coins from 25000 to 5000.
		assertEquals(5000, list.coins);
		assertFalse(list.locked[2]);
		fadeTo(host, 100, 680, BikeSelectScreen.class);
		assertEquals(5000, Settings.getInt(Settings.coinsKey, 0));
		host.frames(60);
		list = fadeTo(host, 365, 265, TrackSelectScreen.class).trackList;
		assertFalse(list.locked[2]);
		assertTrue(list.locked[3]);
		host.frames(60);
		// This first play lands on MainMenuScreen, and three taps then quit the game.
		fadeTo(host, 400, 265, MainMenuScreen.class);
		assertEquals(1, TrackList.lastSelected);
		fadeTo(host, 77, 45, GameScreen.class);
		host.tap(300, 400);
		host.tap(440, 700);
		host.tap(250, 250);
		rideToTracks(host);
		host.drag(240, 200, 240, 550);
		host.frames(120);
		fadeTo(host, 400, 295, GameScreen.class);
		// The next play goes straight to the race with the chosen track remembered.
		assertEquals(2, TrackList.lastSelected);
		host.tap(300, 400);
		host.tap(440, 700);
		host.tap(250, 250);
		Settings.putInt(Settings.coinsKey, 30000);
		list = rideToTracks(host).trackList;
		for (int i = 1; i <= 3; i++) {
			host.drag(240, 200, 240, 550);
			host.frames(120);
		}
		// Track 3 costs 25000 of the 30000, leaving 5000, and its unlock is saved under
		// LockedTrack3.
		host.tap(400, 215);
		assertFalse(list.locked[3]);
		host.back();
		assertTrue(host.screen() instanceof MenuScreen);
		assertEquals(5000, Settings.getInt(Settings.coinsKey, 0));
		assertFalse(Settings.getBoolean("LockedTrack3", true));
	}
}
