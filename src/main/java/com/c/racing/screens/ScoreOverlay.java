/*
 * A dialog hidden until visible is set. It then draws a half-transparent black shade, the board
 * sprite, the message wrapped in a centered 380-wide column, and an OK icon. handleTouch hides it
 * when the icon is tapped and returns true so the caller can treat that tap as used.
 */
package com.c.racing.screens;

import com.raltaria.Collisions;
import com.raltaria.GameAssets;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;

public final class ScoreOverlay
{
    /**
     * Static, so every instance shares one icon area, set by the latest constructor.
     */
    public static final Rectangle iconBounds = new Rectangle();

    public boolean visible;
    float textColor;
    private String message;
    TextureRegion icon;
    Sprite frame;
    private Sprite shade;

    public ScoreOverlay()
    {
      this.visible = false;
      this.textColor = Color.toFloatBits(255, 209, 0, 255);
      this.message = " Beat this score and brag about it";
      this.icon = GameAssets.okButton;
      // The icon is centered on x 240 at y 250.
      iconBounds.set(240 - icon.getRegionWidth() / 2, 250, icon.getRegionWidth(), icon.getRegionHeight());
      this.frame = new Sprite(GameAssets.help1);
      this.shade = new Sprite(GameAssets.help1);
      // The shade spans -10 to 490 by -20 to 820, overlapping every edge of the 480 by 800 view.
      this.shade.setPosition(-10f, -20f);
      this.shade.setSize(500f, 840f);
      this.shade.setColor(0f, 0f, 0f, .5f);
      this.frame = GameAssets.mainBoardSprite;
      this.frame.setPosition(0, 0);
    }

   
    public final void render(SpriteBatch batch) {
      if (this.visible) {
        // Draw order matters: shade under board, board under text and icon.
        this.shade.draw(batch);
        this.frame.draw(batch);
        GameAssets.deadBike2Font.draw(batch, this.message, 50.0F,530.0F, 380.0F, Align.center, true);
        batch.draw(this.icon, iconBounds.x, iconBounds.y);
      }
    }

    public final void setMessage(String message) {
      this.message = message;
    }

    public final boolean handleTouch(Vector3 touchPoint) {
      boolean handled = false;
      if (Collisions.contains(iconBounds, touchPoint.x, touchPoint.y)) {
        this.visible = false;
        handled = true;
      }
      return handled;
    }
}
