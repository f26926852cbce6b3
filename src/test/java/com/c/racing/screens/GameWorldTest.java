/*
 * Exercises GameWorld and its bodies directly, without a screen. setUp gives the world sound
 * assets from RulesTest, an input proxy that records vibrate durations, loaded natives, a camera
 * and fixed static bike choices, then builds a fresh world. Tests either empty the generated road
 * and place their own coins, pickups, hearts and traffic, or use what the level built. They then
 * step update() and check score, lives and the world's lists. Further tests pin the paddle's speed
 * caps, level thresholds, hit handling and each body's bounding box.
 */
package com.c.racing.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.raltaria.GameAssets;
import com.raltaria.RulesTest;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;

public class GameWorldTest {
	private final List<Integer> vibrations = new ArrayList<Integer>();
	private GameWorld world;

	@Before
	public void setUp() {
		GameAssets.carHitMusic = RulesTest.music();
		GameAssets.coinCollectMusic = RulesTest.music();
		GameAssets.weaponCollectMusic = RulesTest.music();
		GameAssets.lifeCollectMusic = RulesTest.music();
		GameAssets.boostMusic = RulesTest.music();
		// Every Input call returns null; only vibrate is recorded, with its duration, so hit tests
		// can count vibrations.
		Gdx.input = (Input) Proxy.newProxyInstance(Input.class.getClassLoader(), new Class<?>[] { Input.class },
				(proxy, method, args) -> {
					if (method.getName().equals("vibrate")) vibrations.add((Integer) args[0]);
					return null;
				});
		GdxNativesLoader.load();
		WorldRenderer.camera = new OrthographicCamera(15, 25);
		WorldRenderer.camera.position.y = -100;
		// Static bike choices are reset before each world is built so tests do not depend on each
		// other's order.
		BikeUpgradePanel.selectedBike = 1;
		Bike.bikeType = 2;
		world = new GameWorld();
	}

	/**
	 * Removes generated coins, pickups, hearts and traffic so a test sees only what it adds; roads
	 * stay.
	 */
	private void emptyRoad() {
		world.blocks.clear();
		world.coins.clear();
		world.powerUps.clear();
		world.bubbles.clear();
	}

	private static void assertBounds(Rectangle bounds, float x, float y, float width, float height) {
		assertEquals(x, bounds.x, 1e-4);
		assertEquals(y, bounds.y, 1e-4);
		assertEquals(width, bounds.width, 1e-4);
		assertEquals(height, bounds.height, 1e-4);
	}

	@Test
	public void levelIsBuiltFromRoadsTrafficAndPickups() {
		assertEquals(0, world.roads.get(0).position.y, 0);
		// Road pieces are 9.375 apart, which the recycling test relies on.
		assertEquals(9.375f, world.roads.get(1).position.y - world.roads.get(0).position.y, 1e-4);
		for (Obstacle block : world.blocks) {
			assertTrue(block.position.y < 1000 + 17);
			// Traffic sits on lanes at x = 3 + 2.7·k; for example, x = 8.4 gives lane 2.0, a whole
			// number.
			float lane = (block.position.x - 3) / 2.7f;
			assertEquals(Math.round(lane), lane, 1e-4);
			assertTrue(block.variant >= 1 && block.variant <= 4 || block.variant >= 9 && block.variant <= 12);
		}
		assertEquals(420.4f, world.coins.get(0).position.y, 1e-4);
		for (Car pickup : world.powerUps) assertTrue(pickup.variant >= 1 && pickup.variant <= 3);
		for (int i = 0; i < 200; i++) {
			// Every draw lies strictly between the two arguments, from 9 to 12.
			int value = world.randomRange(13, 8);
			assertTrue(value >= 9 && value <= 12);
		}
		assertEquals(TrackList.lastSelected, HudBar.track);
	}

	@Test
	public void pickupsScoreAndAreCapped() {
		emptyRoad();
		// At (7.5, 0.5) the pickup overlaps the rider's start, so one short update collects it.
		world.coins.add(new Coin(7.5f, 0.5f));
		world.update(0.001f, 0);
		assertEquals(1, world.coinsCollected);
		assertEquals(50, world.score);
		assertTrue(world.coins.isEmpty());
		world.powerLevels[1] = 3;
		world.powerUps.add(new Car(7.5f, 0.5f, 2));
		world.update(0.001f, 0);
		// Power-up variant 2 raises powerLevels[1], here from 3 to 6.
		assertEquals(6, world.powerLevels[1]);
		world.powerLevels[0] = 7;
		world.powerUps.add(new Car(7.5f, 0.5f, 1));
		world.update(0.001f, 0);
		// Variant 1 raises powerLevels[0], which goes from 7 to 10.
		assertEquals(10, world.powerLevels[0]);
		world.bubbles.add(new Bubble(7.5f, 0.5f));
		world.update(0.001f, 0);
		assertEquals(4, world.player.lives);
		world.player.lives = 2;
		world.bubbles.add(new Bubble(7.5f, 0.5f));
		world.update(0.001f, 0);
		assertEquals(3, world.player.lives);
		// The coin, two power-ups and two hearts take the score from 0 to 250, with the coin alone
		// giving 50.
		assertEquals(250, world.score);
	}

	@Test
	public void pickupsLeftBehindMakeWayForTheOnesAhead() {
		world.blocks.clear();
		// With traffic cleared, the rider is moved onto pickups deep in the generated lists; each
		// must be collected or dropped from its list.
		Coin coin = world.coins.get(250);
		world.player.position.set(coin.position.x, coin.position.y);
		world.update(0.001f, 0);
		assertTrue(world.collectedCoins.contains(coin));
		Car pickup = world.powerUps.get(25);
		world.player.position.set(pickup.position.x, pickup.position.y);
		world.update(0.001f, 0);
		assertFalse(world.powerUps.contains(pickup));
		Bubble heart = world.bubbles.get(25);
		world.player.position.set(heart.position.x, heart.position.y);
		world.update(0.001f, 0);
		assertFalse(world.bubbles.contains(heart));
	}

	@Test
	public void trafficIsPassedShotOrHit() {
		emptyRoad();
		// This obstacle is behind the rider at y = -5: two updates score 100 for passing it and
		// deactivate it.
		Obstacle passed = new Obstacle(3, -5, 1);
		world.blocks.add(passed);
		world.update(0.001f, 0);
		world.update(0.001f, 0);
		assertEquals(100, world.score);
		assertFalse(passed.active);

		Obstacle shot = new Obstacle(11.1f, 10, 1);
		world.blocks.add(shot);
		// A chaser on the obstacle's spot shoots it: it scores 100 more, sets movement to 1 and
		// the chaser is used up.
		world.chasers.add(new Bike(11.1f, 10));
		world.update(0.001f, 0);
		assertEquals(200, world.score);
		assertEquals(1, shot.movement);
		assertTrue(world.chasers.isEmpty());
		// Seven 0.1 s steps move the shot obstacle out of blocks and into removedBlocks.
		for (int i = 0; i < 7; i++) world.update(0.1f, 0);
		assertFalse(world.blocks.contains(shot));
		assertTrue(world.removedBlocks.contains(shot));
		assertEquals(2, world.blocks.size());

		world.player.position.set(7.5f, 0);
		// Bounds are set by hand so the variant 99 obstacle at x = 8.685 overlaps them.
		world.player.bounds.setPosition(6.86f, -1.59f);
		world.blocks.add(new Obstacle(8.685f, 0, 99));
		world.update(0.001f, 0);
		assertEquals(3, world.player.lives);
		assertEquals(2, world.player.moveState);
		// A hit costs a life, sets moveState to 2, takes 10 points (200 to 190) and vibrates once
		// for 100 ms.
		assertEquals(190, world.score);
		assertEquals(1, vibrations.size());
		assertEquals(100, (int) vibrations.get(0));
	}

	@Test
	public void roadsBehindTheRiderAreRecycled() {
		emptyRoad();
		world.player.position.y = 99;
		world.update(0.001f, 0);
		// At y = 99 eight pieces are passed and recycled, so the first road now starts at 8 ×
		// 9.375 = 75.
		assertEquals(8, world.passedRoads.size());
		assertEquals(75, world.roads.get(0).position.y, 1e-4);
	}

	@Test
	public void paddleSpeedIsCappedPerTrackAndRisesWithLevels() {
		Paddle bike = new Paddle(1);
		// Resetting y every step keeps level 0, so only the cap is measured: 18 normally and 26 in
		// mode 4, shown on the HUD as 40 and 50.
		for (int i = 0; i < 500; i++) {
			bike.step(0.016f);
			bike.position.y = 0;
		}
		assertEquals(18, bike.velocity.y, 0);
		assertEquals(40, HudBar.speed, 0);
		bike.speedMode = 4;
		for (int i = 0; i < 500; i++) {
			bike.step(0.016f);
			bike.position.y = 0;
		}
		assertEquals(26, bike.velocity.y, 0);
		assertEquals(50, HudBar.speed, 0);

		Paddle levels = new Paddle(5);
		// Each pair is a height and its expected level: levels begin at 300, 1400 and 3000.
		int[][] levelAtHeight = { { 299, 0 }, { 300, 1 }, { 1399, 1 }, { 1400, 2 }, { 2999, 2 }, { 3000, 3 } };
		for (int[] step : levelAtHeight) {
			levels.position.y = step[0];
			levels.step(0.001f);
			assertEquals(step[1], levels.level);
		}
		assertTrue(levels.levelUp);
		// At level 3 both caps are 9 above their level 0 values of 18 and 26.
		assertEquals(18 + 9, levels.lowY);
		assertEquals(26 + 9, levels.highY);
	}

	@Test
	public void paddleBouncesAndStunsOnePerHit() {
		Paddle bike = new Paddle(1);
		// After three hits in one go, lives drop only once, and the next step moves left at -25.
		bike.bounceLeft();
		bike.bounceRight();
		bike.stun();
		assertEquals(3, bike.lives);
		assertEquals(2, bike.moveState);
		assertTrue(bike.hit);
		assertFalse(bike.canMove);
		bike.step(0.016f);
		assertEquals(-25, bike.velocity.x, 0);
		assertEquals(0, bike.moveState);
		bike.bounceRight();
		bike.step(0.016f);
		assertEquals(25, bike.velocity.x, 0);
		assertEquals(2, bike.lives);

		Paddle stunned = new Paddle(1);
		stunned.velocity.y = 10;
		stunned.stun();
		assertEquals(3, stunned.lives);
		assertFalse(stunned.ready);
		stunned.step(0.016f);
		assertEquals(0, stunned.velocity.y, 0);
		// A stun halts forward motion: velocity and position stay 0 until more than 1000 ms pass,
		// and then ready is true again.
		assertEquals(0, stunned.position.y, 0);
		stunned.stunStartMillis -= 1001;
		stunned.step(0.016f);
		assertTrue(stunned.ready);
		assertEquals(0, stunned.position.y, 0);
	}

	@Test
	public void boundsFollowTheVariant() {
		// The paddle's box is centred on x = 7.5: it starts at 7.5 - 0.7 and is 1.4 wide.
		assertBounds(new Paddle(6).bounds, 7.5f - 0.7f, -1.855f, 1.4f, 3.71f);
		assertBounds(new Paddle(10).bounds, 7.5f - 0.605f, -1.625f, 1.21f, 3.25f);
		assertBounds(new Obstacle(0, 0, 1).bounds, -0.875f, -1.14f, 1.125f, 2.75f);
		assertBounds(new Obstacle(0, 0, 9).bounds, -0.4525f, -2.2f, 0.9375f, 3.718f);
		assertBounds(new Obstacle(0, 0, 13).bounds, -0.685f, -1.42f, 1.37f, 2.84f);
		assertBounds(new Car(0, 0, 3).bounds, -1.03f, -1.0625f, 2.06f, 2.125f);
		assertBounds(new Car(0, 0, 7).bounds, -1.045f, -1.0625f, 2.09f, 2.125f);
		Bike.bikeType = 1;
		assertBounds(new Bike(0, 0).bounds, -0.935f, -1.23f, 1.87f, 2.46f);
		Bike.bikeType = 3;
		Bike beam = new Bike(0, 0);
		// Bike type 3 stays put when moved and its box reaches 14.75 up from y = 1.5; type 2 moves
		// 20 in 0.5 s.
		beam.move(0.5f);
		assertEquals(0, beam.position.y, 0);
		assertBounds(beam.bounds, -1.2f + 0.35f, 1.5f, 2.40f, 14.75f);
		Bike.bikeType = 2;
		Bike missile = new Bike(0, 0);
		missile.move(0.5f);
		assertEquals(20, missile.position.y, 1e-4);
	}
}
