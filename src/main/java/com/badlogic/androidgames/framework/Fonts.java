package com.badlogic.androidgames.framework;

import android.graphics.Typeface;

public interface Fonts {
    /** Loads a font file from the assets. */
    Typeface newFont(String fileName);
}
