// Starts the game in its Android host and replays an input script (host only).
// Run: mvn -q test -Dtest=PlayGame [-Dscript=FILE]. Each line of FILE is one of: frames N,
// until SCREEN [MAX_FRAMES], tap X Y, press X Y, move X Y, release X Y, hold X Y FRAMES,
// drag X1 Y1 X2 Y2, back, tilt X; '#' starts a comment. Points are in the game's 480x800 units.
package com.welrator.host;

import com.c.racing.screens.Screen;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostGLES20.class)
public class PlayGame {
	@Test
	public void play() throws Exception {
		ShadowLog.stream = System.out;
		String script = System.getProperty("script");
		List<String> lines = script == null ? Collections.singletonList("until MenuScreen")
				: Files.readAllLines(Paths.get(script));
		GameHost host = GameHost.launch();
		host.frame();
		for (String line : lines) {
			String[] w = line.replaceAll("#.*", "").trim().split("\\s+");
			if (w[0].isEmpty()) continue;
			System.out.println("> " + line.trim());
			switch (w[0]) {
			case "frames": host.frames(Integer.parseInt(w[1])); break;
			case "until":
				host.until(Class.forName("com.c.racing.screens." + w[1]).asSubclass(Screen.class),
						w.length > 2 ? Integer.parseInt(w[2]) : 3000);
				break;
			case "tap": host.tap(f(w[1]), f(w[2])); break;
			case "press": host.press(f(w[1]), f(w[2])); break;
			case "move": host.move(f(w[1]), f(w[2])); break;
			case "release": host.release(f(w[1]), f(w[2])); break;
			case "hold":
				host.press(f(w[1]), f(w[2]));
				host.frames(Integer.parseInt(w[3]));
				host.release(f(w[1]), f(w[2]));
				break;
			case "drag": host.drag(f(w[1]), f(w[2]), f(w[3]), f(w[4])); break;
			case "back": host.back(); break;
			case "tilt": host.tilt(f(w[1])); break;
			default: throw new IllegalArgumentException("unknown command: " + line);
			}
		}
		System.out.println("finished: " + (host.activity.isFinishing() ? "activity finished" : host.screen().getClass().getSimpleName()));
	}

	private static float f(String number) {
		return Float.parseFloat(number);
	}
}
