package com.raltaria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.c.racing.screens.ProgressTimer;
import org.junit.Test;

public class RulesTest {
	@Test
	public void collisionsCountSharedEdgesOnlyForContains() {
		Rectangle a = new Rectangle(0, 0, 10, 10);
		assertTrue(Collisions.intersects(a, new Rectangle(9, 9, 5, 5)));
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
		assertSame(frames[2], animation.getKeyFrame(0.25f, 0));
		assertSame(frames[3], animation.getKeyFrame(0.75f, 1));
		assertEquals(3, animation.frameIndex);
		assertSame(frames[1], animation.getKeyFrame(0.95f, 0));
		assertEquals(1, animation.frameIndex);
	}

	@Test
	public void progressTimerRunsFromStartToDone() {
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
}
