/*
 * Timed overlays for moving between screens. Each Transition starts its ProgressTimer when built;
 * the caller advances it with frame deltas, calls draw each frame and stops once isFinished is
 * true. FadeOut darkens the outgoing screen as progress rises, and FadeIn uncovers the incoming
 * one.
 */
package com.c.racing.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.Disposable;

public final class Transitions
{
	public static class Transition implements Disposable
	{
		private ProgressTimer timer = new ProgressTimer();
		
		protected final float getProgress()
		{
			return this.timer.getProgress();
		}
		
		public Transition(float duration)
		{
			this.timer.start(duration);
		}
		
		public final void advance(float delta)
		{
			this.timer.advance(delta);
		}
		
		/**
		 * Draws nothing here; the fades render one screen and paint over it.
		 */
		public void draw(Screen currentScreen, Screen newScreen)
		{	
			
		}
		
		public final boolean isFinished()
		{
			return this.timer.isDone();
		}

		@Override
		public void dispose()
		{
			
		}
	}
	
	public static final class FadeIn extends Transition
	{
		Color color = new Color();
		
		public FadeIn(float duration)
		{
			super(duration);
		}
		
		@Override
		public final void draw(Screen currentScreen, Screen newScreen)
		{
			newScreen.render(Gdx.graphics.getDeltaTime());
			
			// Alpha falls as progress rises: at progress 0.25 the black layer is 0.75 opaque.
			color.set(0f, 0f, 0f, 1f - getProgress());

			Gdx.gl.glEnable(GL20.GL_BLEND);
			// Setting the projection to window pixels makes the rectangle cover the whole window
			// whatever camera the screen used; blending is on only for this draw so the layer
			// mixes with the screen beneath.
			ShapeDrawer.getProjection().setToOrtho2D(0f, 0f, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
			ShapeDrawer.drawRect(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), color);
			Gdx.gl.glDisable(GL20.GL_BLEND);
		}
	}
	
	public static final class FadeOut extends Transition
	{
		Color color = new Color();
		
		public FadeOut(float duration)
		{
			super(duration);
		}
		
		@Override
		public final void draw(Screen currentScreen, Screen newScreen)
		{
			currentScreen.render(Gdx.graphics.getDeltaTime());
			
			// The mirror of FadeIn: alpha equals progress, so at 0.25 the layer is a quarter
			// opaque.
			color.set(0f, 0f, 0f, getProgress());

			Gdx.gl.glEnable(GL20.GL_BLEND);
			ShapeDrawer.getProjection().setToOrtho2D(0f, 0f, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
			ShapeDrawer.drawRect(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), color);
			Gdx.gl.glDisable(GL20.GL_BLEND);
		}
	}
}
