/*
 * Builds a car whose collision box depends on its variant: 1 and 2 get 2.09 by 2.125, 3 gets a
 * narrower 2.06, and any other index keeps the default box.
 */
package com.c.racing.screens;

public final class Car extends Body {
    public static float defaultWidth = 2.09f;
    public static float defaultHeight = 2.125f;
    public int variant;

    public Car(float x, float y, int typeIndex) {
        super(x, y, defaultWidth, defaultHeight);
        variant = typeIndex;
        switch (variant) {
            case 1:
                resizeBounds(2.09f, 2.125f);
                break;
            case 2:
                resizeBounds(2.09f, 2.125f);
                break;
            case 3:
                resizeBounds(2.06f, 2.125f);
                break;
            default:
                break;
        }
    }
}
