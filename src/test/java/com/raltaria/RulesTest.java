/*
 * Unit checks of game rules that need no device: Collisions' rectangle and point tests,
 * Animation's choice of frame by elapsed time and mode, ProgressTimer's progress, and
 * GameAssets.applyVolumes. The volume test replaces every GameAssets sound with a Proxy Music from
 * music(), which records each setVolume call in the shared volumes map. assertVolumes then reads
 * that map back group by group.
 */
package com.raltaria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.c.racing.screens.ProgressTimer;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;

public class RulesTest {
	@Test
	public void collisionsCountSharedEdgesOnlyForContains() {
		Rectangle a = new Rectangle(0, 0, 10, 10);
		assertTrue(Collisions.intersects(a, new Rectangle(9, 9, 5, 5)));
		// Rectangles that only touch at x = 10 or y = 10 do not intersect, while the one at (9, 9)
		// overlaps by one unit; contains, below, counts boundary points from 0 to 10 inclusive.
		assertFalse(Collisions.intersects(a, new Rectangle(10, 0, 5, 5)));
		assertFalse(Collisions.intersects(a, new Rectangle(0, 10, 5, 5)));
		assertTrue(Collisions.contains(a, 10, 10));
		assertTrue(Collisions.contains(a, 0, 5));
		assertFalse(Collisions.contains(a, 10.01f, 5));
		assertFalse(Collisions.contains(a, 5, -0.01f));
	}

	@Test
	public void animationStopsOnLastFrameOrLoops() {
		TextureRegion[] frames = { new TextureRegion(), new TextureRegion(), new TextureRegion(), new TextureRegion() };
		Animation animation = new Animation(0.1f, frames);
		// At 0.1 per frame, 0.25 gives frame 2 (floor of 2.5). Mode 1 at 0.75 would give frame 7
		// but stays on the last frame, 3. Mode 0 at 0.95 gives frame 9, which wraps to 9 mod 4 =
		// 1. frameIndex holds the index last returned.
		assertSame(frames[2], animation.getKeyFrame(0.25f, 0));
		assertSame(frames[3], animation.getKeyFrame(0.75f, 1));
		assertEquals(3, animation.frameIndex);
		assertSame(frames[1], animation.getKeyFrame(0.95f, 0));
		assertEquals(1, animation.frameIndex);
	}

	@Test
	public void progressTimerRunsFromStartToDone() {
		// A new timer is already done. After start(2), an advance of 0.5 gives 0.5 / 2 = 0.25.
		// Advancing past the length caps progress at 1. A zero-length start reads as full progress
		// and is done after any advance, even one of 0.
		ProgressTimer timer = new ProgressTimer();
		assertTrue(timer.isDone());
		timer.start(2f);
		assertFalse(timer.isDone());
		timer.advance(0.5f);
		assertEquals(0.25f, timer.getProgress(), 1e-6);
		timer.advance(5f);
		assertTrue(timer.isDone());
		assertEquals(1f, timer.getProgress(), 1e-6);
		timer.start(0f);
		assertEquals(1f, timer.getProgress(), 1e-6);
		timer.advance(0f);
		assertTrue(timer.isDone());
	}

	/**
	 * Static and shared by every call to music(), so later applyVolumes calls overwrite the
	 * earlier entries for the same proxy.
	 */
	private static final Map<Music, Float> volumes = new HashMap<Music, Float>();

	/**
	 * hashCode and equals are answered by identity. The handler's default null cannot be unboxed
	 * to an int or a boolean, and the map needs each proxy to be its own key.
	 */
	public static Music music() {
		return (Music) Proxy.newProxyInstance(Music.class.getClassLoader(), new Class<?>[] { Music.class }, (proxy, method, args) -> {
			if (method.getName().equals("setVolume")) volumes.put((Music) proxy, (Float) args[0]);
			if (method.getName().equals("hashCode")) return System.identityHashCode(proxy);
			if (method.getName().equals("equals")) return proxy == args[0];
			return null;
		});
	}

	/**
	 * Groups as the test expects them: menu music, game music, the three bike engines and six
	 * plain effects each share a level; the laser plays at 0.4 of the effect level, and light
	 * weapon, weapon sound and boost at 0.2.
	 */
	private static void assertVolumes(float menu, float game, float engine, float effect) {
		assertEquals(menu, volumes.get(GameAssets.menusMusic), 1e-6);
		assertEquals(game, volumes.get(GameAssets.gamePlayMusic), 1e-6);
		for (Music m : new Music[] { GameAssets.cruiserBikeMusic, GameAssets.dirtBikeMusic, GameAssets.sportsBikeMusic })
			assertEquals(engine, volumes.get(m), 1e-6);
		for (Music m : new Music[] { GameAssets.buttonClickMusic, GameAssets.carHitMusic, GameAssets.driverFallDownMusic,
				GameAssets.lifeCollectMusic, GameAssets.weaponCollectMusic, GameAssets.coinCollectMusic })
			assertEquals(effect, volumes.get(m), 1e-6);
		assertEquals(0.4f * effect, volumes.get(GameAssets.laserWeaponMusic), 1e-6);
		for (Music m : new Music[] { GameAssets.lightWeaponMusic, GameAssets.weaponSoundMusic, GameAssets.boostMusic })
			assertEquals(0.2f * effect, volumes.get(m), 1e-6);
	}

	@Test
	public void applyVolumesSetsMusicByLevelAndEffectsOnOrOff() {
		// Each of the fifteen sounds gets its own recording proxy, so assertVolumes can read back
		// what applyVolumes set on it.
		GameAssets.menusMusic = music(); GameAssets.gamePlayMusic = music(); GameAssets.cruiserBikeMusic = music();
		GameAssets.dirtBikeMusic = music(); GameAssets.sportsBikeMusic = music(); GameAssets.buttonClickMusic = music();
		GameAssets.carHitMusic = music(); GameAssets.driverFallDownMusic = music(); GameAssets.laserWeaponMusic = music();
		GameAssets.lightWeaponMusic = music(); GameAssets.weaponSoundMusic = music(); GameAssets.lifeCollectMusic = music();
		GameAssets.weaponCollectMusic = music(); GameAssets.boostMusic = music(); GameAssets.coinCollectMusic = music();
		// The arguments are level, effects on, music on. The last two calls show this: false in
		// the second place zeroes only effects, and false in the third zeroes menu, game and
		// engine sounds.
		GameAssets.applyVolumes(10, true, true);
		assertVolumes(1f, 0.3f, 0.3f, 1f);
		GameAssets.applyVolumes(5, true, true);
		assertVolumes(0.6f, 0.2f, 0.2f, 1f);
		// Level 7 gives the same volumes as 5; level 1 silences everything, effects included,
		// though both switches are on.
		GameAssets.applyVolumes(7, true, true);
		assertVolumes(0.6f, 0.2f, 0.2f, 1f);
		GameAssets.applyVolumes(1, true, true);
		assertVolumes(0f, 0f, 0f, 0f);
		GameAssets.applyVolumes(10, true, false);
		assertVolumes(0f, 0f, 0f, 1f);
		GameAssets.applyVolumes(10, false, true);
		assertVolumes(1f, 0.3f, 0.3f, 0f);
	}
}
