package com.c.racing.screens;

import com.badlogic.gdx.math.Vector2;

public class MovingBody extends Body
{
    /**
     * Both start at zero.
     */
    public Vector2 velocity = new Vector2();
    public Vector2 acceleration = new Vector2();

    public MovingBody(final float x, final float y, final float width, final float height)
    {
      super(x, y, width, height);
    }
}
