/*
 * Robolectric tests of the screen stack, touch mapping and saving, run on a real ArachnaGame
 * activity held by a Phone helper. The screen test uses Probe screens that count calls. The touch
 * test checks the letterbox numbers before mapping touches. The save test writes settings and
 * progress and then reads them back in a second activity.
 */
package mobi.beldador.arachnajunior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.badlogic.androidgames.framework.Input.TouchEvent;
import com.badlogic.androidgames.framework.Screen;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The framework as ArachnaGame starts it, on Robolectric's default 320x470 screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FrameworkTest {
    final Phone phone = new Phone();
    final ArachnaGame game = phone.game;

    /**
     * Counts updates, presents and disposes so the tests can check what each step does to each
     * screen; pause and resume are not tracked.
     */
    static class Probe extends Screen {
        int updates, presents, disposes;

        Probe(ArachnaGame game) {
            super(game);
        }

        public void update(float deltaTime) { updates++; }
        public void present(float deltaTime) { presents++; }
        public void pause() {}
        public void resume() {}
        public void dispose() { disposes++; }
        public void BackPressed() {}
    }

    @Test
    public void anOverlayKeepsTheScreenBeneathAsItWas() {
        Probe beneath = new Probe(game), overlay = new Probe(game), next = new Probe(game);
        game.setScreen(beneath);
        phone.frame();
        game.setOverlayScreen(overlay);
        phone.frame();
        assertSame(overlay, game.getCurrentScreen());
        assertEquals(1, beneath.updates);
        // The overlay frame presents the screen beneath again but does not update it, so beneath
        // has one update and two presents.
        assertEquals(2, beneath.presents);
        assertEquals(1, overlay.updates);
        assertEquals(1, overlay.presents);

        game.setPreviousScreen();
        assertSame(beneath, game.getCurrentScreen());
        assertEquals(1, overlay.disposes);
        assertEquals(0, beneath.disposes);

        game.setOverlayScreen(overlay);
        // Dropping disposes beneath while the overlay stays current, so the following setScreen
        // has only the overlay to dispose.
        game.dropPreviousScreen();
        assertEquals(1, beneath.disposes);
        game.setScreen(next);
        assertEquals(2, overlay.disposes);

        // Switching from an overlay leaves nothing beneath.
        game.setOverlayScreen(overlay);
        game.setScreen(beneath);
        phone.frame();
        // next was beneath the overlay, so setScreen disposes it, and the frame presents only the
        // new screen; next is never presented.
        assertEquals(1, next.disposes);
        assertEquals(0, next.presents);
        assertEquals(3, overlay.disposes);
    }

    @Test
    public void aTouchArrivesInFrameBufferCoordinates() {
        // 320x470 holds a 264x470 rectangle of the 720x1280 shape, 28 pixels in from the left.
        assertEquals(264, Global.DestUsableWidth);
        assertEquals(28, Global.DestLeft);
        long now = SystemClock.uptimeMillis();
        // The down touch at 160,235 maps to (160-28)*720/264 = 360 and 235*1280/470 = 640. The up
        // touch at 291,469 gives 263*720/264 = 717.27 and 469*1280/470 = 1277.27, which truncate
        // to 717 and 1277.
        game.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 28 + 132, 235, 0));
        game.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 28 + 264 - 1, 470 - 1, 0));
        List<TouchEvent> touches = game.getInput().getTouchEvents();
        assertEquals(2, touches.size());
        assertEquals(TouchEvent.TOUCH_DOWN, touches.get(0).type);
        assertEquals(360, touches.get(0).x);
        assertEquals(640, touches.get(0).y);
        assertEquals(TouchEvent.TOUCH_UP, touches.get(1).type);
        assertEquals(717, touches.get(1).x);
        assertEquals(1277, touches.get(1).y);
        // Reading the touches swaps in a new list, so a second read straight after is empty.
        assertTrue(game.getInput().getTouchEvents().isEmpty());
    }

    @Test
    public void settingsAndProgressAreSavedAndLoaded() {
        Persist.Load(game);
        assertFalse(game.Params.SoundEnabled);
        assertEquals(0, game.Params.CountAllDone());

        game.Params.SoundEnabled = true;
        game.Params.LevelDone[1][0] = true;
        game.Params.LevelDone[5][9] = true;
        Persist.Save(game);

        // A fresh activity shows that the values come from storage, not from the first game's
        // memory.
        ArachnaGame again = Robolectric.buildActivity(ArachnaGame.class).setup().get();
        Persist.Load(again);
        assertTrue(again.Params.SoundEnabled);
        assertTrue(again.Params.LevelDone[1][0]);
        assertTrue(again.Params.LevelDone[5][9]);
        assertEquals(2, again.Params.CountAllDone());
    }
}
