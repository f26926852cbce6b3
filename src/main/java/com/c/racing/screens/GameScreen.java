/*
 * Runs one play session of a vertical bike game as a four-state screen: 0 waits for the first tap,
 * 1 is play, 2 is a pause menu and 3 is a crash bill. update reads touch, keys or the
 * accelerometer, drives GameWorld and changes state. render draws the world through WorldRenderer
 * and then a HUD or menu for the same state, in a 480 by 800 virtual space. The two methods share
 * fields, and some frame counters (planeOffset, speedUpTicks) advance in render, so their timing
 * follows the frame rate. saveScores folds this run's coins and distance into stored totals on
 * pause and on crash, and the crash state hands off to HighscoreScreen after four seconds.
 */
package com.c.racing.screens;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.TimeUtils;
import com.raltaria.BaseGame;
import com.raltaria.Collisions;
import com.raltaria.GameApp;
import com.raltaria.GameAssets;

public final class GameScreen extends Screen {
    /**
     * Set by update on each play frame while the plane pass is running; render reads it to draw
     * and move the plane.
     */
    boolean showPlane;
    /**
     * Vertical position of the plane sprite, raised by 3 on each rendered frame while showPlane is
     * set; it is never reset, so the pass happens once per GameScreen.
     */
    int planeOffset;
    /**
     * Screen phase: 0 waiting for the first tap, 1 playing, 2 paused, 3 crash bill. Both update
     * and render switch on it, so a new value must be handled in both.
     */
    public int state;
    /**
     * Time in milliseconds of the tap that started play; holding the right half does not boost
     * until 500 ms after it.
     */
    long touchStartTime;
    /**
     * Picked at the crash by world.randomRange(9, 1); render uses it to choose which bill lines
     * and which total to draw.
     */
    int injuryLevel;
    /**
     * Time in milliseconds when the crash bill appeared; the screen moves on to HighscoreScreen
     * 4000 ms later.
     */
    long fractureTime;
    /**
     * Crash counter loaded from and written back to Settings.adCallKey; its parity decides whether
     * one or two ads are requested.
     */
    int attempts;
    /**
     * One-shot latch, so the fall sound and the mirror's upward kick happen on the first frame
     * without lives and not on every later frame.
     */
    boolean playFallSound;
    /**
     * Number of frames the "speeding up" message has been drawn so far.
     */
    int speedUpTicks;
    /**
     * Starts at 1.0 and is set to 0 on a weapon switch, so the button press animation replays from
     * its first frame.
     */
    float buttonStateTime;
    /**
     * Grows only while paused and drives the tyre overlay animation on the pause buttons.
     */
    float pauseStateTime;
    /**
     * Maps device touches into the 480 by 800 virtual space that all bounds and draw calls use.
     */
    OrthographicCamera camera;
    Vector3 touchPoint;
    public SpriteBatch batch;
    public GameWorld world;
    public WorldRenderer renderer;
    /**
     * Hit areas as (x, y, width, height) in virtual coordinates with y up from the bottom; for
     * example pauseBounds covers x 400 to 480 and y 675 to 725, where render draws the "I I" mark.
     */
    Rectangle weaponSwitchBounds;
    Rectangle pauseBounds;
    Rectangle backBounds;
    Rectangle restartBounds;
    Rectangle menuBounds;
    Rectangle soundBounds;
    TextureRegion currentFrame;
    /**
     * Read from Settings.volumeKey with a default of 10; the pause menu's sound button writes 1 or
     * 10 to the same key.
     */
    int volumeLevel;
    boolean soundMuted;
    Music bikeMusic;
    /**
     * Coins and distance already added to the stored totals by saveScores, subtracted on the next
     * save so nothing is counted twice.
     */
    int savedCoins;
    int savedDistance;

    public GameScreen(BaseGame game) {
        super(game);
        this.attempts = 0;
        this.playFallSound = true;
        this.speedUpTicks = 0;
        this.buttonStateTime = 1.0f;
        this.pauseStateTime = 0.0f;
        this.game = game;
        // Background track depends on the selected bike
        switch (BikeUpgradePanel.selectedBike) {
            case 1:
            case 2:
            case 3:
            case 4:
                this.bikeMusic = GameAssets.sportsBikeMusic;
                break;
            case 5:
            case 6:
            case 7:
            case 8:
                this.bikeMusic = GameAssets.cruiserBikeMusic;
                break;
            case 9:
            case 10:
            case 11:
            case 12:
                this.bikeMusic = GameAssets.dirtBikeMusic;
                break;
            default:
                break;
        }
        // The camera is 480 wide and 800 tall, centred at (240, 400), so unproject maps any device
        // resolution onto x 0 to 480 and y 0 to 800 with y pointing up; every Rectangle below
        // depends on this.
        this.camera = new OrthographicCamera(480.0f, 800.0f);
        this.camera.position.set(240.0f, 400.0f, 0.0f);
        this.touchPoint = new Vector3();
        Gdx.input.setInputProcessor(game);
        // Catching back keeps the key away from the platform's default handling; onBack reacts to
        // it instead.
        Gdx.input.setCatchBackKey(true);
        this.batch = game.batch;
        // GameApp.game is null-checked before each use in this class.
        if (GameApp.game != null) {
            GameApp.game.trackScreen("Game Screen");
        }
        this.world = new GameWorld();
        this.renderer = new WorldRenderer(this.batch, this.world, this);
        this.touchPoint = new Vector3();
        // Font colours are shared static state; render's crash bill turns the two bill fonts white
        // partway through, and update sets these same colours again each frame in that state.
        GameAssets.cartoonistFont.setColor(Color.YELLOW);
        GameAssets.deadBike2Font.setColor(new Color(0.349f, 0.149f, 0.47f, 1.0f));
        GameAssets.deadBikeFont.setColor(new Color(0.1058f, 0.1058f, 0.1058f, 1.0f));
        // attempts carries on from the stored counter, so the two-crash ad cycle spans restarts
        // and new screens.
        this.attempts = Settings.getInt(Settings.adCallKey, 0);
        this.weaponSwitchBounds = new Rectangle(35.0f, 5.0f, 100.0f, 60.0f);
        this.pauseBounds = new Rectangle(400.0f, 675.0f, 80.0f, 50.0f);
        this.backBounds = new Rectangle(150.0f, 500.0f, 200.0f, 100.0f);
        this.restartBounds = new Rectangle(150.0f, 350.0f, 200.0f, 100.0f);
        this.menuBounds = new Rectangle(150.0f, 200.0f, 200.0f, 100.0f);
        this.soundBounds = new Rectangle(370.0f, 690.0f, 60.0f, 50.0f);
        // Bike.bikeType is static and serves as the selected weapon, 1 to 3; each new screen
        // starts on weapon 2, and powerLevels is indexed by bikeType - 1.
        Bike.bikeType = 2;
        // Each of the three weapons starts with 10 shots.
        for (int i = 0; i < 3; i++) {
            this.world.powerLevels[i] = 10;
        }
        this.currentFrame = GameAssets.btn1;
        this.volumeLevel = Settings.getInt(Settings.volumeKey, 10);
        if (this.volumeLevel > 1) {
            this.soundMuted = false;
        }
    }

    @Override
    public final void update(float deltaTime) {
        // accelX stays 0 when no arrow key is held, so off Android the world gets no steering
        // input that frame.
        float accelX = 0.0f;
        switch (this.state) {
            case 0:
                // Any tap starts play; the same tap is stored as touchStartTime so that a finger
                // resting on the right half does not boost in the first 500 ms.
                if (Gdx.input.justTouched()) {
                    this.state = 1;
                    this.touchStartTime = TimeUtils.millis();
                    GameAssets.gamePlayMusic.play();
                    this.bikeMusic.play();
                }
                break;
            case 1:
                // Pause and weapon-switch hits use the unprojected touchPoint, while the halves
                // and the fire band use plain scaling of raw pointer coordinates. Example: on a
                // 1080 by 1920 screen, pointer 0 at (540, 480) gives touchX 240 and touchY 800 -
                // 200 = 600.
                this.camera.unproject(this.touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0.0f));
                float touchX = (((float) Gdx.input.getX(0)) / ((float) Gdx.graphics.getWidth())) * 480.0f;
                // touchX2 reads pointer 1, so a second finger can fire or boost while the first
                // holds the other half; touchY only ever comes from pointer 0.
                float touchX2 = (((float) Gdx.input.getX(1)) / ((float) Gdx.graphics.getWidth())) * 480.0f;
                float touchY = 800.0f - ((((float) Gdx.input.getY(0)) / ((float) Gdx.graphics.getHeight())) * 800.0f);

                // A tap on the pause button saves progress and pauses; because the rest sits in
                // the else, that tap cannot also fire, switch weapon or boost in the same frame.
                if (Gdx.input.justTouched() && Collisions.contains(this.pauseBounds, touchPoint.x, touchPoint.y)) {
                    saveScores();
                    GameAssets.gamePlayMusic.stop();
                    this.bikeMusic.stop();
                    state = 2;
                } else {
                    // A new touch on the left half of the play area fires the current weapon
                    if ((Gdx.input.isTouched(0) && touchX < 240.0f || Gdx.input.isTouched(1) && touchX2 < 240.0f)
                            && touchY > 80.0f && touchY < 700.0f && Gdx.input.justTouched()
                            && this.world.powerLevels[Bike.bikeType - 1] > 0) {
                        // The fire band of y 80 to 700 keeps taps on the bottom bar and the top
                        // bar from shooting. A sound that is still playing is stopped and played
                        // again, so each rapid shot starts its sound from the beginning.
                        switch (Bike.bikeType) {
                            case 1:
                                if (GameAssets.weaponSoundMusic.isPlaying()) {
                                    GameAssets.weaponSoundMusic.stop();
                                    GameAssets.weaponSoundMusic.play();
                                } else {
                                    GameAssets.weaponSoundMusic.play();
                                }
                                break;
                            case 2:
                                if (GameAssets.lightWeaponMusic.isPlaying()) {
                                    GameAssets.lightWeaponMusic.stop();
                                    GameAssets.lightWeaponMusic.play();
                                } else {
                                    GameAssets.lightWeaponMusic.play();
                                }
                                break;
                            case 3:
                                if (GameAssets.laserWeaponMusic.isPlaying()) {
                                    GameAssets.laserWeaponMusic.stop();
                                }
                                GameAssets.laserWeaponMusic.play();
                                break;
                            default:
                                break;
                        }

                        // The shot is a new Bike placed at the player's x and half of
                        // Paddle.baseHeight above its y, added to world.chasers; the current
                        // weapon then loses one shot, and the > 0 test above keeps an empty weapon
                        // from firing.
                        this.world.chasers.add(new Bike(this.world.player.position.x, this.world.player.position.y + (Paddle.baseHeight / 2.0f)));
                        this.world.powerLevels[Bike.bikeType - 1] = this.world.powerLevels[Bike.bikeType - 1] - 1;
                    }

                    // The switch button cycles the weapon 1, 2, 3, 1 on a new touch. It lies at x
                    // 35 to 135 and y 5 to 65, under the y 80 floor of the fire band, so a switch
                    // tap does not also shoot.
                    if (Collisions.contains(this.weaponSwitchBounds, this.touchPoint.x, this.touchPoint.y)) {
                        if (Gdx.input.justTouched()) {
                            this.buttonStateTime = 0.0f;
                            if (Bike.bikeType < 3) {
                                Bike.bikeType += 1;
                            } else {
                                Bike.bikeType = 1;
                            }
                        }
                    }

                    // Holding the right half boosts once the start delay has passed
                    if ((Gdx.input.isTouched(0) && touchX > 240.0f || Gdx.input.isTouched(1) && touchX2 > 240.0f)
                            && this.touchStartTime + 500L < TimeUtils.millis()) {
                        // speedMode 4 is set while the right half is held and 5 otherwise; any
                        // frame without that hold falls back to 5 and silences the boost sound.
                        this.world.player.speedMode = 4;
                    } else {
                        this.world.player.speedMode = 5;
                        GameAssets.boostMusic.stop();
                    }

                    // The press animation reads buttonStateTime, which a weapon switch resets to
                    // 0, so the shown key frame restarts on each change.
                    this.buttonStateTime += deltaTime;
                    this.currentFrame = GameAssets.btnPressAnimation.getKeyFrame(this.buttonStateTime, 1);
                    // The boost sound starts only on the frame of a new touch while boosting with
                    // lives left, so a long hold keeps one playback and letting go stops it
                    // through the else above.
                    if (Gdx.input.justTouched() && this.world.player.speedMode == 4 && this.world.player.lives > 0) {
                        GameAssets.boostMusic.play();
                    }
                }
                // No lives left ends the run. This block runs on every frame until
                // world.player.elapsed reaches 1.4, letting the fall play out before the bill
                // appears.
                if (this.world.player.lives <= 0) {
                    GameAssets.gamePlayMusic.stop();
                    this.bikeMusic.stop();
                    this.world.player.crashed = true;
                    if (this.playFallSound) {
                        GameAssets.driverFallDownMusic.play();
                        this.playFallSound = false;
                        this.world.player.mirror.velocity.y = 15.0f;
                    }

                    // At that point the injury level is drawn, the run is saved and the 4-second
                    // bill timer starts; switching to state 3 keeps this block from running again.
                    if (this.world.player.elapsed >= 1.4f) {
                        this.injuryLevel = this.world.randomRange(9, 1);
                        saveScores();
                        this.fractureTime = TimeUtils.millis();
                        this.state = 3;
                    }
                }
                // On Android the accelerometer's x reading steers; elsewhere the arrow keys stand
                // in for it.
                if (Gdx.app.getType() == Application.ApplicationType.Android) {
                    this.world.update(deltaTime, Gdx.input.getAccelerometerX());
                } else {
                    // The LEFT and RIGHT arrows are mapped to ±2 like a tilt reading. If both are
                    // held, RIGHT wins because it is checked last.
                    if (Gdx.input.isKeyPressed(Keys.LEFT)) {
                        accelX = 2.0f;
                    }
                    if (Gdx.input.isKeyPressed(Keys.RIGHT)) {
                        accelX = -2.0f;
                    }
                    this.world.update(deltaTime, accelX);
                }
                // The plane pass starts at y 2000 and runs once per game, because planeOffset
                // never goes back down. The break keeps showPlane from being cleared below.
                if (this.world.player.position.y > 2000.0f && this.planeOffset < 3200) {
                    this.showPlane = true;
                    break;
                }
                this.showPlane = false;
                break;
            case 2:
                // Stops both tracks on the first paused frame, which also covers a pause entered
                // through pause() or resume(), since those only change state.
                if (GameAssets.gamePlayMusic.isPlaying()) {
                    GameAssets.gamePlayMusic.stop();
                    this.bikeMusic.stop();
                }
                this.pauseStateTime += deltaTime;
                if (Gdx.input.justTouched()) {
                    this.camera.unproject(this.touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0.0f));
                    // The four button areas do not overlap, so one tap matches at most one. The
                    // sound button switches between volume 10 and volume 1, applies it together
                    // with the stored effects and music switches, and stores the new volume.
                    if (Collisions.contains(this.soundBounds, this.touchPoint.x, this.touchPoint.y)) {
                        if (this.soundMuted) {
                            this.soundMuted = false;
                            GameAssets.applyVolumes(10, Settings.getBoolean(Settings.sfxKey, true), Settings.getBoolean(Settings.musicKey, true));
                            Settings.putInt(Settings.volumeKey, 10);
                            break;
                        }
                        this.soundMuted = true;
                        GameAssets.applyVolumes(1, Settings.getBoolean(Settings.sfxKey, true), Settings.getBoolean(Settings.musicKey, true));
                        Settings.putInt(Settings.volumeKey, 1);
                        break;
                    } else if (Collisions.contains(this.backBounds, this.touchPoint.x, this.touchPoint.y)) {
                        // Resume goes back to play and starts both tracks again.
                        GameAssets.buttonClickMusic.play();
                        state = 1;
                        GameAssets.gamePlayMusic.play();
                        this.bikeMusic.play();
                        break;
                    } else if (Collisions.contains(this.menuBounds, this.touchPoint.x, this.touchPoint.y)) {
                        GameAssets.buttonClickMusic.play();
                        // Menu and Restart replace this screen through game.setScreen; a fresh
                        // GameScreen rereads settings and resets the weapon and shot counts.
                        // Progress was already saved when the pause began.
                        game.setScreen(new MenuScreen(game));
                        break;
                    } else if (Collisions.contains(this.restartBounds, this.touchPoint.x, this.touchPoint.y)) {
                        GameAssets.buttonClickMusic.play();
                        game.setScreen(new GameScreen(this.game));
                    }
                }
                break;
            case 3:
                if (GameAssets.gamePlayMusic.isPlaying()) {
                    GameAssets.gamePlayMusic.stop();
                }
                // After 4000 ms the crash counter rises and one ad is requested; on every second
                // crash a second ad is requested and the stored counter returns to 0. Example:
                // stored 1 gives attempts 1, this crash makes it 2, which is even, so two showAd
                // calls and 0 stored; the next crash stores 1 after a single call.
                if (this.fractureTime + 4000L < TimeUtils.millis()) {
                    this.attempts++;
                    if (GameApp.game != null) {
                        GameApp.game.showAd();
                    }
                    if (this.attempts % 2 == 0) {
                        if (GameApp.game != null) {
                            GameApp.game.showAd();
                        }
                        Settings.putInt(Settings.adCallKey, 0);
                    } else {
                        Settings.putInt(Settings.adCallKey, this.attempts);
                    }
                    // HighscoreScreen gets the score text, the distance as the whole part of the
                    // player's y position, and the coins of this run.
                    game.setScreen(new HighscoreScreen(game, this.world.scoreText, (int) this.world.player.position.y, this.world.coinsCollected));
                }
                // These colours are set again on every frame because render's bill turns both
                // fonts white partway through; without this the bill lines would be drawn white
                // from the second frame on.
                GameAssets.deadBike2Font.setColor(new Color(0.349f, 0.149f, 0.47f, 1.0f));
                GameAssets.deadBikeFont.setColor(new Color(0.1058f, 0.1058f, 0.1058f, 1.0f));
                break;
            default:
                break;
        }
    }

    /**
     * Adds what this run gained since its last save to the stored running totals, so a run saved
     * at the pause menu and again at the crash is counted once.
     */
    private void saveScores() {
        // Example: stored coins 100; a pause with 30 coins stores 130 and sets savedCoins to 30;
        // the crash with 45 coins adds 45 - 30 = 15, leaving 145.
        int totalCoins = Settings.getInt(Settings.coinsKey, 0);
        int distanceScore = Settings.getInt(Settings.distanceKey, 0);
        Settings.putInt(Settings.coinsKey, totalCoins + this.world.coinsCollected - this.savedCoins);
        // Integer.parseInt throws NumberFormatException if scoreText is not a plain decimal
        // integer, so the score text must hold digits only.
        Settings.putInt(Settings.distanceKey, distanceScore + Integer.parseInt(this.world.scoreText) - this.savedDistance);
        this.savedCoins = this.world.coinsCollected;
        this.savedDistance = Integer.parseInt(this.world.scoreText);
    }

    @Override
    public final void render(float deltaTime) {
        // The world is drawn first by WorldRenderer, then this screen's camera projection is set
        // and every state's HUD or menu is drawn over it within one begin and end.
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        Gdx.gl.glEnable(GL20.GL_TEXTURE_2D);
        this.renderer.render();
        this.camera.update();
        this.batch.setProjectionMatrix(this.camera.combined);
        this.batch.enableBlending();
        this.batch.begin();
        switch (this.state) {
            // Ready screen: the HUD in its starting look, with a full life bar and weapon 1's shot
            // count.
            case 0:
                this.batch.draw(this.currentFrame, 45.0f, 10.0f);
                this.batch.draw(GameAssets.barBottom, 0.0f, 0.0f);
                this.batch.draw(GameAssets.barTop, 0.0f, 754.0f);
                this.batch.draw(GameAssets.lifeFull, 185.0f, 8.0f);
                this.batch.draw(GameAssets.shoot1, 90.0f, 25.0f);
                GameAssets.speed1Font.draw(this.batch, String.valueOf(this.world.powerLevels[0]), 95.0f, 30.0f);
                if (this.world.player.position.y > 0.0f) {
                    GameAssets.speed1Font.draw(this.batch, "SCORE: " + this.world.scoreText, 180.0f, 790.0f);
                } else {
                    GameAssets.speed1Font.draw(this.batch, "SCORE: 0", 185.0f, 790.0f);
                }
                this.batch.draw(GameAssets.speedoMeterRgb, 352.0f, 0.0f, 98.0f, 51.0f);
                this.batch.draw(GameAssets.speedoMeterMask, 345.0f, 0.0f, 54.0f, 0.0f, 108.0f, 57.0f, 1.0f, 1.0f, this.world.rotation);
                this.batch.draw(GameAssets.needle, 389.0f, 0.0f, 11.0f, 0.0f, 22.0f, 63.0f, 1.0f, 1.0f, this.world.angle);
                break;
            case 1:

                // The plane icon marks the 20 units of track just below y 2000, where update
                // starts the plane pass.
                if (this.world.player.position.y > 1980.0f && this.world.player.position.y < 2000.0f) {
                    this.batch.draw(GameAssets.planeIcon, 0.0f, 200.0f, 38.0f, 39.0f);
                }
                if (this.showPlane) {
                    // The plane's vertical offset advances 3 units per rendered frame, so its
                    // speed follows the frame rate. It is drawn at planeOffset - 566, so it
                    // starts fully below the screen. update() stops showing it once planeOffset
                    // reaches 3200, which is about 1067 frames.
                    this.planeOffset += 3;
                    this.batch.draw(GameAssets.plane, -121.0f, this.planeOffset - 566, 722.0f, 556.0f);
                }
                this.batch.draw(GameAssets.barBottom, 0.0f, 0.0f);
                this.batch.draw(GameAssets.barTop, 0.0f, 679.0f, 500.0f, 300.0f);

                this.batch.draw(this.currentFrame, 45.0f, 10.0f);

                // The "I I" mark is drawn at x 450, y 715, inside the pauseBounds area that update
                // tests for a pause tap.
                GameAssets.speed1Font.draw(this.batch, "I I", 450.0f, 715.0f);
                if (this.world.player.position.y > 0.0f) {
                    GameAssets.speed1Font.draw(this.batch, "SCORE: " + this.world.scoreText, 185.0f, 715.0f);
                } else {
                    GameAssets.speed1Font.draw(this.batch, "SCORE: 0", 185.0f, 715.0f);
                }
                // The icon and shot count follow the current weapon; a bikeType outside 1 to 3
                // draws neither.
                switch (Bike.bikeType) {
                    case 1:
                        this.batch.draw(GameAssets.shoot1, 90.0f, 25.0f);
                        GameAssets.speed1Font.draw(this.batch, String.valueOf(this.world.powerLevels[0]), 95.0f, 30.0f);
                        break;
                    case 2:
                        this.batch.draw(GameAssets.shoot2, 90.0f, 25.0f);
                        GameAssets.speed1Font.draw(this.batch, String.valueOf(this.world.powerLevels[1]), 95.0f, 30.0f);
                        break;
                    case 3:
                        this.batch.draw(GameAssets.shoot3, 90.0f, 25.0f);
                        GameAssets.speed1Font.draw(this.batch, String.valueOf(this.world.powerLevels[2]), 95.0f, 30.0f);
                        break;
                    default:
                        break;
                }
                // The life picture follows lives 1 to 4, with 4 shown as the full bar; 0 or any
                // other value draws nothing.
                switch (this.world.player.lives) {
                    case 1:
                        this.batch.draw(GameAssets.life1, 185.0f, 8.0f);
                        break;
                    case 2:
                        this.batch.draw(GameAssets.life2, 185.0f, 8.0f);
                        break;
                    case 3:
                        this.batch.draw(GameAssets.life3, 185.0f, 8.0f);
                        break;
                    case 4:
                        this.batch.draw(GameAssets.lifeFull, 185.0f, 8.0f);
                        break;
                    default:
                        break;
                }
                this.batch.draw(GameAssets.speedoMeterRgb, 352.0f, 0.0f, 98.0f, 51.0f);
                // The mask turns by world.rotation around (54, 0) and the needle by world.angle
                // around (11, 0); both origins are on the bottom edge of their sprites, so they
                // pivot at the base of the dial.
                this.batch.draw(GameAssets.speedoMeterMask, 345.0f, 0.0f, 54.0f, 0.0f, 108.0f, 57.0f, 1.0f, 1.0f, this.world.rotation);
                this.batch.draw(GameAssets.needle, 389.0f, 0.0f, 11.0f, 0.0f, 22.0f, 63.0f, 1.0f, 1.0f, this.world.angle);
                // Shows the "speeding up" message for about 60 frames
                if (this.world.player.levelUp && this.speedUpTicks <= 60) {
                    GameAssets.cartoonistFont.draw(this.batch, "speeding up", 175.0f, 600.0f);
                    this.speedUpTicks += 1;
                    // Trace: counts 0 through 59 draw the text; the draw that raises the count to
                    // 60 clears levelUp and sets the count back to 0, so exactly 60 draws happen
                    // and the next level-up starts from zero.
                    if (this.speedUpTicks >= 60) {
                        this.world.player.levelUp = false;
                        this.speedUpTicks = 0;
                    }
                }
                break;
            case 2:
                // The pause backdrop is a fixed HUD over three 300-high track tiles stacked from 0
                // to 900, not the live life, weapon or score values.
                this.batch.draw(GameAssets.greenTrack, 0.0f, 0.0f, 480.0f, 300.0f);
                this.batch.draw(GameAssets.greenTrack, 0.0f, 300.0f, 480.0f, 300.0f);
                this.batch.draw(GameAssets.greenTrack, 0.0f, 600.0f, 480.0f, 300.0f);
                this.batch.draw(GameAssets.barBottom, 0.0f, 0.0f);
                this.batch.draw(GameAssets.barTop, 0.0f, 754.0f);
                this.batch.draw(GameAssets.lifeFull, 185.0f, 8.0f);
                this.batch.draw(GameAssets.shoot1, 90.0f, 25.0f);
                this.batch.draw(GameAssets.btn1, 45.0f, 10.0f);
                this.batch.draw(GameAssets.needle, 389.0f, 0.0f);
                this.batch.draw(GameAssets.pausePageTint, 0.0f, 0.0f);
                this.batch.draw(GameAssets.pausePageStrip, 0.0f, 750.0f);
                this.batch.draw(GameAssets.pausePageStrip, 0.0f, 0.0f);
                this.camera.unproject(this.touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0.0f));
                // cx and cy repeat update's scaling of pointer 0, so the highlight areas line up
                // with update's hit tests.
                float cx = (((float) Gdx.input.getX(0)) / ((float) Gdx.graphics.getWidth())) * 480.0f;
                float cy = 800.0f - ((((float) Gdx.input.getY(0)) / ((float) Gdx.graphics.getHeight())) * 800.0f);
                this.batch.draw(GameAssets.pauseIcon, 50.0f, 580.0f);
                // When muted, a slash is drawn over the same sound icon.
                if (!this.soundMuted) {
                    this.batch.draw(GameAssets.pauseSound, 370.0f, 690.0f);
                } else {
                    this.batch.draw(GameAssets.pauseSound, 370.0f, 690.0f);
                    this.batch.draw(GameAssets.pauseSlash, 370.0f, 690.0f);
                }
                TextureRegion keyFrame2;
                // A held pointer inside a button shows the tyre overlay animation, shifted 10
                // units right and up; the three ranges match backBounds, restartBounds and
                // menuBounds, labelled Resume, Restart and Menu below.
                if (Gdx.input.isTouched(0) && cx > 150.0f && cx < 350.0f && cy > 500.0f && cy < 600.0f) {
                    keyFrame2 = GameAssets.tyreOverlayAnimation.getKeyFrame(this.pauseStateTime, 0);
                    this.batch.draw(keyFrame2, 160.0f, 510.0f);
                } else {
                    this.batch.draw(GameAssets.tyreNormal, 150.0f, 500.0f);
                }

                if (Gdx.input.isTouched(0) && cx > 150.0f && cx < 350.0f && cy > 350.0f && cy < 450.0f) {
                    keyFrame2 = GameAssets.tyreOverlayAnimation.getKeyFrame(this.pauseStateTime, 0);
                    this.batch.draw(keyFrame2, 160.0f, 360.0f);
                } else {
                    this.batch.draw(GameAssets.tyreNormal, 150.0f, 350.0f);
                }
                if (Gdx.input.isTouched(0) && cx > 150.0f && cx < 350.0f && cy > 200.0f && cy < 300.0f) {
                    keyFrame2 = GameAssets.tyreOverlayAnimation.getKeyFrame(this.pauseStateTime, 0);
                    this.batch.draw(keyFrame2, 160.0f, 210.0f);
                } else {
                    this.batch.draw(GameAssets.tyreNormal, 150.0f, 200.0f);
                }
                GameAssets.speed1Font.draw(this.batch, "Resume", 200.0f, 550.0f);
                GameAssets.speed1Font.draw(this.batch, "Restart", 200.0f, 400.0f);
                GameAssets.speed1Font.draw(this.batch, "Menu", 220.0f, 250.0f);
                break;
            case 3:

                // The crash bill reuses the fixed pause backdrop and tint, then draws a board
                // listing injuries and costs.
                this.batch.draw(GameAssets.greenTrack, 0.0f, 0.0f, 480.0f, 300.0f);
                this.batch.draw(GameAssets.greenTrack, 0.0f, 300.0f, 480.0f, 300.0f);
                this.batch.draw(GameAssets.greenTrack, 0.0f, 600.0f, 480.0f, 300.0f);
                this.batch.draw(GameAssets.barBottom, 0.0f, 0.0f);
                this.batch.draw(GameAssets.barTop, 0.0f, 754.0f);
                this.batch.draw(GameAssets.lifeFull, 185.0f, 8.0f);
                this.batch.draw(GameAssets.shoot1, 90.0f, 25.0f);
                this.batch.draw(GameAssets.btn1, 45.0f, 10.0f);
                this.batch.draw(GameAssets.needle, 389.0f, 0.0f);
                this.batch.draw(GameAssets.pausePageTint, 0.0f, 0.0f);
                this.batch.draw(GameAssets.paperBoard, 60.0f, 250.0f);
                this.batch.draw(GameAssets.paperBoardTotalBox, 90.0f, 110.0f);
                // The two fracture lines and the "broken" heading appear at every injury level.
                GameAssets.deadBike2Font.draw(this.batch, "fractured", 130.0f, 620.0f);
                GameAssets.deadBikeFont.draw(this.batch, "left thigh:", 130.0f, 590.0f);
                GameAssets.deadBikeFont.draw(this.batch, "$ 45,000", 270.0f, 590.0f);
                GameAssets.deadBikeFont.draw(this.batch, "left toes:", 130.0f, 570.0f);
                GameAssets.deadBikeFont.draw(this.batch, "$ 26,000", 270.0f, 570.0f);
                GameAssets.deadBike2Font.draw(this.batch, "broken", 130.0f, 550.0f);

                // Levels 2 through 8 each list the lines of the level below plus one more, each 20
                // units lower; a level without a case adds no lines.
                switch (this.injuryLevel) {
                    case 2:
                        GameAssets.deadBikeFont.draw(this.batch, "left calf:", 130.0f, 520.0f);
                        GameAssets.deadBikeFont.draw(this.batch, "$ 16,000", 270.0f, 520.0f);
                        break;
                    case 3:
                        GameAssets.deadBikeFont.draw(this.batch, "left calf:", 130.0f, 520.0f);
                        GameAssets.deadBikeFont.draw(this.batch, "$ 16,000", 270.0f, 520.0f);
                        GameAssets.deadBikeFont.draw(this.batch, "left ankle:", 130.0f, 500.0f);
                        GameAssets.deadBikeFont.draw(this.batch, "$ 10,000", 270.0f, 500.0f);
                        break;
                    case 4:
                        GameAssets.deadBikeFont.draw(this.batch, "left calf:", 130.0f, 520.0f);
                        GameAssets.deadBikeFont.draw(this.batch, "$ 16,000", 270.0f, 520.0f);
                        GameAssets.deadBikeFont.draw(this.batch, "left ankle:", 130.0f, 500.0f);
                        GameAssets.deadBikeFont.draw(this.batch, "$ 10,000", 270.0f, 500.0f);
                        GameAssets.deadBikeFont.draw(this.batch, "right thigh:", 130.0f, 480.0f);
                        GameAssets.deadBikeFont.draw(this.batch, "$ 35,000", 270.0f, 480.0f);
                        break;
                    case 5:
                        GameAssets.deadBikeFont.draw(this.batch, "left calf:", 130.0f, 520.0f);
                        GameAssets.deadBikeFont.draw(this.batch, "$ 16,000", 270.0f, 520.0f);
                        GameAssets.deadBikeFont.draw(this.batch, "left ankle:", 130.0f, 500.0f);
                        GameAssets.deadBikeFont.draw(this.batch, "$ 10,000", 270.0f, 500.0f);
                        GameAssets.deadBikeFont.draw(this.batch, "right thigh:", 130.0f, 480.0f);
                        GameAssets.deadBikeFont.draw(this.batch, "$ 35,000", 270.0f, 480.0f);
                        GameAssets.deadBikeFont.draw(this.batch, "left hand:", 130.0f, 460.0f);
                        GameAssets.deadBikeFont.draw(this.batch, "$ 23,000", 270.0f, 460.0f);
                        break;
                    case 6:
                        GameAssets.deadBikeFont.draw(this.batch, "left calf:", 130.0f, 520.0f);
                        GameAssets.deadBikeFont.draw(this.batch, "$ 16,000", 270.0f, 520.0f);
                        GameAssets.deadBikeFont.draw(this.batch, "left ankle:", 130.0f, 500.0f);
                        GameAssets.deadBikeFont.draw(this.batch, "$ 10,000", 270.0f, 500.0f);
                        GameAssets.deadBikeFont.draw(this.batch, "right thigh:", 130.0f, 480.0f);
                        GameAssets.deadBikeFont.draw(this.batch, "$ 35,000", 270.0f, 480.0f);
                        GameAssets.deadBikeFont.draw(this.batch, "left hand:", 130.0f, 460.0f);
                        GameAssets.deadBikeFont.draw(this.batch, "$ 23,000", 270.0f, 460.0f);
                        GameAssets.deadBikeFont.draw(this.batch, "right arm:", 130.0f, 440.0f);
                        GameAssets.deadBikeFont.draw(this.batch, "$ 07,572", 270.0f, 440.0f);
                        break;
                    case 7:
                        GameAssets.deadBikeFont.draw(this.batch, "left calf:", 130.0f, 520.0f);
                        GameAssets.deadBikeFont.draw(this.batch, "$ 16,000", 270.0f, 520.0f);
                        GameAssets.deadBikeFont.draw(this.batch, "left ankle:", 130.0f, 500.0f);
                        GameAssets.deadBikeFont.draw(this.batch, "$ 10,000", 270.0f, 500.0f);
                        GameAssets.deadBikeFont.draw(this.batch, "right thigh:", 130.0f, 480.0f);
                        GameAssets.deadBikeFont.draw(this.batch, "$ 35,000", 270.0f, 480.0f);
                        GameAssets.deadBikeFont.draw(this.batch, "left hand:", 130.0f, 460.0f);
                        GameAssets.deadBikeFont.draw(this.batch, "$ 23,000", 270.0f, 460.0f);
                        GameAssets.deadBikeFont.draw(this.batch, "right arm:", 130.0f, 440.0f);
                        GameAssets.deadBikeFont.draw(this.batch, "$ 07,572", 270.0f, 440.0f);
                        GameAssets.deadBikeFont.draw(this.batch, "left forearm:", 130.0f, 420.0f);
                        GameAssets.deadBikeFont.draw(this.batch, "$ 14,500", 270.0f, 420.0f);
                        break;
                    case 8:
                        GameAssets.deadBikeFont.draw(this.batch, "left calf:", 130.0f, 520.0f);
                        GameAssets.deadBikeFont.draw(this.batch, "$ 16,000", 270.0f, 520.0f);
                        GameAssets.deadBikeFont.draw(this.batch, "left ankle:", 130.0f, 500.0f);
                        GameAssets.deadBikeFont.draw(this.batch, "$ 10,000", 270.0f, 500.0f);
                        GameAssets.deadBikeFont.draw(this.batch, "right thigh:", 130.0f, 480.0f);
                        GameAssets.deadBikeFont.draw(this.batch, "$ 35,000", 270.0f, 480.0f);
                        GameAssets.deadBikeFont.draw(this.batch, "left hand:", 130.0f, 460.0f);
                        GameAssets.deadBikeFont.draw(this.batch, "$ 23,000", 270.0f, 460.0f);
                        GameAssets.deadBikeFont.draw(this.batch, "right arm:", 130.0f, 440.0f);
                        GameAssets.deadBikeFont.draw(this.batch, "$ 07,572", 270.0f, 440.0f);
                        GameAssets.deadBikeFont.draw(this.batch, "left forearm:", 130.0f, 420.0f);
                        GameAssets.deadBikeFont.draw(this.batch, "$ 14,500", 270.0f, 420.0f);
                        GameAssets.deadBikeFont.draw(this.batch, "right wrist:", 130.0f, 400.0f);
                        GameAssets.deadBikeFont.draw(this.batch, "$ 06,500", 270.0f, 400.0f);
                        break;
                    default:
                        break;
                }
                // Both fonts turn white here for the total; update restores the bill colours
                // before the next frame.
                GameAssets.deadBike2Font.setColor(new Color(1.0f, 1.0f, 1.0f, 1.0f));
                GameAssets.deadBikeFont.setColor(new Color(1.0f, 1.0f, 1.0f, 1.0f));
                // Only levels 2 through 9 have a total; any other level draws no total line.
                switch (this.injuryLevel) {
                    case 2:
                        GameAssets.deadBikeFont.draw(this.batch, "estimated medical expenses", 100.0f, 210.0f);
                        GameAssets.deadBike2Font.draw(this.batch, "$ 87,500", 175.0f, 180.0f);
                        break;
                    case 3:
                        GameAssets.deadBikeFont.draw(this.batch, "estimated medical expenses", 100.0f, 210.0f);
                        GameAssets.deadBike2Font.draw(this.batch, "$ 97,500", 175.0f, 180.0f);
                        break;
                    case 4:
                        GameAssets.deadBikeFont.draw(this.batch, "estimated medical expenses", 100.0f, 210.0f);
                        GameAssets.deadBike2Font.draw(this.batch, "$ 132,500", 175.0f, 180.0f);
                        break;
                    case 5:
                        GameAssets.deadBikeFont.draw(this.batch, "estimated medical expenses", 100.0f, 210.0f);
                        GameAssets.deadBike2Font.draw(this.batch, "$ 155,500", 175.0f, 180.0f);
                        break;
                    case 6:
                        GameAssets.deadBikeFont.draw(this.batch, "estimated medical expenses", 100.0f, 210.0f);
                        GameAssets.deadBike2Font.draw(this.batch, "$ 163,072", 175.0f, 180.0f);
                        break;
                    case 7:
                        GameAssets.deadBikeFont.draw(this.batch, "estimated medical expenses", 100.0f, 210.0f);
                        GameAssets.deadBike2Font.draw(this.batch, "$ 177,572", 175.0f, 180.0f);
                        break;
                    case 8:
                        GameAssets.deadBikeFont.draw(this.batch, "estimated medical expenses", 100.0f, 210.0f);
                        GameAssets.deadBike2Font.draw(this.batch, "$ 184,072", 175.0f, 180.0f);
                        break;
                    case 9:
                        GameAssets.deadBikeFont.draw(this.batch, "estimated medical expenses", 100.0f, 210.0f);
                        GameAssets.deadBike2Font.draw(this.batch, "$ 194,072", 175.0f, 180.0f);
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
        this.batch.end();
    }

    @Override
    public final void pause() {
        // Only play is interrupted; the ready, paused and crash states stay as they are. Music is
        // not stopped here; update's paused branch stops it on the next frame.
        if (this.state == 1) {
            this.state = 2;
        }
    }

    @Override
    public final void resume() {
        // Coming back from the background lands on the pause menu, so play never resumes without a
        // tap. The crash board keeps its own flow.
        if (this.state != 3) {
            this.state = 2;
        }
    }

    @Override
    public final void onBack() {
        // Back pauses during play and resumes from the pause menu, starting both tracks again
        // without the click sound; in the ready and crash states it does nothing.
        if (this.state == 1) {
            pause();
        } else if (this.state == 2) {
            this.state = 1;
            GameAssets.gamePlayMusic.play();
            this.bikeMusic.play();
        }
    }
}
