/*
 * Draws onto one Canvas that wraps the frame-buffer Bitmap, so every call changes that bitmap, and
 * GameView later scales it to the screen. Image files are decoded from assets into AndroidPixmap
 * objects, and the draw calls read their bitmap field directly, so any Pixmap passed in must come
 * from newPixmap. Two Rects and a Paint are kept as fields and refilled on each call. This avoids
 * allocating on every draw, but it means calls must come from one thread at a time.
 */
package com.badlogic.androidgames.framework.impl;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;

import com.badlogic.androidgames.framework.Graphics;
import com.badlogic.androidgames.framework.Pixmap;

import java.io.IOException;
import java.io.InputStream;

/**
 * Draws into the frame buffer, which the game's view then scales onto the screen.
 */
public class AndroidGraphics implements Graphics {
    final AssetManager assets;
    final Bitmap frameBuffer;
    final Canvas canvas;
    final Paint paint = new Paint();
    final Rect srcRect = new Rect();
    final Rect dstRect = new Rect();

    public AndroidGraphics(AssetManager assets, Bitmap frameBuffer) {
        this.assets = assets;
        this.frameBuffer = frameBuffer;
        this.canvas = new Canvas(frameBuffer);
    }

    @Override
    public Pixmap newPixmap(String fileName, PixmapFormat format) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Each image is decoded with 8 bits per channel, alpha included.
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        try (InputStream in = assets.open(fileName)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            // decodeStream returns null rather than throwing for data it cannot decode, so that
            // case becomes the same RuntimeException as a read failure.
            if (bitmap == null)
                throw new RuntimeException("Couldn't load bitmap from asset '" + fileName + "'");
            return new AndroidPixmap(bitmap, format);
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load bitmap from asset '" + fileName + "'", e);
        }
    }

    @Override
    public void clear(int color) {
        canvas.drawColor(color);
    }

    @Override
    public void drawPixmap(Pixmap pixmap) {
        drawPixmap(pixmap, 0, 0);
    }

    @Override
    public void drawPixmap(Pixmap pixmap, int x, int y) {
        canvas.drawBitmap(((AndroidPixmap) pixmap).bitmap, x, y, null);
    }

    @Override
    public void drawPixmap(Pixmap pixmap, Point dst) {
        drawPixmap(pixmap, dst.x, dst.y);
    }

    @Override
    public void drawPixmap(Pixmap pixmap, Point dst, Rect src) {
        drawPixmap(pixmap, dst.x, dst.y, src.left, src.top, src.width(), src.height());
    }

    @Override
    public void drawPixmap(Pixmap pixmap, int x, int y, int srcX, int srcY, int srcWidth, int srcHeight) {
        srcRect.set(srcX, srcY, srcX + srcWidth, srcY + srcHeight);
        // The destination has the source's size, so the part is copied unscaled. For example, srcX
        // 72, srcY 0 and 72x72 drawn at 10,20 copies 72,0-144,72 onto 10,20-82,92.
        dstRect.set(x, y, x + srcWidth, y + srcHeight);
        canvas.drawBitmap(((AndroidPixmap) pixmap).bitmap, srcRect, dstRect, null);
    }

    @Override
    public void drawPixmap(Pixmap pixmap, int x, int y, int srcX, int srcY, int srcWidth, int srcHeight, float angle) {
        canvas.save();
        // The turn pivots on the drawn part's centre, such as 136,236 for a 72x72 part at 100,200.
        // The save and restore keep the turn from reaching later draws.
        canvas.rotate(angle, x + srcWidth / 2f, y + srcHeight / 2f);
        drawPixmap(pixmap, x, y, srcX, srcY, srcWidth, srcHeight);
        canvas.restore();
    }

    @Override
    public void drawRect(int x, int y, int width, int height, int color) {
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(x, y, x + width, y + height, paint);
    }

    @Override
    public void drawText(String text, int x, int y, Paint paint) {
        canvas.drawText(text, x, y, paint);
    }

    @Override
    public int getWidth() {
        return frameBuffer.getWidth();
    }

    @Override
    public Bitmap getBitmap() {
        return frameBuffer;
    }
}
