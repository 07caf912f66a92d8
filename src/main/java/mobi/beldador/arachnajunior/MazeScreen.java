/*
 * Runs one maze level: the constructor reads a level text from the assets, builds a tile grid,
 * places the player and two kinds of wall-following spiders, and draws the static background once
 * into a snapshot bitmap. update first runs a four-step countdown. After it, every half second
 * update moves the player one square along a queued path, moves each spider one square by its hand
 * rule, and checks for a win or a loss. Touches build that path with a breadth-first search from
 * the tapped square back to the player. present draws the snapshot, the sprites, the path markers
 * and the countdown text, and a win or loss opens a result overlay one step after it is detected.
 */
package mobi.beldador.arachnajunior;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;

import com.badlogic.androidgames.framework.Game;
import com.badlogic.androidgames.framework.Graphics;
import com.badlogic.androidgames.framework.Input;
import com.badlogic.androidgames.framework.Pixmap;
import com.badlogic.androidgames.framework.Screen;
import com.badlogic.androidgames.framework.impl.AndroidPixmap;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class MazeScreen extends Screen {

    // Countdown codes
    public static final int ccGo = 0;
    /**
     * Counting runs cc3, cc2, cc1, ccGo, then ccDone, one step per second; update treats any value
     * above ccDone as still counting, so the values must keep this order.
     */
    public static final int cc1 = 1;
    public static final int cc2 = 2;
    public static final int cc3 = 3;
    public static final int ccDone = -1;

    // Character types
    public static final int ctPlayer = 0;
    /**
     * Set on each cCharacter; in update ctLeft crawlers keep to the left-hand wall and ctRight
     * crawlers keep to the right-hand wall.
     */
    public static final int ctLeft = 1;
    public static final int ctRight = 2;

    // Game states
    public static final int csIdle = 0;
    /**
     * The running path of the shown code is csRunning, then csLosing or csWinning set by
     * FindCollisions, then csEnded on the next half-second step; update's timers run only while
     * State is below csEnded, so csEnded must stay the largest value.
     */
    public static final int csRunning = 1;
    public static final int csLosing = 2;
    public static final int csWinning = 3;
    public static final int csEnded = 4;

    // Characters facing directions (aligned with compass points)
    public static final int drUp = 0;
    /**
     * Values run clockwise from up, so adding 1 turns right, subtracting 1 turns left and adding 2
     * turns around, all modulo 4; the spider letters below rely on the same order.
     */
    public static final int drRight = 1;
    public static final int drDown = 2;
    public static final int drLeft = 3;

    // Tile state
    public static final char tsInvalid = 'A';
    /**
     * These are the letters of the level text; the constructor rewrites player and spider letters
     * to tsPath, so afterwards characters live only in cCharacter objects.
     */
    public static final char tsWall = 'B';
    public static final char tsPath = 'C';
    public static final char tsExit = 'D';
    public static final char tsPlayer = 'E';
    /**
     * The four letters of each spider kind must stay consecutive and in direction order, because
     * the constructor gets the facing by subtracting tsLeft1 or tsRight1, e.g. 'H' - 'F' = 2 =
     * drDown.
     */
    public static final char tsLeft1 = 'F'; // Looking up
    public static final char tsLeft2 = 'G'; // looking right
    public static final char tsLeft3 = 'H'; // looking down
    public static final char tsLeft4 = 'I'; // looking left
    public static final char tsRight1 = 'J'; // Looking up
    public static final char tsRight2 = 'K'; // looking right
    public static final char tsRight3 = 'L'; // looking down
    public static final char tsRight4 = 'M'; // looking left

    /**
     * The game cast once to ArachnaGame, used for the shared Params: level titles, done flags,
     * sound setting and current level.
     */
    ArachnaGame ThisGame;

    /**
     * LevelSet and Level index Params.LevelSets and Params.LevelDone; the title found there also
     * names the level file.
     */
    int LevelSet;
    int Level;
    String LevelTitle;
    String LevelData;

    /**
     * Each spider's animation sits at the same index in LeftAnis or RightAnis as its cCharacter in
     * LeftChrs or RightChrs; update and present rely on that pairing.
     */
    cCharacter PlayerChr;
    ArrayList<cCharacter> LeftChrs, RightChrs;
    ArrayList<Animation> LeftAnis, RightAnis;
    /**
     * The player's queued path: element 0 is the next square to step onto and the last element is
     * the tapped destination; update removes one element per step and present draws a marker on
     * each.
     */
    ArrayList<cWaypoint> Waypoints;

    /**
     * Indexed [row][column]; after loading it holds terrain letters read by the spider moves, the
     * path search and touch handling.
     */
    char TileState[][];
    /**
     * Set when the level text holds tsExit; with several exits the last one read wins;
     * FindCollisions compares the player's square with it.
     */
    cWaypoint Exit;
    Animation PlayerAni;

    /**
     * A copy of the screen after the constructor drew the background and bars, so present starts
     * every frame from it instead of redrawing tiles.
     */
    Pixmap Maze;
    int Countdown;
    /**
     * Scale sets the countdown text size; TotalElapsedTime is one timer reused first for each
     * countdown second and then for each half-second step.
     */
    float Scale, Alpha, TotalElapsedTime;
    int State;
    /**
     * Reused by present to measure the countdown glyph without allocating a Rect each frame.
     */
    Rect rect;

    /**
     * Set by FindCollisions when the player and a spider swapped squares in the same step; the
     * Move calls of that step then pass 0.50 instead of 1.0.
     */
    boolean fPassing;

    public MazeScreen(Game game, int ALevelSet, int ALevel) {
        super(game);

        ThisGame = (ArachnaGame) game;
        LevelSet = ALevelSet;
        Level = ALevel;
        LevelTitle = ThisGame.Params.LevelSets[LevelSet][Level];
        LevelData = "";

        Pixmap Dark720p, Light720p;
        // Level sets 2..5 have their own textures. All other sets use grass.
        switch (LevelSet) {
            case 2:
                Dark720p = Assets.DarkBrickwall720p;
                Light720p = Assets.LightBrickwall720p;
                break;
            case 3:
                Dark720p = Assets.DarkFootprint720p;
                Light720p = Assets.LightFootprint720p;
                break;
            case 4:
                Dark720p = Assets.DarkBlanket720p;
                Light720p = Assets.LightBlanket720p;
                break;
            case 5:
                Dark720p = Assets.DarkLego720p;
                Light720p = Assets.LightLego720p;
                break;
            default:
                Dark720p = Assets.DarkGrass720p;
                Light720p = Assets.LightGrass720p;
                break;
        }

        // Each line read gets a '\n' appended, so the index r * 12 + c used below treats a text
        // row as 11 tiles plus that newline, 12 characters.
        InputStream in = null;
        StringBuilder text;
        try {
            in = game.getAssetManager().open("Levels/" + LevelTitle + ".txt");
            BufferedReader br = new BufferedReader(new InputStreamReader(in));
            String s;
            text = new StringBuilder();
            while ((s = br.readLine()) != null) {
                text.append(s);
                text.append('\n');
            }
        } catch (IOException e) {
            // A failed read becomes an unchecked exception naming the level, which stops the
            // screen from being built.
            throw new RuntimeException("Couldn't load level '" + LevelTitle + "'.");
        } finally {
            // Closing in finally releases the stream after a failed read too; a failure to close
            // is ignored.
            if (in != null) try {
                in.close();
            } catch (IOException e) {
            }
        }
        LevelData = text.toString();

        PlayerChr = new cCharacter();
        LeftChrs = new ArrayList<cCharacter>();
        RightChrs = new ArrayList<cCharacter>();
        LeftAnis = new ArrayList<Animation>();
        RightAnis = new ArrayList<Animation>();
        Waypoints = new ArrayList<cWaypoint>();

        // The background is built in the framebuffer: black, then the full dark texture, then
        // light squares over path tiles, so walls keep the dark texture.
        Graphics g = game.getGraphics();
        g.clear(android.graphics.Color.BLACK);
        g.drawPixmap(Dark720p);

        // Only a text of exactly 204 characters is parsed, that is 17 rows of 12 characters each.
        if (LevelData.length() == 204) { // This logic moves character animations into place and looks around background for correct tile image to draw
            TileState = new char[Global.Rows][Global.Columns];
            int r, c;
            for (r = 0; r < Global.Rows; r++) {
                for (c = 0; c < Global.Columns; c++) {
                    TileState[r][c] = tsWall;
                }
            }

            Point pt = new Point();
            // rt is a one-tile square moved to each tile's own pixel position, so the light
            // texture's matching square is copied onto that tile.
            Rect rt = new Rect(0, 0, Global.BaseUnit, Global.BaseUnit);
            for (r = 0; r < Global.Rows; r++) {
                for (c = 0; c < Global.Columns; c++) {
                    pt.x = ToPixelsX(r, c);
                    pt.y = ToPixelsY(r, c);
                    // Row r starts at offset r * 12, e.g. row 2, column 3 reads character 27.
                    TileState[r][c] = LevelData.charAt(r * 12 + c);
                    rt.offsetTo(pt.x, pt.y);

                    cCharacter chr;
                    Animation ani;

                    switch (TileState[r][c]) {
                        case tsPath:
                            g.drawPixmap(Light720p, pt, rt);
                            break;
                        case tsExit:
                            // The exit keeps its own state rather than tsPath, so spiders treat it
                            // as blocked while the player's path search can pass and end on it.
                            Exit = new cWaypoint(r, c, -1);
                            // Simply overwrite the sand image with the exit image
                            g.drawPixmap(Assets.Exit720p, pt);
                            break;
                        case tsPlayer:
                            // All player letters write the same PlayerChr, so with several of them
                            // the last one read sets the position and the animation.
                            PlayerChr.CharacterType = ctPlayer;
                            PlayerChr.OldRow = r;
                            PlayerChr.OldColumn = c;
                            PlayerChr.Row = r;
                            PlayerChr.Column = c;
                            PlayerChr.Direction = drUp;
                            PlayerAni = new Animation();
                            PlayerAni.Initialize(Assets.Player720p, Global.BaseUnit, Global.BaseUnit, 8, 0.3f);
                            PlayerAni.Place(pt.x, pt.y, DirectionToAngle(PlayerChr.Direction));
                            // Replacing the character letter with tsPath leaves only terrain in
                            // the grid and draws the square as path.
                            TileState[r][c] = tsPath;
                            g.drawPixmap(Light720p, pt, rt);
                            break;
                        case tsLeft1:
                        case tsLeft2:
                        case tsLeft3:
                        case tsLeft4:
                            chr = new cCharacter();
                            chr.CharacterType = ctLeft;
                            chr.OldRow = r;
                            chr.OldColumn = c;
                            chr.Row = r;
                            chr.Column = c;
                            // The facing comes from the letter's offset, e.g. tsLeft4 'I' - 'F' =
                            // 3 = drLeft.
                            chr.Direction = TileState[r][c] - tsLeft1;
                            LeftChrs.add(chr);
                            ani = new Animation();
                            ani.Initialize(Assets.SpiderLeft720p, Global.BaseUnit, Global.BaseUnit, 8, 0.3f);
                            ani.Place(pt.x, pt.y, DirectionToAngle(chr.Direction));
                            LeftAnis.add(ani);
                            TileState[r][c] = tsPath;
                            g.drawPixmap(Light720p, pt, rt);
                            break;
                        case tsRight1:
                        case tsRight2:
                        case tsRight3:
                        case tsRight4:
                            chr = new cCharacter();
                            chr.CharacterType = ctRight;
                            chr.OldRow = r;
                            chr.OldColumn = c;
                            chr.Row = r;
                            chr.Column = c;
                            chr.Direction = TileState[r][c] - tsRight1;
                            RightChrs.add(chr);
                            ani = new Animation();
                            ani.Initialize(Assets.SpiderRight720p, Global.BaseUnit, Global.BaseUnit, 8, 0.3f);
                            ani.Place(pt.x, pt.y, DirectionToAngle(chr.Direction));
                            RightAnis.add(ani);
                            TileState[r][c] = tsPath;
                            g.drawPixmap(Light720p, pt, rt);
                            break;
                    }
                }
            }
        }

        // Bars, done icon and title are drawn before the snapshot below, so they become part of
        // Maze.
        g.drawPixmap(Assets.InfoBar720p);
        // Index 1 of OneDone720p is shown when the level is already marked done, index 0
        // otherwise.
        g.drawPixmap(Assets.OneDone720p[ThisGame.Params.LevelDone[LevelSet][Level] ? 1 : 0], 9, 16);
        int w = g.getWidth() / 2;
        Paint paint = new Paint();
        paint.setTypeface(Assets.MainFnt);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(52);
        paint.setAntiAlias(true);
        paint.setSubpixelText(true);
        paint.setShadowLayer(2.0f, 2.0f, 2.0f, android.graphics.Color.BLACK);
        paint.setFilterBitmap(true);
        paint.setDither(false);
        paint.setARGB(255, 255, 255, 255);
        g.drawText(LevelTitle, w, 48, paint);
        g.drawPixmap(Assets.StatusBar720p, 0, Global.SrcHeight - Assets.StatusBar720p.getHeight());

        // The framebuffer bitmap is copied as an immutable ARGB_8888 bitmap, so later frames drawn
        // into the framebuffer do not change Maze.
        Maze = new AndroidPixmap(g.getBitmap().copy(Bitmap.Config.ARGB_8888, false), Graphics.PixmapFormat.ARGB8888);
        Countdown = cc3;
        Scale = 1.0f;
        Alpha = 0.0f;
        TotalElapsedTime = 0.0f;
        // State starts as csRunning, but no character moves until Countdown passes ccDone.
        State = csRunning;
        rect = new Rect();
        fPassing = false;

        // Records the level being played in the shared Params.
        ThisGame.Params.CurrentLevelSet = ALevelSet;
        ThisGame.Params.CurrentLevel = ALevel;
        ThisGame.Params.fNext = false;
    }

    /**
     * Called each frame: advances the countdown or the half-second game steps, then handles touch
     * releases, which are read even during the countdown and after the end, so a path can be
     * planned before "Go!".
     */
    @Override
    public void update(float deltaTime) {

        int n;
        // Once csEnded, no timer advances and nothing moves; only touches below are still handled.
        if (State < csEnded) {
            TotalElapsedTime += deltaTime;
            if (Countdown > ccDone) {
                // Scale grows with the time inside the current countdown second, e.g. 0.125 s
                // gives 1.0 and 0.5 s gives 4.0; it drops back to 0 when the second ends.
                Scale = TotalElapsedTime * 8.0f;
                if (TotalElapsedTime >= 1.0f) {
                    TotalElapsedTime = 0.0f;
                    Countdown -= 1;
                    Scale = 0.0f;
                }
            } else {
                // Advance animations
                PlayerAni.Update();
                int i;
                for (i = 0; i < LeftAnis.size(); i++) {
                    LeftAnis.get(i).Update();
                }
                for (i = 0; i < RightAnis.size(); i++) {
                    RightAnis.get(i).Update();
                }
                // A step fires once half a second has built up; any time beyond 0.5 s is dropped
                // because the timer is reset to 0.
                if (TotalElapsedTime >= .5f) {
                    TotalElapsedTime = 0.0f;
                    // Complete end of game if user lost or won
                    if (State == csLosing) {
                        State = csEnded;
                        game.setOverlayScreen(new LoserScreen(game, this, LevelSet, Level));
                        return;
                    } else if (State == csWinning) {
                        State = csEnded;
                        game.setOverlayScreen(new WinnerScreen(game, this, LevelSet));
                        return;
                    }

                    // Advance character locations
                    // Advance player
                    PlayerChr.OldRow = PlayerChr.Row;
                    PlayerChr.OldColumn = PlayerChr.Column;
                    // The player takes at most one square per step; with an empty queue it stays
                    // put and Old equals the current square, which FindCollisions relies on.
                    if (Waypoints.size() > 0) {
                        PlayerChr.Row = Waypoints.get(0).Row;
                        PlayerChr.Column = Waypoints.get(0).Column;
                        Waypoints.remove(0);
                    }

                    // Neighbour squares are indexed with no bounds check, so each spider must be
                    // enclosed by wall or exit tiles for r and c to stay inside the grid.
                    cCharacter ch;
                    int k, r, c, d;
                    // Advance Left Hand crawlers
                    for (i = 0; i < LeftChrs.size(); i++) {
                        ch = LeftChrs.get(i);
                        ch.OldRow = ch.Row;
                        ch.OldColumn = ch.Column;

                        // 1st choice is to turn left
                        k = -1;
                        r = ch.Row;
                        c = ch.Column;
                        // The +4 keeps the value non-negative before %, e.g. facing drUp (0) with
                        // k = -1 gives (0 - 1 + 4) % 4 = 3 = drLeft.
                        d = (ch.Direction + k + 4) % 4;
                        switch (d) {
                            case drUp:
                                r -= 1;
                                break;
                            case drRight:
                                c += 1;
                                break;
                            case drDown:
                                r += 1;
                                break;
                            case drLeft:
                                c -= 1;
                                break;
                        }
                        // Wall and exit both block spiders, so they never stand on the exit;
                        // spiders do not block each other, so two may share a square.
                        if (TileState[r][c] == tsWall || TileState[r][c] == tsExit) {
                            // 2nd choice is to continue forward
                            r = ch.Row;
                            c = ch.Column;
                            d = ch.Direction;
                            switch (d) {
                                case drUp:
                                    r -= 1;
                                    break;
                                case drRight:
                                    c += 1;
                                    break;
                                case drDown:
                                    r += 1;
                                    break;
                                case drLeft:
                                    c -= 1;
                                    break;
                            }
                            if (TileState[r][c] == tsWall || TileState[r][c] == tsExit) {
                                // 3rd choice is to turn right
                                r = ch.Row;
                                c = ch.Column;
                                // Subtracting k = -1 turns right, e.g. drLeft (3) gives (3 + 1 +
                                // 4) % 4 = 0 = drUp.
                                d = (ch.Direction - k + 4) % 4;
                                switch (d) {
                                    case drUp:
                                        r -= 1;
                                        break;
                                    case drRight:
                                        c += 1;
                                        break;
                                    case drDown:
                                        r += 1;
                                        break;
                                    case drLeft:
                                        c -= 1;
                                        break;
                                }
                                if (TileState[r][c] == tsWall || TileState[r][c] == tsExit) {
                                    // 4th and final choice is to turn around
                                    r = ch.Row;
                                    c = ch.Column;
                                    // Turning around adds 2, e.g. drRight (1) becomes drLeft (3).
                                    d = (ch.Direction + 2) % 4;
                                    switch (d) {
                                        case drUp:
                                            r -= 1;
                                            break;
                                        case drRight:
                                            c += 1;
                                            break;
                                        case drDown:
                                            r += 1;
                                            break;
                                        case drLeft:
                                            c -= 1;
                                            break;
                                    }
                                    // Reached only when all four neighbours are blocked; the
                                    // spider keeps both square and facing.
                                    if (TileState[r][c] == tsWall || TileState[r][c] == tsExit) {
                                        // Nowhere to go: stay in place
                                        r = ch.Row;
                                        c = ch.Column;
                                        d = ch.Direction;
                                    }
                                }
                            }
                        }

                        // Update ch cCharacter
                        ch.Row = r;
                        ch.Column = c;
                        ch.Direction = d;
                    }

                    // Advance Right Hand crawlers
                    for (i = 0; i < RightChrs.size(); i++) {
                        ch = RightChrs.get(i);
                        ch.OldRow = ch.Row;
                        ch.OldColumn = ch.Column;

                        // 1st choice is to turn right
                        k = 1;
                        r = ch.Row;
                        c = ch.Column;
                        // The mirror of the left-hand rule with k = 1, e.g. drLeft (3) gives (3 +
                        // 1 + 4) % 4 = 0 = drUp as the first choice.
                        d = (ch.Direction + k + 4) % 4;
                        switch (d) {
                            case drUp:
                                r -= 1;
                                break;
                            case drRight:
                                c += 1;
                                break;
                            case drDown:
                                r += 1;
                                break;
                            case drLeft:
                                c -= 1;
                                break;
                        }
                        if (TileState[r][c] == tsWall || TileState[r][c] == tsExit) {
                            // 2nd choice is to continue forward
                            r = ch.Row;
                            c = ch.Column;
                            d = ch.Direction;
                            switch (d) {
                                case drUp:
                                    r -= 1;
                                    break;
                                case drRight:
                                    c += 1;
                                    break;
                                case drDown:
                                    r += 1;
                                    break;
                                case drLeft:
                                    c -= 1;
                                    break;
                            }
                            if (TileState[r][c] == tsWall || TileState[r][c] == tsExit) {
                                // 3rd choice is to turn left
                                r = ch.Row;
                                c = ch.Column;
                                // Here subtracting k = 1 turns left, e.g. drUp (0) gives (0 - 1 +
                                // 4) % 4 = 3 = drLeft.
                                d = (ch.Direction - k + 4) % 4;
                                switch (d) {
                                    case drUp:
                                        r -= 1;
                                        break;
                                    case drRight:
                                        c += 1;
                                        break;
                                    case drDown:
                                        r += 1;
                                        break;
                                    case drLeft:
                                        c -= 1;
                                        break;
                                }
                                if (TileState[r][c] == tsWall || TileState[r][c] == tsExit) {
                                    // 4th and final choice is to turn around
                                    r = ch.Row;
                                    c = ch.Column;
                                    d = (ch.Direction + 2) % 4;
                                    switch (d) {
                                        case drUp:
                                            r -= 1;
                                            break;
                                        case drRight:
                                            c += 1;
                                            break;
                                        case drDown:
                                            r += 1;
                                            break;
                                        case drLeft:
                                            c -= 1;
                                            break;
                                    }
                                    if (TileState[r][c] == tsWall || TileState[r][c] == tsExit) {
                                        // Nowhere to go: stay in place
                                        r = ch.Row;
                                        c = ch.Column;
                                        d = ch.Direction;
                                    }
                                }
                            }
                        }

                        // Update ch cCharacter
                        ch.Row = r;
                        ch.Column = c;
                        ch.Direction = d;
                    }


                    // Play walking sound, if enabled
                    if (ThisGame.Params.SoundEnabled) {
                        Assets.WalkSnd.play(.5f);
                    }

                    // Collisions are checked only after every character has moved, so both old and
                    // new squares of all characters are current.
                    FindCollisions();

                    // Move marker
                    Point pt = new Point();
                    // The player's sprite is moved only when its square changed, while every
                    // spider's sprite is moved each step, to its unchanged square when it stayed.
                    if (PlayerChr.Row != PlayerChr.OldRow || PlayerChr.Column != PlayerChr.OldColumn) {
                        pt.x = ToPixelsX(PlayerChr.Row, PlayerChr.Column);
                        pt.y = ToPixelsY(PlayerChr.Row, PlayerChr.Column);
                        PlayerAni.Move(pt.x, pt.y, !fPassing ? 1.0f : 0.50f);
                    }
                    for (i = 0; i < LeftChrs.size(); i++) {
                        ch = LeftChrs.get(i);
                        pt.x = ToPixelsX(ch.Row, ch.Column);
                        pt.y = ToPixelsY(ch.Row, ch.Column);
                        LeftAnis.get(i).Move(pt.x, pt.y, !fPassing ? 1.0f : 0.50f);
                    }
                    for (i = 0; i < RightChrs.size(); i++) {
                        ch = RightChrs.get(i);
                        pt.x = ToPixelsX(ch.Row, ch.Column);
                        pt.y = ToPixelsY(ch.Row, ch.Column);
                        RightAnis.get(i).Move(pt.x, pt.y, !fPassing ? 1.0f : 0.50f);
                    }
                }
            }
        }

        List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
        game.getInput().getKeyEvents();

        // Detect Touch events
            n = touchEvents.size();
            for (int i = 0; i < n; i++) {
                Input.TouchEvent event = touchEvents.get(i);
                if (event.type == Input.TouchEvent.TOUCH_UP) {
                    // A release in the info bar at x of 640 or more opens the pause overlay; any
                    // other release is mapped to a grid square.
                    if (event.y < Global.InfoHeight && event.x >= 640) {
                        game.setOverlayScreen(new PauseScreen(game, LevelSet, Level));
                    } else {
                        // ToGridR and ToGridC clamp, so a touch outside the maze maps to the
                        // nearest edge square and never indexes out of range.
                        int r = ToGridR(event.x, event.y);
                        int c = ToGridC(event.x, event.y);
                        // Tapping the current destination again clears the path without rebuilding
                        // it, so a second tap cancels; another passable square replaces the old
                        // path; a blocked square only clears it.
                        if (TileState[r][c] == tsPath || TileState[r][c] == tsExit || (TileState[r][c] >= tsLeft1 && TileState[r][c] <= tsRight4)) {
                            boolean f = true;
                            int k = Waypoints.size();
                            if (k > 0) {
                                cWaypoint wp = Waypoints.get(k - 1);
                                if (wp.Row == r && wp.Column == c) f = false;
                                else f = true;
                            }
                            Waypoints.clear();
                            // FindPath appends to Waypoints, so the clear above must come first.
                            if (f) FindPath(r, c);
                        }
                        else Waypoints.clear();
                    }
                }
            }

    }

    /**
     * Draws the snapshot, then spider and player sprites, then path markers, then copies the top
     * info strip and a bottom strip back from Maze so anything drawn over them is covered, and
     * finally the countdown text.
     */
    @Override
    public void present(float deltaTime) {
        Graphics g = game.getGraphics();
        g.drawPixmap(Maze);
        PlayerAni.Present(g);
        int i;
        for (i = 0; i < LeftAnis.size(); i++) {
            LeftAnis.get(i).Present(g);
        }
        for (i = 0; i < RightAnis.size(); i++) {
            RightAnis.get(i).Present(g);
        }

        Point pt = new Point();
        int n = Waypoints.size();
        for (i = 0; i < n; i++) {
            cWaypoint wp = Waypoints.get(i);
            pt.x = ToPixelsX(wp.Row, wp.Column);
            pt.y = ToPixelsY(wp.Row, wp.Column);
            // The last waypoint is the destination and gets the big marker; all earlier ones get
            // the small marker.
            g.drawPixmap((i < n - 1) ? Assets.SmallMarker720p : Assets.BigMarker720p, pt.x, pt.y);
        }

        g.drawPixmap(Maze, 0, 0, 0, 0, Global.SrcWidth, Global.InfoHeight);
        g.drawPixmap(Maze, 0, 1216, 0, 1216, Global.SrcWidth, 64);

        String s = "";
        // Digits are shown for cc3 to cc1 and "Go!" for ccGo; after ccDone s stays empty and
        // nothing is drawn.
        switch (Countdown) {
            case ccGo:
                s = "Go!";
                break;
            case cc1:
            case cc2:
            case cc3:
                s = String.format("%d", Countdown);
                break;
        }

        if (s != "") {
            Paint paint = new Paint();
            paint.setTypeface(Assets.NumbersFnt);
            paint.setTextAlign(Paint.Align.CENTER);
            // The size follows Scale, so each number grows from nothing over its second, e.g.
            // Scale 4.0 gives 384.
            paint.setTextSize(96 * Scale);
            paint.setAntiAlias(true);
            paint.setSubpixelText(false);
            paint.setShadowLayer(3.0f, 3.0f, 3.0f, android.graphics.Color.BLACK);
            paint.setFilterBitmap(true);
            paint.setDither(false);
            paint.setARGB(255, 192, 0, 0);

            // Only the first character is measured; the baseline at (height + SrcHeight) / 2 puts
            // that glyph's middle at the screen's vertical middle.
            paint.getTextBounds(s, 0, 1, rect);

            g.drawText(s, 360, (rect.height() + Global.SrcHeight) / 2, paint);
        }

    }

    /**
     * The back key opens the same pause overlay as the info-bar button.
     */
    @Override
    public void BackPressed() {
        game.setOverlayScreen(new PauseScreen(game, LevelSet, Level));
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    /**
     * Releases the snapshot bitmap made in the constructor.
     */
    @Override
    public void dispose() {
        Maze.dispose();
    }

    /**
     * The row is ignored; gives the left edge of column c, shifted left by Border, e.g. column 2
     * gives 2 * BaseUnit - Border.
     */
    int ToPixelsX(int r, int c) {
        return c * Global.BaseUnit - Global.Border;
    }

    /**
     * Adds InfoHeight so the maze rows start below the info bar, less Border.
     */
    int ToPixelsY(int r, int c) {
        return r * Global.BaseUnit - Global.Border + Global.InfoHeight;
    }

    /**
     * Adding half a unit before integer division rounds to the nearest row, so y maps to row r
     * when y - InfoHeight lies within half a unit of r * BaseUnit; out-of-range results are
     * clamped.
     */
    int ToGridR(int x, int y) {
        int r = (y + Global.BaseUnit / 2 - Global.InfoHeight) / Global.BaseUnit;
        if (r < 0) {
            r = 0;
        } else if (r >= Global.Rows) {
            r = Global.Rows - 1;
        }
        return r;
    }

    int ToGridC(int x, int y) {
        int c = (x + Global.BaseUnit / 2) / Global.BaseUnit;
        if (c < 0) {
            c = 0;
        } else if (c >= Global.Columns) {
            c = Global.Columns - 1;
        }
        return c;
    }

    /**
     * Gives a sprite rotation in degrees clockwise from up; drLeft uses -90 rather than 270, and
     * an unknown value gives 0.
     */
    float DirectionToAngle(int dr) {
        float f = 0.0f;
        switch (dr) {
            case drUp:
                f = 0.0f;
                break;
            case drRight:
                f = 90.0f;
                break;
            case drDown:
                f = 180.0f;
                break;
            case drLeft:
                f = -90.0f;
                break;
        }
        return f;
    }

    /**
     * A breadth-first search from the destination outward, where each cWaypoint's Counter is its
     * step distance from the destination, stopping when the player's square is reached; it then
     * walks back from the player to the destination, appending each square to Waypoints.
     */
    void FindPath(int DestRow, int DestColumn) {
        ArrayList<cWaypoint> aux = new ArrayList<cWaypoint>();
        int i, k, n, r, c;

        int Found = -2; // -2 = Not done, -1 = Not Found, 0..n = Found at that index

        n = 0; // Counter: number of steps from destination
        aux.add(new cWaypoint(DestRow, DestColumn, n));
        do {
            // Increment counter
            n += 1;
            // k remembers the size before this round; a round that adds nothing means every
            // reachable square was visited without meeting the player, so Found becomes -1.
            k = aux.size();
            // Examine all points reached in previous step
            for (i = aux.size() - 1; i >= 0; i--) {
                cWaypoint wp = aux.get(i);
                if (wp.Counter < n - 1) break;


                r = wp.Row;
                c = wp.Column;

                // Look up
                if (r > 0 && TileState[r - 1][c] != tsWall) {
                    if (!ListHasThisMember(aux, r - 1, c, n)) {
                        aux.add(new cWaypoint(r - 1, c, n));
                        // The break leaves only the for loop; the do loop then ends because Found
                        // is no longer -2. Tapping the player's own square finds nothing, since
                        // that square is already in aux at Counter 0 and is never added again.
                        if (r - 1 == PlayerChr.Row && c == PlayerChr.Column) {
                            Found = aux.size() - 1;
                            break;
                        }
                    }
                }
                // Look right
                if (c < 10 && TileState[r][c + 1] != tsWall) {
                    if (!ListHasThisMember(aux, r, c + 1, n)) {
                        aux.add(new cWaypoint(r, c + 1, n));
                        if (r == PlayerChr.Row && c + 1 == PlayerChr.Column) {
                            Found = aux.size() - 1;
                            break;
                        }
                    }
                }
                // Look down
                if (r < 16 && TileState[r + 1][c] != tsWall) {
                    if (!ListHasThisMember(aux, r + 1, c, n)) {
                        aux.add(new cWaypoint(r + 1, c, n));
                        if (r + 1 == PlayerChr.Row && c == PlayerChr.Column) {
                            Found = aux.size() - 1;
                            break;
                        }
                    }
                }
                // Look left
                if (c > 0 && TileState[r][c - 1] != tsWall) {
                    if (!ListHasThisMember(aux, r, c - 1, n)) {
                        aux.add(new cWaypoint(r, c - 1, n));
                        if (r == PlayerChr.Row && c - 1 == PlayerChr.Column) {
                            Found = aux.size() - 1;
                            break;
                        }
                    }
                }
            }

            if (Found == -2 && aux.size() == k) Found = -1;

        } while (Found == -2);

        // Example: player at (5,3), destination (5,5), open ground: (5,4) gets Counter 1 and (5,3)
        // Counter 2; walking back from (5,3) picks (5,4) then (5,5), so Waypoints becomes (5,4),
        // (5,5).
        if (Found >= 0) {
            // Let's see if we can resolve this search back to the destination
            cWaypoint wp = aux.get(Found);
            r = wp.Row;
            c = wp.Column;
            n = wp.Counter;
            do {
                // Prune all other paths at this depth
                for (i = aux.size() - 1; i >= 0; i--) {
                    wp = aux.get(i);
                    if (wp.Counter == n) aux.remove(i);
                    else if (wp.Counter < n) break;
                }
                // decrement counter, then search for previous step
                n -= 1;
                for (i = aux.size() - 1; i >= 0; i--) {
                    wp = aux.get(i);
                    // A Manhattan distance of 1 means an orthogonal neighbour; when several
                    // qualify, the one latest in aux is taken.
                    if (wp.Counter == n && Math.abs(r - wp.Row) + Math.abs(c - wp.Column) == 1) {
                        // This is a valid step backward
                        Waypoints.add(new cWaypoint(wp.Row, wp.Column, -1));
                        r = wp.Row;
                        c = wp.Column;
                        break;
                    }
                }
            } while (!(r == DestRow && c == DestColumn) && aux.size() > 0);

        }
    }

    /**
     * Scans from the end for the same square at the given depth or shallower; since aux only holds
     * depths up to the current one, any earlier visit counts.
     */
    boolean ListHasThisMember(ArrayList<cWaypoint> List, int Row, int Column, int Counter) {
        boolean f = false;
        for (int i = List.size() - 1; i >= 0; i--) {
            cWaypoint wp = List.get(i);
            if (wp.Row == Row && wp.Column == Column) {
                // Something has been found in the same place
                if (wp.Counter <= Counter) {
                    // This found thing was found at a previous, or same, search depth
                    f = true;
                    break;
                }
            }
        }
        return f;
    }

    /**
     * Sets State for this step: reaching the exit wins, sharing a square with a spider loses, and
     * swapping squares with a spider loses with fPassing set; each later check runs only while
     * still csRunning, so the first outcome stands.
     */
    void FindCollisions() {
        fPassing = false;
        // The exit check comes first; a win marks the level done in Params and saves through
        // Persist.Save.
        if (State == csRunning && PlayerChr.Row == Exit.Row && PlayerChr.Column == Exit.Column) {
            State = csWinning;
            ThisGame.Params.LevelDone[LevelSet][Level] = true;
            Persist.Save(game);
        }
        // Check if player stepped on a character
        if (State == csRunning) {
            for (int i = 0; i < LeftChrs.size(); i++) {
                cCharacter ch = LeftChrs.get(i);
                if (ch.Row == PlayerChr.Row && ch.Column == PlayerChr.Column) {
                    State = csLosing;
                    break;
                }
            }
        }
        if (State == csRunning) {
            for (int i = 0; i < RightChrs.size(); i++) {
                cCharacter ch = RightChrs.get(i);
                if (ch.Row == PlayerChr.Row && ch.Column == PlayerChr.Column) {
                    State = csLosing;
                    break;
                }
            }
        }
        // Check if player met a charater in passing
        if (State == csRunning) {
            // A swap is missed by the same-square check, e.g. the player moving (4,5) to (4,6)
            // while a spider moves (4,6) to (4,5), so old and new squares are compared crosswise.
            for (int i = 0; i < LeftChrs.size(); i++) {
                cCharacter ch = LeftChrs.get(i);
                if (ch.Row == PlayerChr.OldRow && ch.Column == PlayerChr.OldColumn && ch.OldRow == PlayerChr.Row && ch.OldColumn == PlayerChr.Column) {
                    State = csLosing;
                    fPassing = true;
                    break;
                }
            }
        }
        if (State == csRunning) {
            for (int i = 0; i < RightChrs.size(); i++) {
                cCharacter ch = RightChrs.get(i);
                if (ch.Row == PlayerChr.OldRow && ch.Column == PlayerChr.OldColumn && ch.OldRow == PlayerChr.Row && ch.OldColumn == PlayerChr.Column) {
                    State = csLosing;
                    fPassing = true;
                    break;
                }
            }
        }
    }
}
