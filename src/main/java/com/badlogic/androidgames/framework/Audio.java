/*
 * Creates players for music and for short sounds from named audio files.
 */
package com.badlogic.androidgames.framework;

public interface Audio {
    Music newMusic(String fileName);

    Sound newSound(String fileName);
}
