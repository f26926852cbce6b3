/*
 * Runs the main menu, whose three buttons lead through one-second fade-out and fade-in transitions
 * to the bike selection screen, MenuScreen2 and MainMenuScreen. The constructor makes the game the
 * input processor, starts the menu music and shows an ad when a platform game is present. update
 * reacts only to new taps, tested against fixed rectangles in a 480 by 800 camera space. render
 * draws the pressed look from the raw pointer position scaled into the same space. Back stops the
 * music and asks the platform to exit.
 */
package com.c.racing.screens;

import com.raltaria.BaseGame;
import com.raltaria.Collisions;
import com.raltaria.GameApp;
import com.raltaria.GameAssets;
import com.c.racing.screens.Transitions.FadeIn;
import com.c.racing.screens.Transitions.FadeOut;
import com.c.racing.screens.Transitions.Transition;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;

import java.util.ArrayList;

public final class MenuScreen extends Screen {
    float stateTime;
    OrthographicCamera camera;
    Vector3 touchPoint;
    SpriteBatch batch;
    Rectangle playBounds, settingsBounds, helpBounds;

    public MenuScreen(BaseGame game) {
        super(game);
        camera = new OrthographicCamera(480, 800);
        camera.position.set(240, 400, 0);
        touchPoint = new Vector3();
        batch = game.batch;
        if (GameApp.game != null) {
            GameApp.game.trackScreen("Main Menu Screen");
        }
        // Input events go to the game object from here on.
        Gdx.input.setInputProcessor(game);
        GameAssets.menusMusic.play();

        // All three buttons are 204 by 85 at x 275, stacked with play at y 465 to 550, settings at
        // 325 to 410 and help at 180 to 265.
        playBounds = new Rectangle(275, 465, 204, 85);
        settingsBounds = new Rectangle(275, 320 + 5, 204, 85);
        helpBounds = new Rectangle(275, 175 + 5, 204, 85);
        if(GameApp.game!=null) {
            GameApp.game.showAd();
        }
    }

    @Override
    public void update(float deltaTime) {
        if (Gdx.input.justTouched()) {
            // Converting only on a new tap turns the pixel position into camera coordinates before
            // the rectangle tests.
            camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
            // start game button
            if (Collisions.contains(playBounds, touchPoint.x, touchPoint.y)) {
                // Each button stops the menu music and plays the click before building a
                // transition from the current screen to its target.
                GameAssets.menusMusic.stop();
                GameAssets.buttonClickMusic.play();
                Screen previous = game.getScreen();
                BikeSelectScreen mainScreen = new BikeSelectScreen(game);
                ArrayList<Transition> transitions = new ArrayList<Transitions.Transition>();
                transitions.add(new FadeOut(1.0f));
                transitions.add(new FadeIn(1.0f));
                TransitionScreen screen = new TransitionScreen(game, previous, mainScreen, transitions);
                game.setScreen(screen);
            } else if (Collisions.contains(settingsBounds, touchPoint.x, touchPoint.y)) {
                GameAssets.menusMusic.stop();
                GameAssets.buttonClickMusic.play();
                Screen previous = game.getScreen();
                MenuScreen2 mainScreen = new MenuScreen2(game);
                ArrayList<Transition> transitions = new ArrayList<Transitions.Transition>();
                transitions.add(new FadeOut(1.0f));
                transitions.add(new FadeIn(1.0f));
                TransitionScreen screen = new TransitionScreen(game, previous, mainScreen, transitions);
                game.setScreen(screen);
            } else if (Collisions.contains(helpBounds, touchPoint.x,
                    touchPoint.y)) {
                GameAssets.menusMusic.stop();
                GameAssets.buttonClickMusic.play();
                Screen previous = game.getScreen();
                MainMenuScreen mainScreen = new MainMenuScreen(game);
                ArrayList<Transition> transitions = new ArrayList<Transitions.Transition>();
                transitions.add(new FadeOut(1.0f));
                transitions.add(new FadeIn(1.0f));
                TransitionScreen screen = new TransitionScreen(game, previous, mainScreen, transitions);
                game.setScreen(screen);
            }
        }
    }

    @Override
    public void render(float deltaTime) {
        GL20 gl = Gdx.gl;
        // Clears to red; the full-screen background drawn next covers it.
        gl.glClearColor(1, 0, 0, 1);
        gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        camera.update();
        batch.setProjectionMatrix(camera.combined);
        batch.enableBlending();
        batch.begin();
        // background
        batch.draw(GameAssets.mainMenu, 0, 0, 480, 800);
        camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
        // stateTime accumulates across frames and picks the current frame of the pressed-tyre
        // animation.
        stateTime += deltaTime;
        // play button
        float touch1_X = Gdx.input.getX(0) / (float) Gdx.graphics.getWidth()
                * 480;
        // Pointer 0 is mapped into the 480 by 800 space by plain scaling with y flipped, not
        // through the camera. On a 960 by 1600 display, a touch at (700, 550) gives x 350 and y
        // 800 - 275 = 525, inside the play range.
        float touch1_Y = 800 - Gdx.input.getY(0) / (float) Gdx.graphics.getHeight()
                * 800;
        // The pressed test uses strict bounds that match the play rectangle and runs on every
        // frame the pointer is down, apart from update's justTouched check; settings and help
        // repeat the pattern.
        if (Gdx.input.isTouched(0) && touch1_X > 275
                && touch1_X < 479 && touch1_Y > 465 && touch1_Y < 550) {
            TextureRegion buttonLogo = GameAssets.tyreOverlayAnimation
                    .getKeyFrame(stateTime, 0);
            batch.draw(buttonLogo, 275, 465);

        } else {
            // The idle tyre is drawn 5 units lower than the pressed frame (460 against 465), and
            // the settings and help idle tyres keep the same offset.
            batch.draw(GameAssets.tyreNormal, 275, 460);
        }
        // settings button
        if (Gdx.input.isTouched(0) && touch1_X > 275
                && touch1_X < 479 && touch1_Y > 325 && touch1_Y < 410) {
            TextureRegion buttonLogo = GameAssets.tyreOverlayAnimation
                    .getKeyFrame(stateTime, 0);
            batch.draw(buttonLogo, 275, 320 + 5);

        } else {
            batch.draw(GameAssets.tyreNormal, 275, 320);
        }
        // help button
        if (Gdx.input.isTouched(0) && touch1_X > 275
                && touch1_X < 479 && touch1_Y > 180 && touch1_Y < 265) {
            TextureRegion buttonLogo = GameAssets.tyreOverlayAnimation
                    .getKeyFrame(stateTime, 0);
            batch.draw(buttonLogo, 275, 180);

        } else {
            batch.draw(GameAssets.tyreNormal, 275, 175);
        }

        // The labels are drawn after the tyres so the text sits on top.
        GameAssets.speed1Font.draw(batch, "PLAY", 337, 505);
        GameAssets.speed1Font.draw(batch, "SETTINGS", 322, 370);
        GameAssets.speed1Font.draw(batch, "HELP", 337, 225);
        batch.end();
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {
    }

    @Override
    public void onBack() {
        // Stops the menu music first, then asks the platform game to exit when one is present;
        // with none, only the music stops.
        GameAssets.menusMusic.stop();
        if(GameApp.game!=null){
            GameApp.game.onExit();
        }
    }
}
