/*
 * Results screen on a fixed 480 by 800 view showing one full image with a single retry zone at the
 * bottom right. A tap is unprojected into view units. A tap on the zone routes like the main
 * menu's play zone: GameScreen the first time, when the tutorialKey flag is cleared, and
 * MenuScreen after that, through a fade-out then fade-in transition.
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

public final class ResultsScreen extends Screen
{
	
	OrthographicCamera camera = new OrthographicCamera(480, 800);
	Vector3 touchPoint=new Vector3();
	SpriteBatch batch;
	Rectangle retryButton;
	
	public ResultsScreen(BaseGame game)
	{
		super(game);
		
		camera.position.set(240, 400, 0);
		batch = game.batch;

		if (GameApp.game != null) {
			GameApp.game.trackScreen("Game Screen");
		}
		
		 
		// The zone covers x 330 to 465 and y 10 to 80 in view units.
		retryButton = new Rectangle(330, 10, 135, 70);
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
			camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
		
		if (Collisions.contains(retryButton, touchPoint.x, touchPoint.y))
		{
					 
					 GameAssets.buttonClickMusic.play();
					 // Reading true, the default, means no play has stored false yet.
					 boolean tutorialDone=Settings.getBoolean(Settings.tutorialKey, true);
					 Screen from = game.getScreen();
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
		  batch.draw(GameAssets.help2, 0, 0);

		batch.end();
	}

    @Override
	public final void onBack()
	{
    	
    }
	
}
