/*
 * Represents an obstacle that moves by its velocity and carries a per-variant hit box. The
 * constructor gives every obstacle a y speed of 8 units per second, and for variants 1 to 12 it
 * replaces the default bounds through setShape. Other variants keep the default box. move advances
 * the position and re-centres the box, and a separate timer counts up with the frame time until
 * resetTimer clears it.
 */
package com.c.racing.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public final class Obstacle extends MovingBody {
    public static float defaultWidth = 1.37f;
    public static float defaultHeight = 2.84f;
    public boolean active = true;
    /**
     * Drawn width and height set by setShape; it stays (0, 0) for variants with no shape.
     */
    public Vector2 size = new Vector2();
    public long intervalMs = 200;
    public int variant;
    /**
     * Only the value 1 matters here: it makes move add the step time to elapsed.
     */
    public int movement;
    private float timer;
    public float elapsed;
    public float rotation;

    public Obstacle(float x, float y, int typeIndex) {
        super(x, y, defaultWidth, defaultHeight);
        variant = typeIndex;
        // Only the y speed is set here, so every variant starts moving in +y at 8 units per
        // second.
        velocity.y = 8;
        switch (variant) {
            case 1:
                setShape(1.125f, 2.75f, 1.75f, 3.28f, .5f,0f);
                break;
            case 2:
                setShape(1.156f, 2.66f, 1.71f, 3.15f, .5f,0f);
                break;
            case 3:
                setShape(1.218f, 2.687f, 1.81f, 3.18f, .5f,0f);
                break;
            case 4:
                setShape(1.09f, 2.562f, 1.65f, 3.06f, .5f,0f);
                break;
            case 5:
                setShape(1.4f, 4.34f, 2.21f, 4.87f, .4375f,0f);
                break;
            case 6:
                setShape(1.687f, 4.625f, 2.46f, 5.15f, .4375f,0f);
                break;
            case 7:
                setShape(1.75f, 11.343f, 2.5f, 11.93f, .4375f,0f);
                break;
            case 8:
                setShape(1.75f, 10.968f, 2.68f, 11.84f, .625f,0f);
                break;
            case 9:
                setShape(.9375f, 3.718f, 1.78f, 4.4f, 0f,.4375f);
                break;
            case 10:
                setShape(.9375f, 3.718f, 1.78f, 4.4f, 0f,.4375f);
                break;
            case 11:
                setShape(.8437f, 3.37f, 1.59f, 3.37f, 0f,.5f);
                break;
            case 12:
                setShape(.8437f, 3.37f, 1.59f, 3.37f, 0f,.5f);
                break;
            default:
                break;
        }
    }

    public void move(float deltaTime) {
        position.add(velocity.x * deltaTime, velocity.y * deltaTime);
        // The box is re-centred on the position using the hit box size, so the liftY and shiftX
        // offsets from setShape do not carry past the first move.
        bounds.x = position.x - bounds.width / 2;
        bounds.y = position.y - bounds.height / 2;
        if (movement == 1) {
            elapsed += deltaTime;
        }
    }

    public float getTimer() {
        // Each call adds the frame delta from Gdx.graphics rather than a passed-in step, so
        // calling it more than once per frame counts that frame again.
        timer += Gdx.graphics.getDeltaTime();
        return timer;
    }

    public void resetTimer() {
        timer = 0;
    }

    /**
     * hitWidth and hitHeight are the hit box size, and width and height go into size. liftY
     * and shiftX lift the box up and right from size's lower-left corner. Example, case 1 at (0,0):
     * box at (-0.875, -1.14), 1.125 by 2.75.
     */
    private void setShape(float hitWidth, float hitHeight, float width, float height, float liftY,float shiftX) {
        float x = position.x;
        float y = position.y;
        size.x = width;
        size.y = height;
        // bounds is replaced by a new Rectangle, so a reference to the earlier bounds object no
        // longer tracks this obstacle.
        bounds = new Rectangle(x - size.x / 2 + shiftX, y - size.y / 2 + liftY, hitWidth, hitHeight);
    }
}
