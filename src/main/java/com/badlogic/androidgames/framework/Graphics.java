package com.badlogic.androidgames.framework;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;

/**
 * Draws into the game's fixed-size frame buffer, in its own coordinates.
 */
public interface Graphics {
    enum PixmapFormat {
        ARGB8888
    }

    Pixmap newPixmap(String fileName, PixmapFormat format);

    void clear(int color);

    void drawPixmap(Pixmap pixmap);

    void drawPixmap(Pixmap pixmap, int x, int y);

    void drawPixmap(Pixmap pixmap, Point dst);

    /** Draws the part of the pixmap that src covers with its top left corner at dst. */
    void drawPixmap(Pixmap pixmap, Point dst, Rect src);

    void drawPixmap(Pixmap pixmap, int x, int y, int srcX, int srcY, int srcWidth, int srcHeight);

    /** As above, turned clockwise by angle degrees about the centre of the drawn part. */
    void drawPixmap(Pixmap pixmap, int x, int y, int srcX, int srcY, int srcWidth, int srcHeight, float angle);

    /** A filled rectangle; the colour's alpha blends it over what is there. */
    void drawRect(int x, int y, int width, int height, int color);

    void drawText(String text, int x, int y, Paint paint);

    int getWidth();

    /** The frame buffer itself. */
    Bitmap getBitmap();
}
