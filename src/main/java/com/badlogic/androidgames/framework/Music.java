package com.badlogic.androidgames.framework;

public interface Music {
    /** Plays the music once from its start. */
    void play();
}
