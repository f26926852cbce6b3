/*
 * Shows the end-of-run results screen. The constructor reconciles this run's score with the stored
 * best, and each update handles a one-time ad, a one-time 500-coin grant and button taps. render
 * draws the popup, the leaderboard stage or a network notice, or the score panel. Taps go to the
 * popup while either popup flag is set, and otherwise to the menu, restart and back buttons. Menu
 * and restart leave through a TransitionScreen that fades out and then in over one second each,
 * and best score and coins persist through Settings.
 */
package com.c.racing.screens;

import com.raltaria.BaseGame;
import com.raltaria.Collisions;
import com.raltaria.GameApp;
import com.raltaria.GameAssets;
import com.c.racing.screens.Transitions.FadeIn;
import com.c.racing.screens.Transitions.FadeOut;
import com.c.racing.screens.Transitions.Transition;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;

import java.util.ArrayList;

public final class  HighscoreScreen extends Screen {
    boolean popupVisible = false;
    boolean popupDismissed = false;
    /**
     * The divisor is written as 255f so the division is done in floating point; integer division
     * of 209 by 255 would give 0 and drop the green part.
     */
    Color highlightColor = new Color(1f, 209 / 255f, 0f, 1f);
    /**
     * finalScore becomes the higher of this run and the stored best and is what the leaderboard
     * stage receives; currentScore keeps this run's own score for the panel.
     */
    int finalScore, currentScore;
    int coinsCollected;
    private int distanceCovered;
    int bestScore;
    boolean bonusGiven;
    private int totalCoins;
    private HighscoreStage leaderboard;
    boolean showScorePanel;
    SpriteBatch batch;
    OrthographicCamera camera;
    Rectangle backButtonBounds;
    Rectangle leftButtonBounds;
    Rectangle rightButtonBounds;
    TextureAtlas.AtlasSprite cursorSprite;
    Vector3 touchPoint;
    ScoreOverlay popup;

    /**
     * score arrives as a decimal string, so a non-numeric value makes Integer.parseInt throw
     * NumberFormatException here.
     */
    public HighscoreScreen(BaseGame game, String score, int dist, int numCoins) {
        super(game);
        finalScore = Integer.parseInt(score);
        currentScore = finalScore;
        coinsCollected = numCoins;
        distanceCovered = dist;
        // When no best is stored yet, the run's own score is the default, so the comparison below
        // takes the else branch and stores it.
        bestScore = Settings.getInt(Settings.bestScoreKey, finalScore);
        bonusGiven = Settings.getBoolean(Settings.coins500Key, false);
        totalCoins = Settings.getInt(Settings.coinsKey, totalCoins);
        // Example: a stored best of 900 and a run of 700 make finalScore 900 with nothing written;
        // a run of 1000 writes 1000 as the new best. Equal scores also take the else branch and
        // rewrite the same value.
        if (bestScore > finalScore) {
            finalScore = bestScore;
        } else {
            Settings.putInt(Settings.bestScoreKey, finalScore);
            bestScore = finalScore;
        }
        Gdx.app.log("HighscoreScreen", "previous score" + bestScore);
        Gdx.app.log("HighscoreScreen", "fbscore" + finalScore);
        // The leaderboard stage is created only when the game has a helper; the refresh in update
        // is guarded by a matching null check.
        if (game.helper != null) {
            leaderboard = new HighscoreStage(game.helper, finalScore, this);
        }
        showScorePanel = true;
        batch = game.batch;
        // A 480 by 800 camera centred at (240, 400) gives a fixed virtual screen with its origin
        // at the bottom-left, which every button rectangle and draw call below assumes.
        camera = new OrthographicCamera(480, 800);
        camera.position.set(240, 400, 0);
        // back, left and right are defined here
        TextureAtlas.AtlasRegion reg;
        reg = GameAssets.friendsButtonInactiveSprite.getAtlasRegion();
        reg = GameAssets.globalButtonInactiveSprite.getAtlasRegion();
        reg = GameAssets.personalButtonInactiveSprite.getAtlasRegion();
        // reg holds the personal button's region at this point, so the back hit area sits at that
        // region's packing offsets and takes the personal button sprite's size.
        backButtonBounds =
                new Rectangle(reg.offsetX, reg.offsetY,
                        GameAssets.personalButtonInactiveSprite.getRegionWidth(),
                        GameAssets.personalButtonInactiveSprite.getRegionHeight());
        reg = GameAssets.logInButtonSprite.getAtlasRegion();
        // The menu button's hit area is the bottom-left corner, sized to its sprite.
        leftButtonBounds =
                new Rectangle(0, 0, GameAssets.menuButtonSprite.getRegionWidth(),
                        GameAssets.menuButtonSprite.getRegionHeight());
        // The restart area is pushed flush to the right edge; a sprite 120 units wide would start
        // at x 360.
        rightButtonBounds =
                new Rectangle(480 - GameAssets.restartButtonSprite.getRegionWidth(), 0,
                        GameAssets.restartButtonSprite.getRegionWidth(), GameAssets.restartButtonSprite.getRegionHeight());
        cursorSprite = GameAssets.personalButtonActiveSprite;
        touchPoint = new Vector3();
        popup = new ScoreOverlay();
        popup.setMessage("Beat this score and brag about it !");
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    /**
     * Counts seconds until the ad is shown; -1 marks it as shown, so the ad appears at most once
     * per screen.
     */
    private float adTimer;

    @Override
    public void update(float deltaTime) {
        // While GameApp.game is null the timer keeps growing, so the ad shows on the first frame a
        // platform game exists once a second has passed.
        if (adTimer != -1) {
            if (GameApp.game != null && adTimer > 1) {
                Gdx.app.log("add", "in Highscore");
                GameApp.game.showAd();
                adTimer = -1;
            } else {
                adTimer += Gdx.graphics.getDeltaTime();
            }
        }
        // The first update on an install with the flag unset grants 500 coins and persists the
        // flag, so later screens read true in the constructor and skip this. The count is re-read
        // from Settings, so the panel still shows the total loaded before the grant.
        if (!bonusGiven) {
            bonusGiven = !bonusGiven;
            int c = Settings.getInt(Settings.coinsKey, 0) + 500;
            Settings.putInt(Settings.coinsKey, c);
            Settings.putBoolean(Settings.coins500Key, true);
        }
        // The pointer is converted every frame, before the tap check, from screen pixels with y
        // pointing down into this camera's world coordinates.
        camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
        if (Gdx.input.justTouched()) {
            // While the popup is up it takes every tap; a tap it reports as handled clears both
            // flags, and only then are the screen buttons tested.
            if (popupVisible || popupDismissed) {
                if (popup.handleTouch(touchPoint)) {
                    popupVisible = false;
                    popupDismissed = false;
                }
            } else {
                // The button tests are separate ifs, not an else-if chain, so overlapping areas
                // would all react to one tap.
                if (Collisions.contains(leftButtonBounds, touchPoint.x, touchPoint.y)) {
                    // previous is the screen currently set, passed to TransitionScreen together
                    // with the destination.
                    Screen previous = game.getScreen();
                    MenuScreen mainScreen = new MenuScreen(game);
                    ArrayList<Transition> transitions = new ArrayList<Transition>();
                    transitions.add(new FadeOut(1.0f));
                    transitions.add(new FadeIn(1.0f));
                    TransitionScreen screen =
                            new TransitionScreen(game, previous, mainScreen, transitions);
                    game.setScreen(screen);
                }
                if (Collisions.contains(rightButtonBounds, touchPoint.x, touchPoint.y)) {
                    Screen previous = game.getScreen();
                    BikeSelectScreen mainScreen = new BikeSelectScreen(game);
                    ArrayList<Transition> transitions = new ArrayList<Transition>();
                    transitions.add(new FadeOut(1.0f));
                    transitions.add(new FadeIn(1.0f));
                    TransitionScreen screen =
                            new TransitionScreen(game, previous, mainScreen, transitions);
                    game.setScreen(screen);
                }
                // The back area switches to the score panel, marks the personal button active and
                // refreshes the leaderboard when a stage exists.
                if (Collisions.contains(backButtonBounds, touchPoint.x, touchPoint.y)) {
                    showScorePanel = true;
                    cursorSprite = GameAssets.personalButtonActiveSprite;
                    if (leaderboard != null) {
                        leaderboard.refresh();
                    }
                }
            }
        }
    }

    @Override
    public void render(float deltaTime) {
        // Clears to black, then begins the line pass before the sprites so the button outlines can
        // be added at the end, where the pass is closed.
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        camera.update();
        batch.setProjectionMatrix(camera.combined);
        if (game.shapeRenderer != null) {
            game.shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
            game.shapeRenderer.setProjectionMatrix(camera.combined);
        }
        // render
        batch.begin();
        // The background covers the whole 480 by 800 space, and the buttons and cursor sprite are
        // drawn over it in this order.
        batch.draw(GameAssets.baseSprite, 0, 0, 480, 800);
        GameAssets.scoreBoardSprite.draw(batch);
        batch.draw(GameAssets.menuButtonSprite, leftButtonBounds.x, leftButtonBounds.y);
        batch.draw(GameAssets.restartButtonSprite, rightButtonBounds.x, rightButtonBounds.y);
        cursorSprite.draw(batch);
        batch.end();
        // Three drawing branches: the popup when either flag is set, otherwise the leaderboard or
        // a network notice when the score panel is hidden, and otherwise the score panel.
        if (popupVisible || popupDismissed) {
            batch.begin();
            popup.render(batch);
            batch.end();
        } else {
            if (!showScorePanel) {
                // With a network and a ready helper, the stage advances by this frame's time and
                // then draws, outside this screen's batch begin/end pairs.
                if(GameApp.game.isNetworkAvailable()) {
                    if (game.helper.isReady()) {
                        leaderboard.act(deltaTime);
                        leaderboard.draw();
                    } else {
                        batch.begin();
                        GameAssets.deadBike4Font.setColor(highlightColor);
                        batch.end();
                    }
                }else{
                    batch.begin();
                    GameAssets.deadBike4Font.setColor(highlightColor);
                    GameAssets.deadBike4Font.draw(batch, "Network connection not available ", 0, 400, 480, Align.center, true);
                    // The shared font goes back to white after the notice so later text drawn with
                    // it is not tinted.
                    GameAssets.deadBike4Font.setColor(Color.WHITE);
                    batch.end();
                }
            } else {
                batch.begin();
                // The coin count sits 10 units right of the coin icon; the four stat lines step
                // down 80 units from y 500 to 260 and wrap in a 440-wide column starting at x 20.
                GameAssets.totalCoinsSprite.setPosition(30, 530);
                GameAssets.totalCoinsSprite.draw(batch);
                GameAssets.speed2BigFont.draw(batch, ""
                        + totalCoins, 30 + GameAssets.totalCoinsSprite.getWidth() + 10, 580);
                GameAssets.deadBike4Font.setColor(highlightColor);
                GameAssets.deadBike4Font.draw(batch, "Current Score        -  " + currentScore, 20, 500, 440, Align.left, true);
                GameAssets.deadBike4Font.draw(batch, "Distance Covered -  " + distanceCovered, 20, 420, 440, Align.left, true);
                GameAssets.deadBike4Font.draw(batch, "Coins Collected     -  " + coinsCollected, 20, 340, 440, Align.left, true);
                GameAssets.deadBike4Font.draw(batch, "All Time Best        -  " + bestScore, 20, 260, 440, Align.left, true);
                batch.end();
            }
        }
        // When the game has a shape renderer, the three button hit areas are outlined and the line
        // pass begun at the top is ended.
        if (game.shapeRenderer != null) {
            drawBounds(leftButtonBounds);
            drawBounds(backButtonBounds);
            drawBounds(rightButtonBounds);
            game.shapeRenderer.end();
        }
    }

    private void drawBounds(Rectangle r) {
        game.shapeRenderer.rect(r.x, r.y, r.width, r.height);
    }

    @Override
    public void onBack() {
        // Back goes straight to a new menu screen with no fade, unlike the menu button.
        game.setScreen(new MenuScreen(game));
    }
}
