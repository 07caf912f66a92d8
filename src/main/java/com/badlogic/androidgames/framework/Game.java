package com.badlogic.androidgames.framework;

import android.content.res.AssetManager;

/**
 * The running game: its services and the screens it shows. An overlay screen is shown above the
 * screen beneath it, which stays as it was until setPreviousScreen makes it current again.
 */
public interface Game {
    Input getInput();

    FileIO getFileIO();

    Graphics getGraphics();

    Audio getAudio();

    Fonts getFonts();

    AssetManager getAssetManager();

    /** Pauses and disposes the current screen, and any screen beneath it, and makes the given one current. */
    void setScreen(Screen screen);

    /** Keeps the current screen, untouched, beneath the given one, which becomes current. */
    void setOverlayScreen(Screen screen);

    /** Disposes the overlay and makes the screen beneath current again. */
    void setPreviousScreen();

    /** Disposes the screen beneath and forgets it. */
    void dropPreviousScreen();

    Screen getCurrentScreen();

    Screen getStartScreen();
}
