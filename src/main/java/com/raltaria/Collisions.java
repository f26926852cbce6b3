/*
 * Rectangle tests. intersects uses strict comparisons, so rectangles that only touch do not
 * overlap: x 0 width 10 against x 10 fails on 10 > 10. contains uses inclusive ones, so a point at
 * x 10 counts as inside.
 */
package com.raltaria;

import com.badlogic.gdx.math.Rectangle;

public final class Collisions {
	// axis-aligned rectangle overlap test;
	public static boolean intersects(Rectangle first,
			Rectangle second) {
		boolean inside;
		if (first.x < second.x + second.width
				&& first.x + first.width > second.x
				&& first.y < second.y
						+ second.height
				&& first.y + first.height > second.y) {
			inside = true;
		} else {
			inside = false;
		}
		return inside;
	}

	// point-in-rectangle test, edges included;
	public static boolean contains(Rectangle area, float x, float y) {
		boolean inside;
		if ((area.x <= x) && (area.x + area.width >= x) && (area.y <= y)
				&& (area.y + area.height >= y))
			inside = true;
		else
			inside = false;
		return inside;
	}

}
