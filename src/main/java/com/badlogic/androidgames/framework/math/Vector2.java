/*
 * A mutable 2D float vector. set, add, sub, mul and reset change it in place and return it, so
 * calls chain, as in v.set(a).sub(b).len().
 */
package com.badlogic.androidgames.framework.math;

public class Vector2 {
    public float x, y;

    public Vector2 set(Vector2 other) {
        x = other.x;
        y = other.y;
        return this;
    }

    public Vector2 add(Vector2 other) {
        x += other.x;
        y += other.y;
        return this;
    }

    public Vector2 sub(Vector2 other) {
        x -= other.x;
        y -= other.y;
        return this;
    }

    public Vector2 mul(float scalar) {
        x *= scalar;
        y *= scalar;
        return this;
    }

    public float len() {
        return (float) Math.sqrt(x * x + y * y);
    }

    /** Degrees of atan2(y, x), from 0 up to 360. */
    public float angle() {
        float angle = (float) Math.toDegrees(Math.atan2(y, x));
        // atan2 gives -180 to 180, so negative angles are moved up: the vector 0,-1 gives -90,
        // which is returned as 270.
        return angle < 0 ? angle + 360 : angle;
    }

    public Vector2 reset() {
        x = 0;
        y = 0;
        return this;
    }
}
