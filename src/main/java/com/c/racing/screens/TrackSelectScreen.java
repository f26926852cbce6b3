/*
 * Hosts the track list inside a clipped, scrollable area with a fixed header and tabs. A
 * GestureDetector feeds pans to SwipeListener, which moves the list camera and steps
 * trackList.selectedIndex. Whenever no finger is down, update eases that camera toward the
 * selected row's entry in trackOffsets. render draws the coin total, then the list clipped to
 * clipArea, then the header and tabs with this screen's fixed camera. Leaving through the bike tab
 * or the back key saves coins and lock flags first.
 */
package com.c.racing.screens;

import com.raltaria.BaseGame;
import com.raltaria.Collisions;
import com.raltaria.GameApp;
import com.raltaria.GameAssets;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;

import java.util.ArrayList;

public final class TrackSelectScreen extends Screen {

	/**
	 * Fixed camera for the header, the backButton hit test and the scissor calculation; unlike
	 * trackList.camera it never moves.
	 */
	OrthographicCamera camera;

	SpriteBatch batch;

	Vector3 touchPoint;

	TrackList trackList;
	Rectangle clipArea;
	Rectangle scissorRect = new Rectangle();
	Rectangle backButton;
	Rectangle shopButton = new Rectangle(365, 0, 120, 80);

	SwipeListener swipeListener;
	GestureDetector gestures;

	private int[] trackOffsets = new int[4];

	public int headerOffset;

	public TrackSelectScreen(final BaseGame game, int headerOffset) {
		super(game);
		this.headerOffset = headerOffset;
		camera = new OrthographicCamera(480, 800);
		camera.position.set(camera.viewportWidth / 2f, camera.viewportHeight / 2f, 0);
		this.batch = game.batch;
		touchPoint = new Vector3();

		trackList = new TrackList(batch, game, this, headerOffset);

		// Visible list region: headerOffset 0 gives y 45 to 640, and headerOffset 50 gives 45 to
		// 590.
		clipArea = new Rectangle(15, 45, 450, 595 - this.headerOffset);
		// Covers the left tab drawn at the same spot in render, so tapping it opens
		// BikeSelectScreen.
		backButton = new Rectangle(5, 730 - this.headerOffset, 240, 60);

		swipeListener = new SwipeListener();

		// Back and escape go to whatever screen is current, so during a transition the
		// TransitionScreen's empty onBack receives them.
		gestures = new GestureDetector(swipeListener) {
			@Override
			public boolean keyDown(int keycode) {
				if (keycode == Input.Keys.BACK || keycode == Input.Keys.ESCAPE) {
					game.getScreen().onBack();
				}
				return false;
			}
		};
		// camera y positions the track list snaps to, one per track
		trackOffsets[0] = 500;
		// Values fall as the index rises because later rows sit lower in the list.
		trackOffsets[1] = 150;
		trackOffsets[2] = -200;
		trackOffsets[3] = -400;

		Gdx.input.setInputProcessor(gestures);
		// Catching the back key lets keyDown handle it instead of the platform.
		Gdx.input.setCatchBackKey(true);

		if (GameApp.game != null)
			GameApp.game.trackScreen("Track Select screen");
	}

	@Override
	public final void update(float delta) {
		// The list sees the tap first and may already have replaced this screen.
		trackList.handleTouch();
		if (Gdx.input.justTouched()) {
			camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			if (Collisions.contains(backButton, touchPoint.x, touchPoint.y)) {
				trackList.saveProgress();
				Screen from = game.getScreen();
				Screen to = new BikeSelectScreen(game);
				ArrayList<Transitions.Transition> transitions = new ArrayList<Transitions.Transition>();
				transitions.add(new Transitions.FadeOut(0.5f));
				transitions.add(new Transitions.FadeIn(0.5f));
				TransitionScreen transition = new TransitionScreen(game, from, to,
						transitions);
				game.setScreen(transition);
				return;
			}
		}
		// ease the list back to the selected track while it is not being dragged
		if (!Gdx.input.isTouched()) {
			// Each frame lerp closes a snapTimer fraction of the remaining gap. Since snapTimer
			// becomes (snapTimer + delta) * 0.9, with delta 0.016 it settles near 0.144, about a
			// seventh of the gap per frame; it resets to 0 only if it exceeds 1.
			if (snapTimer <= 1) {
				Vector3 thisPos = new Vector3();
				thisPos.set(240, trackOffsets[trackList.selectedIndex], 0);
				float alpha = snapTimer;
				trackList.camera.position.lerp(thisPos, alpha);
				trackList.camera.update();
				snapTimer += delta;
				snapTimer *= 0.9f;
			} else

			{
				snapTimer = 0;
			}
		}

	}

	@Override
	public final void render(float deltaTime) {
		GL20 gl = Gdx.gl;
		gl.glClearColor(0, 0, 0, 0);
		gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		batch.begin();
		GameAssets.baseSprite.draw(batch);
		GameAssets.totalCoinsSprite.draw(batch);
		GameAssets.speed2BigFont.setColor(Color.WHITE);
		GameAssets.speed2BigFont.draw(batch, trackList.coins + "", 220,
				690 - trackList.scrollOffset);
		batch.end();

		// The scissor is computed with the fixed camera, so rows scrolled outside clipArea are cut
		// off; the header drawn after popScissors is not clipped.
		ScissorStack.calculateScissors(camera, batch.getTransformMatrix(),
				clipArea, scissorRect);
		ScissorStack.pushScissors(scissorRect);

		trackList.render();

		batch.flush();

		ScissorStack.popScissors();

		camera.update();
		batch.setProjectionMatrix(camera.combined);
		batch.enableBlending();
		batch.begin();

		batch.draw(GameAssets.pausePageStrip, 5, 25);
		batch.draw(GameAssets.pausePageStrip, 5, 780 - trackList.scrollOffset);

		batch.draw(GameAssets.pausePageStrip, 5, 700 - this.headerOffset);

		batch.draw(GameAssets.bikeBtnNormal, 5, 730 - this.headerOffset);

		batch.draw(GameAssets.trackBtnHighlight, 220,
				730 - this.headerOffset);

		batch.end();
	}

	/**
	 * Lerp fraction used by the snapping in update.
	 */
	float snapTimer;

	@Override
	public final void pause() {

	}

	@Override
	public final void resume() {

	}

	@Override
	public final void onBack() {
		// Like the back button, the back key stores coins and lock flags before leaving.
		trackList.saveProgress();
		game.setScreen(new MenuScreen(game));
	}

	final class SwipeListener implements GestureDetector.GestureListener {

		@Override
		public final boolean touchDown(float x, float y, int pointer, int button) {
			return false;
		}

		@Override
		public final boolean tap(float x, float y, int count, int button) {
			return false;
		}

		@Override
		public final boolean longPress(float x, float y) {
			return false;
		}

		@Override
		public final boolean fling(float velocityX, float velocityY, int button) {
			return false;
		}

		@Override
		public final boolean pan(float x, float y, float deltaX, float deltaY) {
			// After the flip, dragging up makes deltaY positive, which lowers the camera y and
			// moves the rows up; moves of 5 px or less are ignored.
			deltaY = -deltaY;
			if (Math.abs(deltaY) > 5) {
				trackList.camera.position.y -= deltaY;
				trackList.camera.update();
				// Moving 10 px past the selected offset steps the selection by one: from row 1
				// (150), a camera y of 161 selects row 0, and below 140 it selects row 2.
				if (deltaY < -1) {
					if ((trackList.camera.position.y > trackOffsets[trackList.selectedIndex] + 10)
							&& trackList.selectedIndex != 0)
						trackList.selectedIndex--;
				} else if (deltaY >= 0) {
					if ((trackList.camera.position.y < trackOffsets[trackList.selectedIndex] - 10)
							&& trackList.selectedIndex != 3)
						trackList.selectedIndex++;
				}
				return false;
			}
			return false;
		}

		@Override
		public final boolean panStop(float x, float y, int pointer, int button) {
			return false;
		}

		@Override
		public final void pinchStop() {
		}

		@Override
		public final boolean zoom(float initialDistance, float distance) {
			return false;
		}

		@Override
		public final boolean pinch(Vector2 initialPointer1,
				Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2) {
			return false;
		}
	}
}
