package mobi.beldador.arachnajunior;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.androidgames.framework.Screen;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The phone's part, which Robolectric hosts: starts ArachnaGame, draws its frames in real time,
 * and hands it touches and the Back key as a player would.
 */
class Phone {
    ActivityController<ArachnaGame> controller;
    ArachnaGame game;
    Bitmap screen;

    Phone() {
        // Robolectric's MediaPlayer plays whatever it is given for a tenth of a second.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        start();
    }

    void start() {
        controller = Robolectric.buildActivity(ArachnaGame.class).setup();
        game = controller.get();
        View decor = game.getWindow().getDecorView();
        screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        frame();
    }

    /** Closes the activity and starts it again; the saved files stay. */
    void restart() {
        controller.pause().stop().destroy();
        start();
    }

    Screen current() {
        return game.getCurrentScreen();
    }

    void frame() {
        shadowOf(Looper.getMainLooper()).idle();
        game.getWindow().getDecorView().draw(new Canvas(screen));
    }

    /** Lets the game run for that many seconds, about sixty frames a second. */
    void run(double seconds) {
        long end = System.nanoTime() + (long) (seconds * 1e9);
        do {
            try {
                Thread.sleep(16);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            frame();
        } while (System.nanoTime() < end);
    }

    /** Taps a point of the 720x1280 game picture. */
    void tap(int x, int y) {
        float sx = Global.DestLeft + x * (float) Global.DestUsableWidth / Global.SrcWidth;
        float sy = Global.DestTop + y * (float) Global.DestUsableHeight / Global.SrcHeight;
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, sx, sy, 0);
            game.getWindow().getDecorView().dispatchTouchEvent(event);
            event.recycle();
        }
        frame();
    }

    void back() {
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        frame();
    }

    Intent startedIntent() {
        return shadowOf(game).getNextStartedActivity();
    }

    void save(File file) throws IOException {
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
