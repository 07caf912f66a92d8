/*
 * Shown after a level is lost. It dims the view with a translucent tint, draws two Gotcha images,
 * plays one random loser sound on construction if sound is on, and offers four centred buttons.
 * Each button first calls dropPreviousScreen and then sets the new screen: restart the same level,
 * go to the next level found by Params.FindNextLevel, open this set's level list, or go to the
 * main menu. Only finger lifts are handled, and the first hit ends the frame.
 */
package mobi.beldador.arachnajunior;

import android.graphics.Color;
import android.graphics.Paint;

import com.badlogic.androidgames.framework.Game;
import com.badlogic.androidgames.framework.Graphics;
import com.badlogic.androidgames.framework.Input.TouchEvent;
import com.badlogic.androidgames.framework.Screen;

import java.util.List;

public class LoserScreen extends Screen {

    ArachnaGame ThisGame;
    int         LevelSet;
    int         Level;
    MyButton RestartButton;
    MyButton NextLevelButton;
    MyButton LevelSelectionButton;
    MyButton MainMenuButton;

    public LoserScreen(Game game, MazeScreen AMazeScreen, int ALevelSet, int ALevel) {
        super(game);
        ThisGame        = (ArachnaGame)game;
        LevelSet    = ALevelSet;
        Level           = ALevel;
        // Full-width rows 100 tall, spaced 110 apart from y 850 to 1180, with captions centred at
        // half the button width.
        RestartButton = new MyButton("Restart Level", Paint.Align.CENTER, 0, 0, 850, Global.SrcWidth, 100);
        NextLevelButton = new MyButton("Go to Next Level", Paint.Align.CENTER, 0, 0, 960, Global.SrcWidth, 100);
        LevelSelectionButton = new MyButton("Go to Level Selection", Paint.Align.CENTER, 0, 0, 1070, Global.SrcWidth, 100);
        MainMenuButton  = new MyButton("Go to Main Menu", Paint.Align.CENTER, 0, 0, 1180, Global.SrcWidth, 100);

        // Math.random() is in [0, 1), so the index runs from 0 to length - 1; with the single
        // loaded sound it is always 0.
        if (ThisGame.Params.SoundEnabled) Assets.LoserSnd[(int)(Assets.LoserSnd.length * Math.random())].play(1);
    }

    @Override
    public void update(float deltaTime) {
        List<TouchEvent> touchEvents = game.getInput().getTouchEvents();
        game.getInput().getKeyEvents();

        int len = touchEvents.size();
        for (int i = 0; i < len; i++) {
            TouchEvent event = touchEvents.get(i);
            if (event.type != TouchEvent.TOUCH_UP) continue;
            if (RestartButton.isHit(event)) {
                game.dropPreviousScreen();
                game.setScreen(new MazeScreen(game, LevelSet, Level));
                return;
            }
            if (NextLevelButton.isHit(event)) {
                // If FindNextLevel returns false, nothing changes and this screen stays up. On
                // true, the target is read from Params.CurrentLevelSet and CurrentLevel after the
                // call.
                if (ThisGame.Params.FindNextLevel()) {
                    game.dropPreviousScreen();
                    game.setScreen(new MazeScreen(game, ThisGame.Params.CurrentLevelSet, ThisGame.Params.CurrentLevel));
                }
                return;
            }
            if (LevelSelectionButton.isHit(event)) {
                game.dropPreviousScreen();
                game.setScreen(new LevelsScreen(game, LevelSet));
                return;
            }
            if (MainMenuButton.isHit(event)) {
                game.dropPreviousScreen();
                game.setScreen(new MainMenuScreen(game));
                return;
            }
        }
    }

    @Override
    public void present(float deltaTime) {
        Graphics g = game.getGraphics();
        // An alpha-32 dark red rectangle over the whole source area tints whatever lies beneath
        // instead of hiding it.
        g.drawRect(0, 0, Global.SrcWidth, Global.SrcHeight, Color.argb(32, 64, 0, 0));
        Paint paint = new Paint();
        paint.setTypeface(Assets.MainFnt);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setAntiAlias(true);
        paint.setSubpixelText(true);
        paint.setShadowLayer(2, 2, 2, Color.GRAY);

        // Each image is centred horizontally at (SrcWidth - image width) / 2; the second is placed
        // at y 137, below the first.
        g.drawPixmap(Assets.Gotcha720p[0], (Global.SrcWidth - Assets.Gotcha720p[0].getWidth()) / 2, 10);
        g.drawPixmap(Assets.Gotcha720p[1], (Global.SrcWidth - Assets.Gotcha720p[1].getWidth()) / 2, 137);

        paint.setTextSize(64f);
        paint.setARGB(255, 255, 255, 255);
        RestartButton.present(g, paint);
        NextLevelButton.present(g, paint);
        LevelSelectionButton.present(g, paint);
        MainMenuButton.present(g, paint);
    }

    /**
     * Opens a new maze for the same set and level without calling dropPreviousScreen.
     */
    public void RestartLevel() {
        game.setScreen(new MazeScreen(game, LevelSet, Level));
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
    }
}
