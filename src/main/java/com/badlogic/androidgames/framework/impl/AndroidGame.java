/*
 * An abstract Activity that builds the game's services once in onCreate and hands them out through
 * the Game getters. It keeps a current screen plus at most one screen beneath an overlay. onCreate
 * first works out a letterbox rectangle in the shared Global fields, which GameView reads when it
 * is built. Lifecycle calls go on to the current screen, and the screen-switching methods decide
 * which screens are paused and disposed.
 */
package com.badlogic.androidgames.framework.impl;

import android.app.Activity;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.badlogic.androidgames.framework.Audio;
import com.badlogic.androidgames.framework.FileIO;
import com.badlogic.androidgames.framework.Fonts;
import com.badlogic.androidgames.framework.Game;
import com.badlogic.androidgames.framework.Graphics;
import com.badlogic.androidgames.framework.Input;
import com.badlogic.androidgames.framework.Screen;

import mobi.beldador.arachnajunior.Global;

/**
 * The activity that hosts a game: a full screen without a title, a frame buffer of
 * Global.SrcWidth x SrcHeight shown in the largest rectangle of that shape that the screen holds,
 * and the screens with at most one overlay.
 */
public abstract class AndroidGame extends Activity implements Game {
    GameView view;
    Graphics graphics;
    Audio audio;
    FileIO fileIO;
    Fonts fonts;
    Screen screen;
    /** The screen beneath an overlay, or null. */
    Screen previousScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        Global.DestFullWidth = metrics.widthPixels;
        Global.DestFullHeight = metrics.heightPixels;
        // The largest rectangle of the frame buffer's shape that fits, centred on the screen
        if (Global.DestFullWidth * Global.SrcHeight <= Global.DestFullHeight * Global.SrcWidth) {
            Global.DestUsableWidth = Global.DestFullWidth;
            Global.DestUsableHeight = Global.DestFullWidth * Global.SrcHeight / Global.SrcWidth;
        } else {
            // Comparing cross products avoids dividing. On a 320x470 screen with a 720x1280
            // buffer, 320*1280 exceeds 470*720, so the height is used: 470 tall and 470*720/1280 =
            // 264 wide after truncation, which gives DestLeft (320-264)/2 = 28.
            Global.DestUsableHeight = Global.DestFullHeight;
            Global.DestUsableWidth = Global.DestFullHeight * Global.SrcWidth / Global.SrcHeight;
        }
        Global.DestLeft = (Global.DestFullWidth - Global.DestUsableWidth) / 2;
        Global.DestTop = (Global.DestFullHeight - Global.DestUsableHeight) / 2;

        Bitmap frameBuffer = Bitmap.createBitmap(Global.SrcWidth, Global.SrcHeight, Bitmap.Config.ARGB_8888);
        graphics = new AndroidGraphics(getAssets(), frameBuffer);
        audio = new AndroidAudio(getAssets());
        fileIO = new AndroidFileIO(this);
        fonts = fileName -> Typeface.createFromAsset(getAssets(), fileName);
        view = new GameView(this);
        // The start screen becomes current without a resume call here; onResume, which follows
        // onCreate, resumes it.
        screen = getStartScreen();
        setContentView(view);
    }

    @Override
    protected void onResume() {
        super.onResume();
        screen.resume();
        // Invalidating asks for a draw, and each GameView draw asks for the next one, so this
        // restarts the frame loop.
        view.invalidate();
    }

    @Override
    protected void onPause() {
        super.onPause();
        screen.pause();
        // Screens are disposed only when the activity is finishing, so a screen paused by leaving
        // the app can resume later.
        if (isFinishing())
            screen.dispose();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Recorded for the screens; the Back key still reaches onBackPressed.
        view.keyEvents.add(event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public Input getInput() {
        return view;
    }

    @Override
    public FileIO getFileIO() {
        return fileIO;
    }

    @Override
    public Graphics getGraphics() {
        return graphics;
    }

    @Override
    public Audio getAudio() {
        return audio;
    }

    @Override
    public Fonts getFonts() {
        return fonts;
    }

    @Override
    public AssetManager getAssetManager() {
        return getAssets();
    }

    @Override
    public void setScreen(Screen screen) {
        // Any screen beneath an overlay is disposed first, so switching away from an overlay
        // leaves nothing beneath.
        if (previousScreen != null)
            dropPreviousScreen();
        this.screen.pause();
        this.screen.dispose();
        screen.resume();
        this.screen = screen;
    }

    @Override
    public void setOverlayScreen(Screen screen) {
        // The old screen is neither paused nor disposed: GameView still presents it under the
        // overlay each frame, but only the overlay is updated.
        previousScreen = this.screen;
        screen.resume();
        this.screen = screen;
    }

    @Override
    public void setPreviousScreen() {
        screen.pause();
        screen.dispose();
        // The screen beneath gets no resume call, since setOverlayScreen never paused it.
        screen = previousScreen;
        previousScreen = null;
    }

    @Override
    public void dropPreviousScreen() {
        // Needs a screen beneath; with none, previousScreen is null and this throws. The overlay
        // stays current with nothing beneath.
        previousScreen.dispose();
        previousScreen = null;
    }

    @Override
    public Screen getCurrentScreen() {
        return screen;
    }
}
