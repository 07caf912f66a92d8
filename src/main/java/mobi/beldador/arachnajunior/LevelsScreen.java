/*
 * Shows either the list of level sets (LevelSet 0) or the levels inside one set, with one
 * full-width MyButton per entry of ThisGame.Params.LevelSets[LevelSet]. update reacts only to
 * finger lifts. It tests the entry buttons first, then Reset (set list only), then Back, and the
 * first hit replaces the screen and ends the frame. present draws each row with a progress icon: a
 * per-set image chosen by the count of finished levels, or a per-level done/not-done image. Back,
 * by button or BackPressed, goes from a level list to the set list and from the set list to the
 * main menu.
 */
package mobi.beldador.arachnajunior;

import android.graphics.Color;
import android.graphics.Paint;

import com.badlogic.androidgames.framework.Game;
import com.badlogic.androidgames.framework.Graphics;
import com.badlogic.androidgames.framework.Input.TouchEvent;
import com.badlogic.androidgames.framework.Screen;

import java.util.List;

public class LevelsScreen extends Screen {

    /**
     * Left inset for every caption and the header; the buttons themselves start at x 0.
     */
    final int LeftPadding = 110;

    ArachnaGame ThisGame;

    // Level set 0 lists the level sets, every other set lists its levels
    public int LevelSet;
    MyButton[]  LevelButtons;
    MyButton    ResetButton;
    MyButton    BackButton;

    public LevelsScreen(Game game, int ALevelSet) {
        super(game);
        ThisGame = (ArachnaGame)game;
        LevelSet = ALevelSet;

        // Set-list rows are 150 apart from y 200 and 120 tall; level-list rows are 100 apart from
        // y 160 and 80 tall, so level row i = 2 starts at y 360. Each row spans the whole source
        // width, so a touch anywhere across it counts.
        LevelButtons = new MyButton[ThisGame.Params.LevelSets[LevelSet].length];
        for (int i = 0; i < ThisGame.Params.LevelSets[LevelSet].length; i++)
            LevelButtons[i] = new MyButton(ThisGame.Params.LevelSets[LevelSet][i], Paint.Align.LEFT, LeftPadding, 0, (LevelSet == 0) ? (i * 150 + 200) : (i * 100 + 160), Global.SrcWidth, (LevelSet == 0) ? 120 : 80);
        ResetButton = new MyButton("Reset Level Progress", Paint.Align.LEFT, LeftPadding, 0, 1020, Global.SrcWidth, 80);
        BackButton  = new MyButton("Back", Paint.Align.LEFT, LeftPadding, 0, 1180, Global.SrcWidth, 100);
    }

    @Override
    public void update(float deltaTime) {
        List<TouchEvent> touchEvents = game.getInput().getTouchEvents();
        game.getInput().getKeyEvents();

        int len = touchEvents.size();
        for (int i = 0; i < len; i++) {
            TouchEvent event = touchEvents.get(i);
            // Only the release counts, so one tap triggers one action.
            if (event.type != TouchEvent.TOUCH_UP) continue;
            for (int j = 0; j < ThisGame.Params.LevelSets[LevelSet].length; j++) {
                if (LevelButtons[j].isHit(event)) {
                    // Set-list row j opens set j + 1, because set 0 is this list itself; level row
                    // j opens the maze for (LevelSet, j).
                    if (LevelSet == 0) game.setScreen(new LevelsScreen(game, j + 1));
                    else                game.setScreen(new MazeScreen(game, LevelSet, j));
                    // Stop after switching so later events in this batch are not applied to a
                    // screen that has been replaced.
                    return;
                }
            }
            // Reset is only drawn and tested on the set list, and it opens as an overlay instead
            // of replacing this screen.
            if (LevelSet == 0 && ResetButton.isHit(event)) {
                game.setOverlayScreen(new ResetScreen(game));
                return;
            }
            if (BackButton.isHit(event)) {
                game.setScreen((LevelSet == 0) ? new MainMenuScreen(game) : new LevelsScreen(game, 0));
                return;
            }
        }
    }

    @Override
    public void present(float deltaTime) {
        Graphics g = game.getGraphics();
        g.drawPixmap(Assets.LightWood720p);
        Paint paint = new Paint();
        paint.setTypeface(Assets.MainFnt);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTextSize(80f);
        paint.setAntiAlias(true);
        paint.setSubpixelText(true);
        paint.setShadowLayer(2, 2, 2, Color.GRAY);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        paint.setARGB(255, 96, 96, 96);
        g.drawText((LevelSet == 0) ? "Select Level Set" : "Select Level", LeftPadding, 100, paint);
        paint.setTextSize((LevelSet == 0) ? 60f : 54f);
        paint.setARGB(255, 192, 0, 0);
        for (int i = 0; i < ThisGame.Params.LevelSets[LevelSet].length; i++) {
            LevelButtons[i].present(g, paint);
            if (LevelSet == 0)
                g.drawPixmap(Assets.Done720p[ThisGame.Params.CountSetDone(i + 1)], 12, LevelButtons[i].Top + 24);
            else
                g.drawPixmap(Assets.OneDone720p[ThisGame.Params.LevelDone[LevelSet][i] ? 1 : 0], 36, LevelButtons[i].Top + 22);
        }
        paint.setTextSize(52f);
        if (LevelSet == 0) {
            paint.setARGB(255, 96, 96, 96);
            // The AssignCount text sits at y 1000, just above the Reset row at 1020.
            g.drawText(ThisGame.Params.AssignCount(), LeftPadding, 1000, paint);
            paint.setARGB(255, 0, 0, 0);
            ResetButton.present(g, paint);
        }
        paint.setTextSize(64f);
        paint.setARGB(255, 0, 0, 0);
        BackButton.present(g, paint);
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
    }

    @Override
    public void BackPressed() {
        if (LevelSet != 0) game.setScreen(new LevelsScreen(game, 0));
        else                game.setScreen(new MainMenuScreen(game));
    }
}
