/*
 * Title screen with a fixed 480 by 800 view showing one full image and two touch zones in the
 * bottom corners. A tap is unprojected into view units and tested against both zones. The left
 * zone opens GameScreen while the stored tutorialKey flag is still at its default true, clearing
 * it on the way; after that it opens MenuScreen. The right zone opens ResultsScreen. Both go
 * through a TransitionScreen with a fade-out then a fade-in.
 */
package com.c.racing.screens;

import com.raltaria.BaseGame;
import com.raltaria.Collisions;
import com.raltaria.GameApp;
import com.raltaria.GameAssets;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;

import java.util.ArrayList;

public final class MainMenuScreen extends Screen
{
	
	/**
	 * Centering the 480 by 800 camera at 240, 400 makes view units equal image pixels with the
	 * origin at bottom-left.
	 */
	OrthographicCamera camera = new OrthographicCamera(480, 800);
	Vector3 touchPoint=new Vector3();
	SpriteBatch batch;
	Rectangle playButton, scoreButton;
	
	public MainMenuScreen(BaseGame game)
	{
		super(game);
		
		camera.position.set(240, 400, 0);
		batch = game.batch;

		if (GameApp.game != null) {
			GameApp.game.trackScreen("Game Screen");
		}
		
		 
		playButton = new Rectangle(10,10,135, 70);

		 
		scoreButton = new Rectangle(330, 10, 135, 70);
	}
	
	@Override
	public final void pause() 
	{
		
	}

	@Override
	public final void resume()
	{
		
	}

	@Override
	public final void update(float deltaTime)
	{
		if (Gdx.input.justTouched()) {
			// unproject flips the screen's top-down y into camera coordinates so the rectangles
			// below can be tested directly.
			camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
		
		if (Collisions.contains(playButton, touchPoint.x, touchPoint.y))
		{
					 
					 GameAssets.buttonClickMusic.play();
					 Screen from = game.getScreen();
					 // The flag reads as true until the first play stores false, so only the first
					 // tap goes straight to GameScreen.
					 boolean tutorialDone=Settings.getBoolean(Settings.tutorialKey, true);
					 
					 Screen to;
					 if(tutorialDone)
					 {
						 Settings.putBoolean(Settings.tutorialKey, false);
						  to = new GameScreen(game);
					 }else
					 to=new MenuScreen(game);
					 ArrayList<Transitions.Transition> transitionList = new ArrayList<Transitions.Transition>();
			            transitionList.add(new Transitions.FadeOut(.5f));
			            transitionList.add(new Transitions.FadeIn(.5f));
						TransitionScreen transitionScreen=new TransitionScreen(game, from, to,transitionList);
						
						game.setScreen(transitionScreen);
				
		}
		// The two zones (x 10 to 145 and 330 to 465) do not overlap, so one tap opens at most one
		// screen.
		if (Collisions.contains(scoreButton, touchPoint.x, touchPoint.y)){
					 
					 GameAssets.buttonClickMusic.play();
					 
					 Screen from = game.getScreen();
					  Screen	to = new ResultsScreen(game);
					 ArrayList<Transitions.Transition> transitionList = new ArrayList<Transitions.Transition>();
			            transitionList.add(new Transitions.FadeOut(.5f));
			            transitionList.add(new Transitions.FadeIn(.5f));
						TransitionScreen transitionScreen=new TransitionScreen(game, from, to,transitionList);
						
						game.setScreen(transitionScreen);
				
		  }
		

		}
		

		
	}

    @Override
	public final void render(float deltaTime)
	{
    	GL20 gl = Gdx.gl;

    	gl.glClearColor(1,0,0,1);
		gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		camera.update();

		
		batch.setProjectionMatrix(camera.combined);

		batch.enableBlending();
		batch.begin();
		  // The image is drawn at the origin over a red clear.
		  batch.draw(GameAssets.help1, 0, 0);

		batch.end();
	}

    @Override
	public final void onBack()
	{
    	
    }
	
}
