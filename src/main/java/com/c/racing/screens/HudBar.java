/*
 * Passes 0, the caller's y and two fixed values to Body; holds two statics.
 */
package com.c.racing.screens;

public final class HudBar extends Body {

	public static int track = 0;

	static float speed = 100;

	public HudBar(float y) {
		super(0, y, 15, 9.46875f);
	}
}
