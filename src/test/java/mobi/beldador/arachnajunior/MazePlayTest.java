/*
 * Plays the game through taps and reads which screen is current to check where each tap leads.
 * Helpers reach a level from the main menu, force a win or a loss, and run the game in steps until
 * an overlay shows. buttons restarts the game before each tap, so every button is tried from the
 * same overlay.
 */
package mobi.beldador.arachnajunior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Color;

import com.badlogic.androidgames.framework.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Plays the first level, "Running in Circles", and its overlays through ArachnaGame: the exit is
 * two tiles above the ladybug, and a blue spider comes along the bottom row from the right.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class MazePlayTest {
    final Phone phone = new Phone();

    /** From the main menu: PLAY, the set, the level. */
    MazeScreen play(int set, int level) {
        phone.tap(390, 930);
        // Set buttons are 150 apart from 260, and level buttons are 100 apart from 200. Set 1,
        // level 0 taps 360,260 then 360,200; set 5, level 9 taps 360,860 then 360,1100.
        phone.tap(360, 260 + 150 * (set - 1));
        phone.tap(360, 200 + 100 * level);
        return (MazeScreen) phone.current();
    }

    void win() {
        phone.tap(360, 1000);
        runUntil(WinnerScreen.class);
    }

    void lose() {
        phone.tap(504, 1144);
        runUntil(LoserScreen.class);
    }

    void runUntil(Class<? extends Screen> overlay) {
        // Runs at most 40 steps of 0.25, 10 in all, and the assertion fails if the overlay never
        // showed.
        for (int i = 0; i < 40 && !overlay.isInstance(phone.current()); i++)
            phone.run(0.25);
        assertTrue(overlay.isInstance(phone.current()));
    }

    String shown() {
        Screen screen = phone.current();
        String name = screen.getClass().getSimpleName();
        if (screen instanceof MazeScreen)
            return name + " " + ((MazeScreen) screen).LevelSet + " " + ((MazeScreen) screen).Level;
        if (screen instanceof LevelsScreen)
            return name + " " + ((LevelsScreen) screen).LevelSet;
        return name;
    }

    /** Taps each button of an overlay in turn, reached anew each time, and checks where it leads. */
    void buttons(Runnable reach, int[] ys, String... leadsTo) {
        for (int i = 0; i < ys.length; i++) {
            phone.restart();
            MazeScreen maze = play(1, 0);
            reach.run();
            phone.tap(360, ys[i]);
            // shown names the screen with its set and level, as in "MazeScreen 1 0".
            assertEquals(leadsTo[i], shown());
            // This proves that even a retry of the same level built a new maze.
            assertNotSame(maze, phone.current());
        }
    }

    @Test
    public void aLevelCountsDownThenTheLadybugWalksToTheExitAndWins() {
        MazeScreen maze = play(1, 0);
        assertEquals("Running in Circles", maze.LevelTitle);
        assertEquals(MazeScreen.cc3, maze.Countdown);
        // The route is set during the countdown, which has gone from cc3 to cc2 after a run of
        // 1.2.
        phone.tap(360, 1000);
        assertEquals(2, maze.Waypoints.size());
        phone.run(1.2);
        assertEquals(MazeScreen.cc2, maze.Countdown);
        runUntil(WinnerScreen.class);
        assertEquals("13,5", maze.PlayerChr.Row + "," + maze.PlayerChr.Column);

        phone.restart();
        // After a restart the win is still recorded, so progress outlives the game that made it.
        assertTrue(phone.game.Params.LevelDone[1][0]);
        phone.tap(390, 930);
        assertEquals("1 of 50 levels done", phone.game.Params.AssignCount());
        phone.tap(360, 260);
        // The level's mark, at 36,182 of the game picture, is the green of a done level.
        int x = Global.DestLeft + 56 * Global.DestUsableWidth / Global.SrcWidth;
        int y = Global.DestTop + 202 * Global.DestUsableHeight / Global.SrcHeight;
        assertEquals(Color.rgb(0, 176, 0), phone.screen.getPixel(x, y));
    }

    @Test
    public void meetingTheSpiderLosesAndEachLoserButtonLeadsOn() {
        buttons(this::lose, new int[] {900, 1010, 1120, 1230},
            "MazeScreen 1 0", "MazeScreen 1 1", "LevelsScreen 1", "MainMenuScreen");
        // No level counts as done after the losses.
        assertEquals(0, phone.game.Params.CountAllDone());
    }

    @Test
    public void eachWinnerButtonLeadsOn() {
        buttons(this::win, new int[] {1010, 1120, 1230},
            "MazeScreen 1 1", "LevelsScreen 1", "MainMenuScreen");
    }

    @Test
    public void pauseReturnsToTheSameMazeAndEachButtonLeadsOn() {
        MazeScreen maze = play(1, 0);
        phone.tap(680, 30);
        assertTrue(phone.current() instanceof PauseScreen);
        phone.tap(360, 370);
        assertSame(maze, phone.current());
        // Back from the maze opens the pause screen, and Back again closes it.
        phone.back();
        assertTrue(phone.current() instanceof PauseScreen);
        phone.back();
        assertSame(maze, phone.current());

        buttons(() -> phone.tap(680, 30), new int[] {510, 650, 790, 930},
            "MazeScreen 1 0", "MazeScreen 1 1", "LevelsScreen 1", "MainMenuScreen");

        // There is no level after the last one: Next Level keeps the pause screen.
        phone.tap(390, 930);
        phone.tap(360, 260 + 150 * 4);
        phone.tap(360, 200 + 100 * 9);
        phone.tap(680, 30);
        phone.tap(360, 650);
        assertTrue(phone.current() instanceof PauseScreen);
    }
}
