/*
 * A loaded short sound; each play call sounds it at the given volume.
 */
package com.badlogic.androidgames.framework;

public interface Sound {
    void play(float volume);
}
