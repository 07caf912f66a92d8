/*
 * Pause menu, drawn as an opaque black screen with a "Paused" title and five centred, full-width
 * buttons. Resume and BackPressed return through setPreviousScreen. The other four buttons first
 * call dropPreviousScreen and then set a new screen: restart the level, go to the next level from
 * Params.FindNextLevel, open this set's level list, or go to the main menu. The LevelSet and Level
 * passed in decide which maze a restart builds and which list level selection opens.
 */
package mobi.beldador.arachnajunior;

import android.graphics.Color;
import android.graphics.Paint;

import com.badlogic.androidgames.framework.Game;
import com.badlogic.androidgames.framework.Graphics;
import com.badlogic.androidgames.framework.Input.TouchEvent;
import com.badlogic.androidgames.framework.Screen;

import java.util.List;

public class PauseScreen extends Screen {

    ArachnaGame ThisGame;
    int         LevelSet;
    int         Level;
    MyButton ResumeButton;
    MyButton RestartButton;
    MyButton NextLevelButton;
    MyButton LevelSelectionButton;
    MyButton MainMenuButton;

    public PauseScreen(Game game, int ALevelSet, int ALevel) {
        super(game);
        ThisGame = (ArachnaGame)game;
        LevelSet = ALevelSet;
        Level = ALevel;
        // Rows are 100 tall and spaced 140 apart from y 320 to 880.
        ResumeButton = new MyButton("Resume Game", Paint.Align.CENTER, 0, 0, 320, Global.SrcWidth, 100);
        RestartButton = new MyButton("Restart Level", Paint.Align.CENTER, 0, 0, 460, Global.SrcWidth, 100);
        NextLevelButton = new MyButton("Go to Next Level", Paint.Align.CENTER, 0, 0, 600, Global.SrcWidth, 100);
        LevelSelectionButton = new MyButton("Go to Level Selection", Paint.Align.CENTER, 0, 0, 740, Global.SrcWidth, 100);
        MainMenuButton  = new MyButton("Go to Main Menu", Paint.Align.CENTER, 0, 0, 880, Global.SrcWidth, 100);
    }

    @Override
    public void update(float deltaTime) {
        List<TouchEvent> touchEvents = game.getInput().getTouchEvents();
        game.getInput().getKeyEvents();

        int len = touchEvents.size();
        for (int i = 0; i < len; i++) {
            TouchEvent event = touchEvents.get(i);
            if (event.type != TouchEvent.TOUCH_UP) continue;
            if (ResumeButton.isHit(event)) {
                // Resume is the only button that does not call dropPreviousScreen, because it
                // returns to the screen that opened the menu.
                game.setPreviousScreen();
                return;
            }
            if (RestartButton.isHit(event)) {
                game.dropPreviousScreen();
                game.setScreen(new MazeScreen(game, LevelSet, Level));
                return;
            }
            if (NextLevelButton.isHit(event)) {
                // If FindNextLevel returns false, nothing happens and the menu stays open.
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
        // Fully opaque black, so nothing of the maze shows behind the menu.
        g.drawRect(0, 0, Global.SrcWidth, Global.SrcHeight, Color.argb(255, 0, 0, 0));
        // The title is centred at half the width of the drawing surface, using CENTER alignment.
        int w = g.getWidth() / 2;
        Paint paint = new Paint();
        paint.setTypeface(Assets.MainFnt);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setAntiAlias(true);
        paint.setSubpixelText(true);
        paint.setShadowLayer(2, 2, 2, Color.GRAY);
        paint.setTextSize(72f);
        paint.setARGB(255, 192, 0, 0);
        g.drawText("Paused", w, 120, paint);
        paint.setTextSize(64f);
        paint.setARGB(255, 255, 255, 255);
        ResumeButton.present(g, paint);
        RestartButton.present(g, paint);
        NextLevelButton.present(g, paint);
        LevelSelectionButton.present(g, paint);
        MainMenuButton.present(g, paint);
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
        game.setPreviousScreen();
    }
}
