/*
 * A loaded image that the graphics draws, sized in pixels and released by dispose.
 */
package com.badlogic.androidgames.framework;

public interface Pixmap {
    int getWidth();

    int getHeight();

    void dispose();
}
