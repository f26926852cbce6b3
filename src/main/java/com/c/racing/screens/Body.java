/*
 * A solid centered on position: bounds is an axis-aligned box of the given size whose center is
 * position, built once from x, y, w and h.
 */
package com.c.racing.screens;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class Body
{
    public Vector2 position;
    public Rectangle bounds;

    public Body(final float x, final float y, final float w, final float h)
    {
      this.position = new Vector2(x, y);
      this.bounds = new Rectangle(x - w / 2, y - h / 2, w, h);
    }

    /**
     * Rebuilds bounds at a new size around the current position, so a size change keeps the box
     * centered.
     */
    public final void resizeBounds(final float width, final float height)
    {
      final float x = this.position.x;
      final float y = this.position.y;
      this.bounds = new Rectangle(x - width / 2, y - height / 2, width, height);
    }
}
