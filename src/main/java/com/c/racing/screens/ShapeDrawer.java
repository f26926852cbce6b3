/*
 * Draws a filled single-color rectangle straight through an immediate-mode renderer in
 * screen-pixel coordinates, without a SpriteBatch or ShapeRenderer.
 */
package com.c.racing.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.glutils.ImmediateModeRenderer;
import com.badlogic.gdx.graphics.glutils.ImmediateModeRenderer20;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;

public final class ShapeDrawer {
    /**
     * Set up with per-vertex colors, no normals and no texture coordinates, so each vertex takes a
     * color and then a position.
     */
    private static final ImmediateModeRenderer renderer = new ImmediateModeRenderer20(false, true, 0);
    private static final Vector2 origin = new Vector2();
    private static final Vector2 unitX = new Vector2(1, 0);
    private static Matrix4 projection = null;

    /**
     * The pixel projection is built on first use from the screen size at that moment and cached,
     * so a later resize does not change it.
     */
    public static Matrix4 getProjection() {
        if (projection == null) {
            projection = new Matrix4();
            projection.setToOrtho2D(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        }
        return projection;
    }

    /**
     * The rectangle always starts at the origin and is sent as two triangles, (0,0)-(0,h)-(w,h)
     * and (w,h)-(w,0)-(0,0), with the same color before each of the six vertices.
     */
    public static void drawRect(float width, float height, Color c) {
        renderer.begin(getProjection(), GL20.GL_TRIANGLES);
        renderer.color(c.r, c.g, c.b, c.a);
        renderer.vertex(0, 0, 0);
        renderer.color(c.r, c.g, c.b, c.a);
        renderer.vertex(0, height, 0);
        renderer.color(c.r, c.g, c.b, c.a);
        renderer.vertex(width, height, 0);

        renderer.color(c.r, c.g, c.b, c.a);
        renderer.vertex(width, height, 0);
        renderer.color(c.r, c.g, c.b, c.a);
        renderer.vertex(width, 0, 0);
        renderer.color(c.r, c.g, c.b, c.a);
        renderer.vertex(0, 0, 0);
        renderer.end();
    }
}
