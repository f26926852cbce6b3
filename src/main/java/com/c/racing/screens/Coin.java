/*
 * A moving pickup with a fixed 1.2 by 0.9 box.
 */
package com.c.racing.screens;

public final class Coin extends MovingBody
{
    float spin = 0.0F;

    public Coin(float x, float y)
    {
      super(x, y, 1.2F, 0.9F);
    }
}
