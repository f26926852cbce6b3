package com.c.racing.screens;

/**
 * The player's bike. The shared static bikeType picks the hit box size.
 */
public final class Bike extends MovingBody {
    public static float baseWidth = 2.06f;
    public static float baseHeight = 2.62f;
    public static int bikeType = 1;
    public float hoverTime;
    public static int speed;

    public Bike(float x, float y) {
        super(x, y, baseWidth, baseHeight);
        if (bikeType != 3) {
            // speed is static, so every bike shares it. For types other than 3, move() uses it
            // as the vertical speed.
            speed = 40;
        }
        switch (bikeType) {
            case 1:
                resizeBounds(1.87f, 2.46f);
                break;
            case 2:
                resizeBounds(2.06f, 2.62f);
                break;
            case 3:
                resizeBounds(2.40f, 14.75f);
                hoverTime = 0;
                break;
            default:
                break;

        }
    }

    public void move(float deltaTime) {
        // bike type 3 hovers, the other types move with their velocity
        if (bikeType != 3) {
            velocity.y = speed;
            position.add(velocity.x * deltaTime, velocity.y * deltaTime);
            bounds.x = position.x - bounds.width / 2;
            bounds.y = position.y - bounds.height / 2;
        } else {
            // Type 3 does not advance its position. Its bounds sit 0.35 right of centred, with the
            // bottom 1.5 above position.
            hoverTime += deltaTime;
            // hover y-position
            bounds.x = (position.x - bounds.width / 2) + 0.35f;
            bounds.y = position.y + 1.5f;
        }
    }
}
