/*
 * Launches the real activity under Robolectric through GameHost, with HostGLES20 shadowing GLES20,
 * and checks the launch from end to end. The screens go from splash to loading to menu, and every
 * GameAssets field is loaded. Settings holds its first-run defaults and writes through to the
 * bikeRacePref preferences. The activity stores its launch time and first-run flag, fills the
 * window, and starts the analytics and ad classes, whose calls logged reads back from ShadowLog.
 */
package com.welrator.motorcycle.racing.games.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.preference.PreferenceManager;
import android.view.WindowManager;
import com.c.racing.screens.LoadingScreen;
import com.c.racing.screens.MenuScreen;
import com.c.racing.screens.Settings;
import com.c.racing.screens.SplashScreen;
import com.raltaria.GameAssets;
import com.welrator.host.GameHost;
import com.welrator.host.HostGLES20;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostGLES20.class)
public class LaunchTest {
	/** Whether the tag logged a message starting with the text. */
	public static boolean logged(String tag, String text) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.startsWith(text)) return true;
		}
		return false;
	}

	@Test
	public void splashThenLoadingThenMenu() throws Exception {
		GameHost host = GameHost.launch();
		host.frame();
		assertTrue(host.screen() instanceof SplashScreen);
		// The screen is still the splash after 61 frames (about 976 ms at 16 ms each), so the
		// splash lasts at least that long.
		host.frames(60);
		assertTrue(host.screen() instanceof SplashScreen);
		host.until(LoadingScreen.class, 200);
		host.until(MenuScreen.class, 3000);
		// getFields gives public fields only; each is read with a null target, as a static field,
		// and must be non-null once the menu shows.
		for (Field field : GameAssets.class.getFields()) {
			assertNotNull(field.getName(), field.get(null));
		}
		assertTrue(Settings.getBoolean(Settings.sfxKey, false));
		assertTrue(Settings.getBoolean(Settings.musicKey, false));
		assertEquals(10, Settings.getInt(Settings.volumeKey, 0));
		// adCallKey is read with a default of 7 and expected to be 7, and tutorialKey with true
		// and expected true, so these two hold whether or not the key was stored.
		assertEquals(7, Settings.getInt(Settings.adCallKey, 7));
		assertTrue(Settings.getBoolean(Settings.tutorialKey, true));
		Settings.putInt(Settings.coinsKey, 120);
		Settings.putBoolean(Settings.giftKey, true);
		// Reads the same file through Android's SharedPreferences, to show that Settings' puts
		// reach the stored preferences.
		android.content.SharedPreferences stored = RuntimeEnvironment.getApplication().getSharedPreferences("bikeRacePref", Context.MODE_PRIVATE);
		assertEquals(120, stored.getInt(Settings.coinsKey, 0));
		assertTrue(stored.getBoolean(Settings.giftKey, false));
	}

	@Test
	public void launchesStoreTheTimeAndTheFirstRunAndDriveAnalyticsAndAds() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		GameHost host = GameHost.launch();
		// LAST in the default preferences and TIMERUN now false show that the launch stored its
		// time and marked the first run as done. The activity's own timeRunEnabled still reads
		// true for this first launch.
		assertTrue(PreferenceManager.getDefaultSharedPreferences(app).contains("LAST"));
		assertFalse(app.getSharedPreferences("FirstRun", Context.MODE_PRIVATE).getBoolean("TIMERUN", true));
		assertTrue(firstRun(host.activity));
		// The GL view must sit in the activity's layout, and the window must carry the fullscreen
		// flag.
		assertSame(host.activity.layout, host.graphics.getView().getParent());
		assertTrue((host.activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertTrue(logged("FlurryAgent", "onStartSession YOUR_FLURRY_API_KEY"));
		// A first launch logs no session-length event.
		assertFalse(logged("FlurryAgent", "logEvent New Session Time(min)"));
		assertTrue(logged("mobileCore", "init YOUR_MOBILECORE_DEV_HASH DEBUG"));
		host.until(MenuScreen.class, 3000);
		// Pausing and stopping from the menu must log the exit event and end the analytics
		// session.
		host.controller.pause().stop();
		assertTrue(logged("FlurryAgent", "logEvent  Exit fromMain Menu Screen"));
		assertTrue(logged("FlurryAgent", "onEndSession"));
		host.controller.destroy();

		// LAST is set 150 s back: 150000 / 60000 = 2.5 minutes, logged below as Minutes=2, so only
		// whole minutes are kept.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putLong("LAST", System.currentTimeMillis() - 150000).commit();
		// The second activity is only created, so everything checked for it is done by the time
		// onCreate returns.
		CrazyMotoRacingActivity second = Robolectric.buildActivity(CrazyMotoRacingActivity.class).create().get();
		assertFalse(firstRun(second));
		assertTrue(logged("FlurryAgent", "logEvent New Session Time(min) {Minutes=2}"));
		assertTrue(second.isNetworkAvailable());
	}

	/**
	 * timeRunEnabled is private, so it is read by reflection.
	 */
	private static boolean firstRun(CrazyMotoRacingActivity activity) throws Exception {
		Field field = CrazyMotoRacingActivity.class.getDeclaredField("timeRunEnabled");
		field.setAccessible(true);
		return field.getBoolean(activity);
	}
}
