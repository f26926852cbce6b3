// The Android device for the game (host only): starts CrazyMotoRacingActivity under Robolectric,
// hands libGDX a surface (a GL10 stand-in), runs its frames on the main looper's clock and feeds it
// touches in the game's 480x800 coordinates, keys and tilt.
package com.welrator.host;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.Gdx;
import com.c.racing.screens.Screen;
import com.c.racing.screens.Settings;
import com.raltaria.GameApp;
import com.welrator.motorcycle.racing.games.free.CrazyMotoRacingActivity;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import javax.microedition.khronos.opengles.GL10;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.SensorEventBuilder;

public final class GameHost {
	/** The surface's GL10: libGDX only asks it for its version. */
	static final GL10 GL = (GL10) Proxy.newProxyInstance(GameHost.class.getClassLoader(), new Class<?>[] { GL10.class },
			(proxy, method, args) -> method.getName().equals("glGetString") ? "OpenGL ES 2.0" : null);

	public final ActivityController<CrazyMotoRacingActivity> controller;
	public final CrazyMotoRacingActivity activity;
	public final AndroidGraphics graphics;
	private final Sensor accelerometer;
	private final ShadowSensorManager sensors;
	private Screen shown;

	private GameHost() {
		// Every sound lasts an hour: Robolectric's player doubles its pending events on each loop
		// of a looping track, so tracks must not reach their end within a run.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
		accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		sensors = shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE));
		sensors.addSensor(accelerometer);
		controller = Robolectric.buildActivity(CrazyMotoRacingActivity.class).setup();
		activity = controller.get();
		graphics = (AndroidGraphics) activity.getGraphics();
		graphics.onSurfaceCreated(GL, null);
		graphics.onSurfaceChanged(GL, 480, 800);
		// A launch is a new process: Settings, initialised once per class loader, is pointed at
		// this launch's preferences.
		try {
			Field prefs = Settings.class.getDeclaredField("prefs");
			prefs.setAccessible(true);
			prefs.set(null, Gdx.app.getPreferences("bikeRacePref"));
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Starts the app as its launcher does. */
	public static GameHost launch() {
		return new GameHost();
	}

	public GameApp game() {
		return (GameApp) activity.getApplicationListener();
	}

	public Screen screen() {
		return game().getScreen();
	}

	/** Runs one 16 ms frame, on the looper's clock, and whatever the main looper has due. */
	public void frame() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
		graphics.onDrawFrame(GL);
		Screen now = screen();
		if (now != shown) {
			shown = now;
			System.out.println("screen: " + now.getClass().getSimpleName());
		}
	}

	public void frames(int count) {
		for (int i = 0; i < count; i++) frame();
	}

	/** Runs frames until a screen of the given class shows; assets load on threads, so frames wait a little. */
	public <S extends Screen> S until(Class<S> type, int maxFrames) throws InterruptedException {
		for (int i = 0; i < maxFrames && !type.isInstance(screen()); i++) {
			frame();
			Thread.sleep(2);
		}
		if (!type.isInstance(screen())) {
			throw new AssertionError("no " + type.getSimpleName() + " after " + maxFrames + " frames, at " + screen());
		}
		return type.cast(screen());
	}

	private void motion(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// Flips y from the game's upward axis to the view's downward one over the 800-high
		// surface, so y 100 becomes 700; a device passes its own screen pixels.
		MotionEvent event = MotionEvent.obtain(now, now, action, x, 800 - y, 0);
		graphics.getView().dispatchTouchEvent(event);
		event.recycle();
	}

	/** Puts a finger down at (x, y) and runs the frame that sees it. */
	public void press(float x, float y) {
		motion(MotionEvent.ACTION_DOWN, x, y);
		frame();
	}

	public void move(float x, float y) {
		motion(MotionEvent.ACTION_MOVE, x, y);
		frame();
	}

	public void release(float x, float y) {
		motion(MotionEvent.ACTION_UP, x, y);
		frame();
	}

	public void tap(float x, float y) {
		press(x, y);
		release(x, y);
	}

	/** Drags from one point to another in steps of at most 20 units. */
	public void drag(float x1, float y1, float x2, float y2) {
		press(x1, y1);
		int steps = (int) Math.ceil(Math.max(Math.abs(x2 - x1), Math.abs(y2 - y1)) / 20) + 1;
		for (int i = 1; i <= steps; i++) {
			move(x1 + (x2 - x1) * i / steps, y1 + (y2 - y1) * i / steps);
		}
		release(x2, y2);
	}

	public void key(int keyCode) {
		graphics.getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		graphics.getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		frame();
	}

	public void back() {
		key(KeyEvent.KEYCODE_BACK);
	}

	/** Tilts the device: the accelerometer's x reading. */
	public void tilt(float x) {
		SensorEvent event = SensorEventBuilder.newBuilder().setSensor(accelerometer)
				.setValues(new float[] { x, 0, 9.8f }).setTimestamp(SystemClock.elapsedRealtimeNanos()).build();
		sensors.sendSensorEventToListeners(event);
	}
}
