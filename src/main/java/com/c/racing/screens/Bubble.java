/*
 * A pickup with a fixed 2.156 by 2.125 box, centered where spawned.
 */
package com.c.racing.screens;

public final class Bubble extends Body
{
    int points = 200;
    public float age;

    public Bubble(final float x, final float y)
    {
      super(x, y, 2.156F, 2.125F);
    }
}
