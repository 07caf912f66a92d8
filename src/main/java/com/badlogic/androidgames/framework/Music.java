package com.badlogic.androidgames.framework;

public interface Music {
    /** Plays the music once from its start. */
    void play();

    /** Stops the music; the next play starts it from its start again. */
    void stop();
}
