/*
 * Drives ArachnaGame's menu screens on a Robolectric-hosted phone through the Phone helper. Each
 * test taps points of the 720x1280 game picture, which Phone scales to the real display, or
 * presses Back. It then checks which Screen is current, what Params and Assets hold, or which
 * intents were started. Where a test calls restart, the activity is destroyed and rebuilt, so only
 * what the game saved to storage survives.
 */
package mobi.beldador.arachnajunior;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.media.MediaPlayer;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The menu screens, played through ArachnaGame's view and Back key on a 1080x1920 phone. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class MenuScreensTest {
    /**
     * JUnit builds a new test-class instance per test, so every test starts with a freshly
     * launched game on the main menu.
     */
    final Phone phone = new Phone();

    /**
     * The cast is unchecked, so call this only while the main menu is current; any other screen
     * throws ClassCastException.
     */
    MainMenuScreen menu() {
        return (MainMenuScreen) phone.current();
    }

    /**
     * Finds the music's player by reflection, taking the first declared field of type MediaPlayer;
     * setAccessible lets it be read whatever its access.
     */
    static boolean jinglePlaying() throws Exception {
        for (Field field : Assets.PizziMsc.getClass().getDeclaredFields())
            if (field.getType() == MediaPlayer.class) {
                field.setAccessible(true);
                return ((MediaPlayer) field.get(Assets.PizziMsc)).isPlaying();
            }
        // Failing loudly here keeps a changed music class from silently reading as not playing.
        throw new AssertionError("no MediaPlayer behind the music");
    }

    @Test
    public void startReachesTheMainMenuWithTheWideScreenFonts() {
        assertTrue(phone.current() instanceof MainMenuScreen);
        // At xxhdpi, 360dp is 3 x 360 = 1080 pixels, and the whole width is used for the game.
        assertEquals(1080, Global.DestUsableWidth);
        assertEquals(700, Assets.MainFnt.getWeight());
        assertNotSame(Assets.MainFnt, Assets.NumbersFnt);
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp-mdpi")
    public void aNarrowScreenGetsThePlainFont() {
        assertTrue(phone.current() instanceof MainMenuScreen);
        // Under this smaller mdpi configuration the usable width drops to 264, and the game falls
        // back to weight 400, using one font for text and numbers.
        assertEquals(264, Global.DestUsableWidth);
        assertEquals(400, Assets.MainFnt.getWeight());
        assertSame(Assets.MainFnt, Assets.NumbersFnt);
    }

    @Test
    public void theSoundToggleIsSavedAndTheMenuPlaysTheJingle() throws Exception {
        assertEquals("Sound is off", menu().SoundButton.Caption);
        // On the 1080-wide display Phone maps x = 390 to DestLeft + 390 x 1080 / 720 = DestLeft +
        // 585.
        phone.tap(390, 1230);
        assertEquals("Sound is on", menu().SoundButton.Caption);
        assertTrue(jinglePlaying());

        // The caption coming back on after the activity is rebuilt shows the toggle was saved and
        // read back, and the jingle playing again shows the menu starts music itself when sound is
        // on.
        phone.restart();
        assertEquals("Sound is on", menu().SoundButton.Caption);
        assertTrue(jinglePlaying());

        phone.tap(390, 1230);
        assertFalse(jinglePlaying());
        phone.restart();
        assertEquals("Sound is off", menu().SoundButton.Caption);
    }

    @Test
    public void helpReturnsByItsButtonAndByBack() {
        phone.tap(390, 1030);
        assertTrue(phone.current() instanceof HelpScreen);
        phone.tap(360, 1230);
        assertTrue(phone.current() instanceof MainMenuScreen);
        phone.tap(390, 1030);
        phone.back();
        assertTrue(phone.current() instanceof MainMenuScreen);
    }

    @Test
    public void aboutHandsItsLinksToOtherApps() {
        phone.tap(390, 1130);
        assertTrue(phone.current() instanceof AboutScreen);

        phone.tap(360, 520);
        // startedIntent takes the next started activity from Robolectric's queue, so each tap's
        // intent is read once, in order.
        Intent web = phone.startedIntent();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http://www.studio.example", web.getDataString());

        phone.tap(360, 630);
        Intent email = phone.startedIntent();
        assertEquals(Intent.ACTION_CHOOSER, email.getAction());
        Intent send = email.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertArrayEquals(new String[] {"games@studio.example"}, send.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Arachna Junior Feedback", send.getStringExtra(Intent.EXTRA_SUBJECT));

        phone.tap(360, 740);
        Intent share = phone.startedIntent();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals("Play Arachna Junior", ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_SUBJECT));

        phone.tap(360, 960);
        Intent rate = phone.startedIntent();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=mobi.beldador.arachnajunior", rate.getDataString());

        phone.tap(360, 1230);
        assertTrue(phone.current() instanceof MainMenuScreen);
        phone.tap(390, 1130);
        phone.back();
        assertTrue(phone.current() instanceof MainMenuScreen);
    }

    @Test
    public void playListsTheSetsAndASetItsLevels() {
        phone.tap(390, 930);
        LevelsScreen sets = (LevelsScreen) phone.current();
        assertEquals(0, sets.LevelSet);
        assertEquals(5, sets.LevelButtons.length);
        // With nothing done yet, the progress text counts 0 of the 50 levels.
        assertEquals("0 of 50 levels done", phone.game.Params.AssignCount());

        // The tap at y = 410 opens set 2, whose first level button is then checked.
        phone.tap(360, 200 + 150 + 60);
        LevelsScreen levels = (LevelsScreen) phone.current();
        assertEquals(2, levels.LevelSet);
        assertEquals("Seventh Heaven", levels.LevelButtons[0].Caption);
        assertEquals(10, levels.LevelButtons.length);

        phone.back();
        assertEquals(0, ((LevelsScreen) phone.current()).LevelSet);
        phone.tap(360, 1230);
        assertTrue(phone.current() instanceof MainMenuScreen);
    }

    @Test
    public void resetAsksAndClearsOnlyOnYes() {
        // Marking one level and saving gives reset something to clear, which the count of 1 after
        // the declined reset confirms.
        phone.game.Params.LevelDone[3][3] = true;
        Persist.Save(phone.game);
        phone.tap(390, 930);
        LevelsScreen list = (LevelsScreen) phone.current();

        phone.tap(360, 1060);
        assertTrue(phone.current() instanceof ResetScreen);
        phone.back();
        // assertSame shows Back returns to the very LevelsScreen that was left, not a new one.
        assertSame(list, phone.current());

        phone.tap(360, 1060);
        // The tap at y = 710 leaves progress alone; the one at y = 570 clears it.
        phone.tap(360, 710);
        assertTrue(phone.current() instanceof LevelsScreen);
        assertEquals(1, phone.game.Params.CountAllDone());

        phone.tap(360, 1060);
        phone.tap(360, 570);
        assertTrue(phone.current() instanceof LevelsScreen);
        assertEquals(0, phone.game.Params.CountAllDone());
        // The count staying 0 after restart shows the cleared progress was also saved.
        phone.restart();
        assertEquals(0, phone.game.Params.CountAllDone());
    }

    @Test
    public void backOnTheMainMenuLeavesTheGame() {
        phone.back();
        // isFinishing reports that the activity was asked to finish, which is how Back on the main
        // menu leaves the game.
        assertTrue(phone.game.isFinishing());
    }
}
