package com.badlogic.androidgames.framework.impl;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.androidgames.framework.Input;

import java.util.ArrayList;
import java.util.List;

import mobi.beldador.arachnajunior.Global;

/**
 * Runs the game's frames on the UI thread: each draw updates the current screen, presents it, shows
 * the frame buffer scaled into the Dest rectangle and asks for the next draw. Touches are mapped
 * back through that rectangle into frame-buffer coordinates.
 */
@SuppressLint("ViewConstructor")
public class GameView extends View implements Input {
    final AndroidGame game;
    final Rect dstRect = new Rect();
    long lastFrame = System.nanoTime();
    List<TouchEvent> touchEvents = new ArrayList<TouchEvent>();
    List<KeyEvent> keyEvents = new ArrayList<KeyEvent>();

    public GameView(AndroidGame game) {
        super(game);
        this.game = game;
        // The game sets the Dest rectangle before it builds its view.
        dstRect.set(Global.DestLeft, Global.DestTop,
                Global.DestLeft + Global.DestUsableWidth, Global.DestTop + Global.DestUsableHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        long now = System.nanoTime();
        float deltaTime = (now - lastFrame) / 1000000000f;
        lastFrame = now;

        game.getCurrentScreen().update(deltaTime);
        if (game.previousScreen != null)
            game.previousScreen.present(deltaTime);
        game.getCurrentScreen().present(deltaTime);

        canvas.drawBitmap(game.getGraphics().getBitmap(), null, dstRect, null);
        invalidate();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
            TouchEvent touch = new TouchEvent();
            touch.type = (action == MotionEvent.ACTION_DOWN) ? TouchEvent.TOUCH_DOWN : TouchEvent.TOUCH_UP;
            touch.x = (int) ((event.getX() - Global.DestLeft) * Global.SrcWidth / Global.DestUsableWidth);
            touch.y = (int) ((event.getY() - Global.DestTop) * Global.SrcHeight / Global.DestUsableHeight);
            touchEvents.add(touch);
        }
        return true;
    }

    @Override
    public List<TouchEvent> getTouchEvents() {
        List<TouchEvent> events = touchEvents;
        touchEvents = new ArrayList<TouchEvent>();
        return events;
    }

    @Override
    public List<KeyEvent> getKeyEvents() {
        List<KeyEvent> events = keyEvents;
        keyEvents = new ArrayList<KeyEvent>();
        return events;
    }
}
