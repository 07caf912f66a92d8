/*
 * Tests the maze rules on small hand-laid mazes: routes set by tapping, how left and right spiders
 * pick their next tile, and when a meeting loses or the exit wins. Each maze is laid into a
 * MazeScreen of level 1, 0 after its own spiders and exit are cleared. tick drives single moves
 * without the countdown.
 */
package mobi.beldador.arachnajunior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The rules of the maze, on small mazes laid into a MazeScreen of the running game. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class MazeRulesTest {
    final Phone phone = new Phone();

    /** A maze of these rows, walls elsewhere, with E the player and F..M the spiders as in a level file. */
    MazeScreen maze(String... rows) {
        MazeScreen maze = new MazeScreen(phone.game, 1, 0);
        maze.LeftChrs.clear();
        maze.LeftAnis.clear();
        maze.RightChrs.clear();
        maze.RightAnis.clear();
        // Unless a D tile is laid, the exit sits at 0,0, a wall in every maze here.
        maze.Exit = new cWaypoint(0, 0, -1);
        for (int r = 0; r < 17; r++)
            for (int c = 0; c < 11; c++) {
                // Tiles past a short row or past the last row are walls.
                char t = (r < rows.length && c < rows[r].length()) ? rows[r].charAt(c) : 'B';
                maze.TileState[r][c] = (t >= 'E') ? 'C' : t;
                if (t == 'D') maze.Exit = new cWaypoint(r, c, -1);
                cCharacter ch = (t == 'E') ? maze.PlayerChr : new cCharacter();
                ch.Row = ch.OldRow = r;
                ch.Column = ch.OldColumn = c;
                Animation ani = new Animation();
                ani.Initialize(Assets.SpiderLeft720p, 72, 72, 8, 0.3f);
                if (t >= 'F' && t <= 'I') {
                    ch.Direction = t - 'F';
                    maze.LeftChrs.add(ch);
                    maze.LeftAnis.add(ani);
                } else if (t >= 'J') {
                    ch.Direction = t - 'J';
                    maze.RightChrs.add(ch);
                    maze.RightAnis.add(ani);
                }
            }
        return maze;
    }

    /** One move of everything, as after the countdown. */
    static void tick(MazeScreen maze) {
        maze.Countdown = MazeScreen.ccDone;
        maze.update(0.5f);
    }

    static String at(cCharacter ch) {
        return ch.Row + "," + ch.Column;
    }

    static String route(MazeScreen maze) {
        StringBuilder s = new StringBuilder();
        for (cWaypoint wp : maze.Waypoints)
            s.append(wp.Row).append(",").append(wp.Column).append(" ");
        return s.toString().trim();
    }

    void tapTile(int r, int c) {
        phone.tap(c * 72, r * 72 + 64);
    }

    @Test
    public void aTapSetsTheShortestRouteAndCancelsOrClearsIt() {
        MazeScreen maze = maze(
            "BBBBBBB",
            "BCCCCCB",
            "BCBBBCB",
            "BCBBBCB",
            "BECCCCB",
            "BBBBBBB",
            "BCBBBBB");
        phone.game.setScreen(maze);
        tapTile(1, 4);
        // From 4,1 the way up column 1 and along row 1 takes six steps, while the way along row 4
        // and up column 5 takes eight, so the first is chosen. The route lists the tiles after the
        // player's own.
        assertEquals("3,1 2,1 1,1 1,2 1,3 1,4", route(maze));
        tapTile(1, 4);
        assertEquals("", route(maze));
        tapTile(4, 5);
        assertEquals("4,2 4,3 4,4 4,5", route(maze));
        // Tapping a wall clears the route, and so does tapping 6,1, which the wall row 5 cuts off.
        tapTile(2, 3);
        assertEquals("", route(maze));
        tapTile(4, 5);
        tapTile(6, 1);
        assertEquals("", route(maze));

        tick(maze);
        assertEquals("4,1", at(maze.PlayerChr));
        tapTile(4, 3);
        tick(maze);
        tick(maze);
        // Each tick moves the player one tile along the route, so two ticks take it from 4,1 to
        // 4,3.
        assertEquals("4,3", at(maze.PlayerChr));
    }

    /** Where a spider at 3,3 goes, with the given tiles to its left, ahead, right and back as it faces. */
    String spiderMove(char spider, char left, char ahead, char right, char back) {
        char[] around = new char[4];
        int facing = (spider - 'F') % 4, turn = 1;
        // Up, right, down, left of the spider's tile, from what lies to its left, ahead, right and back
        around[(facing + 3) % 4] = left;
        around[facing] = ahead;
        around[(facing + 1) % 4] = right;
        around[(facing + 2) % 4] = back;
        MazeScreen maze = maze(
            "BBBBBBB",
            "BBBBBBB",
            "BBB" + around[0] + "BBB",
            "BB" + around[3] + spider + around[1] + "BB",
            "BBB" + around[2] + "BBB",
            "BBBBBBB",
            "BBBBBBB",
            "BECBBBB");
        tick(maze);
        cCharacter ch = spider <= 'I' ? maze.LeftChrs.get(0) : maze.RightChrs.get(0);
        return at(ch) + " " + ch.Direction;
    }

    @Test
    public void leftSpidersTryLeftAheadRightBackNeverWallsOrTheExit() {
        assertEquals("3,2 3", spiderMove('F', 'C', 'C', 'C', 'C'));
        // With a wall on its left, F goes ahead to 2,3 and still faces 0.
        assertEquals("2,3 0", spiderMove('F', 'B', 'C', 'C', 'C'));
        // The exit counts as blocked: left is the exit and ahead is a wall, so it turns right to
        // 3,4.
        assertEquals("3,4 1", spiderMove('F', 'D', 'B', 'C', 'C'));
        assertEquals("4,3 2", spiderMove('F', 'B', 'D', 'B', 'C'));
        assertEquals("3,3 0", spiderMove('F', 'B', 'B', 'B', 'D'));
        assertEquals("4,3 2", spiderMove('I', 'C', 'C', 'C', 'C'));
    }

    @Test
    public void rightSpidersTryRightAheadLeftBack() {
        // A right spider tries its right first: J, facing up, steps to 3,4 facing 1.
        assertEquals("3,4 1", spiderMove('J', 'C', 'C', 'C', 'C'));
        assertEquals("2,3 0", spiderMove('J', 'C', 'C', 'B', 'C'));
        assertEquals("3,2 3", spiderMove('J', 'C', 'D', 'B', 'C'));
        assertEquals("4,3 2", spiderMove('J', 'B', 'B', 'B', 'C'));
        assertEquals("2,3 0", spiderMove('M', 'C', 'C', 'C', 'C'));
    }

    @Test
    public void meetingASpiderLosesAndTheExitWinsFirst() {
        // On the same tile: the player and the spider step onto it in the same tick.
        MazeScreen maze = maze(
            "BBBBB",
            "BECIB",
            "BBBBB");
        maze.FindPath(1, 2);
        // Player and spider both step onto 1,2, so the level is lost with fPassing false.
        tick(maze);
        assertEquals("1,2", at(maze.LeftChrs.get(0)));
        assertEquals(MazeScreen.csLosing, maze.State);
        assertFalse(maze.fPassing);

        // In passing: the player and the spider swap tiles.
        maze = maze(
            "BBBBB",
            "BEIBB",
            "BBBBB");
        maze.FindPath(1, 2);
        tick(maze);
        assertEquals("1,1", at(maze.LeftChrs.get(0)));
        assertEquals(MazeScreen.csLosing, maze.State);
        assertTrue(maze.fPassing);

        // Reaching the exit wins, though a spider swaps tiles with the player in that tick.
        maze = maze(
            "BBBBB",
            "BEFBB",
            "BBBBB");
        maze.Exit = new cWaypoint(1, 2, -1);
        // F faces a wall and turns left onto 1,1 as the player reaches the exit at 1,2; the level
        // is won and marked done.
        maze.FindPath(1, 2);
        tick(maze);
        assertEquals(MazeScreen.csWinning, maze.State);
        assertTrue(phone.game.Params.LevelDone[1][0]);
    }

    @Test
    public void anAnimationFacesItsHeadingAndTurnsTheShortWay() {
        Animation ani = new Animation();
        // In these cases MakeAngle adds 90 modulo 360: 0 gives 90, 270 gives 0 and 180 gives 270.
        assertEquals(90f, ani.MakeAngle(0), 0);
        assertEquals(0f, ani.MakeAngle(270), 0);
        assertEquals(270f, ani.MakeAngle(180), 0);
        // The signed shortest turn is +20 from 350 to 10 and -20 back; a half turn gives 180
        // either way.
        assertEquals(20f, ani.MakeDiffAngle(350, 10), 0);
        assertEquals(-20f, ani.MakeDiffAngle(10, 350), 0);
        assertEquals(180f, ani.MakeDiffAngle(0, 180), 0);
        assertEquals(180f, ani.MakeDiffAngle(180, 0), 0);
    }
}
