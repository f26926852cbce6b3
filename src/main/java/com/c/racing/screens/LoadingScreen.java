/*
 * Shows a loading picture with a spinning tyre while libGDX's AssetManager loads the game's
 * textures, atlases, sounds and fonts. The small loading atlas is read synchronously in the
 * constructor so its sprites can draw from the first frame, while every other file is only queued.
 * Each update advances the queue. Once it finishes, GameAssets takes the loaded assets, the menu
 * screen is set and the loading atlas is disposed.
 */
package com.c.racing.screens;

import com.raltaria.BaseGame;
import com.raltaria.GameAssets;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public final class LoadingScreen extends Screen {
    SpriteBatch batch;
    AssetManager assets;
    OrthographicCamera camera;
    TextureAtlas atlas;
    Sprite loadingSprite, tyreSprite;

    public LoadingScreen(BaseGame game) {
        super(game);
        batch = game.batch;
        assets = new AssetManager();
        camera = new OrthographicCamera(480, 800);
        camera.position.set(240, 400, 0);
        // Loaded directly rather than through the manager, so it is ready before the first render
        // and is disposed by this screen itself.
        atlas = new TextureAtlas(Gdx.files.internal("data/loadingBikeRace.txt"));
        // load only queues each file; the reading happens during the assets.update calls in
        // update.
        assets.load("data/fbdefault.png", Texture.class);
        assets.load("data/bikeRace1.txt", TextureAtlas.class);
        assets.load("data/Op/store", TextureAtlas.class);
        assets.load("data/fb/fbPack", TextureAtlas.class);
        assets.load("data/buttonClick.ogg", Music.class);
        assets.load("data/carHit.ogg", Music.class);
        assets.load("data/coinCollectAndShop.ogg", Music.class);
        assets.load("data/driverFallDown.ogg", Music.class);
        assets.load("data/laserWeapon.ogg", Music.class);
        assets.load("data/lightWeapon.ogg", Music.class);
        assets.load("data/weaponSound.ogg", Music.class);
        assets.load("data/lifeCollect.ogg", Music.class);
        assets.load("data/weaponCollect.ogg", Music.class);
        assets.load("data/Menus.ogg", Music.class);
        assets.load("data/gamePlay.ogg", Music.class);
        assets.load("data/BOOST.ogg", Music.class);
        assets.load("data/cruiserbike.ogg", Music.class);
        assets.load("data/dirtBike.ogg", Music.class);
        assets.load("data/sportsBike.ogg", Music.class);
        assets.load("data/cartoonist.fnt", BitmapFont.class);
        assets.load("data/speed1.fnt", BitmapFont.class);
        assets.load("data/deadBike2.fnt", BitmapFont.class);
        assets.load("data/deadBike4.fnt", BitmapFont.class);
        assets.load("data/deadBike.fnt", BitmapFont.class);
        assets.load("data/speed2Big.fnt", BitmapFont.class);
        loadingSprite = atlas.createSprite("loading");
        loadingSprite.setPosition(0, 0);
        tyreSprite = atlas.createSprite("tyre");
        tyreSprite.setPosition(330, 530);
        // The origin is the tyre's centre, so rotate spins it in place at (330, 530).
        tyreSprite.setOrigin(tyreSprite.getWidth() / 2f, tyreSprite.getHeight() / 2f);
    }

    @Override
    public void update(float deltaTime) {
        // assets.update loads part of the queue and returns true only once every queued asset is
        // done, so this branch runs when loading completes.
        if (assets.update()) {
            GameAssets.loadAssets(assets);
            game.setScreen(new MenuScreen(game));
            // Disposed after the switch because the loading and tyre sprites draw from this
            // atlas's texture and are not needed once the menu takes over.
            atlas.dispose();
        }
    }

    @Override
    public void render(float deltaTime) {
        // render
        batch.setProjectionMatrix(camera.combined);
        camera.update();
        batch.begin();
        loadingSprite.draw(batch);
        // The tyre turns one degree clockwise per rendered frame, so its speed follows the frame
        // rate.
        tyreSprite.rotate(-1);
        tyreSprite.draw(batch);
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
    }
}
