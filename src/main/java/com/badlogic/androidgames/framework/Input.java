package com.badlogic.androidgames.framework;

import android.view.KeyEvent;

import java.util.List;

public interface Input {
    class TouchEvent {
        public static final int TOUCH_DOWN = 0;
        public static final int TOUCH_UP = 1;

        public int type;
        /** In frame-buffer coordinates. */
        public int x, y;
    }

    /** The touches that came since the last call. */
    List<TouchEvent> getTouchEvents();

    /** The keys that came since the last call. */
    List<KeyEvent> getKeyEvents();
}
