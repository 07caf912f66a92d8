/*
 * Shows the win message after a level is solved and lets the player go on to the next level, level
 * selection or the main menu. The constructor decides once whether every level is done and plays a
 * matching sound. present draws the count text and a picture, and update switches screens when a
 * button is released. The back key does nothing here.
 */
package mobi.beldador.arachnajunior;

import android.graphics.Color;
import android.graphics.Paint;

import com.badlogic.androidgames.framework.Game;
import com.badlogic.androidgames.framework.Graphics;
import com.badlogic.androidgames.framework.Input;
import com.badlogic.androidgames.framework.Screen;

import java.util.List;

public class WinnerScreen extends Screen {

	ArachnaGame ThisGame;
	int LevelSet;
	MyButton NextLevelButton;
	MyButton LevelSelectionButton;
	MyButton MainMenuButton;
	boolean fAll;

	public WinnerScreen(Game game, MazeScreen AMazeScreen, int ALevelSet) {
		super(game);
		ThisGame = (ArachnaGame)game;
		LevelSet = ALevelSet;
		NextLevelButton = new MyButton("Go to Next Level", Paint.Align.CENTER, 0, 0, 960, Global.SrcWidth, 100);
		LevelSelectionButton = new MyButton("Go to Level Selection", Paint.Align.CENTER, 0, 0, 1070, Global.SrcWidth, 100);
		MainMenuButton = new MyButton("Go to Main Menu", Paint.Align.CENTER, 0, 0, 1180, Global.SrcWidth, 100);
		// fAll holds once at least LevelCount levels are marked done; it picks both the sound and
		// the text colour.
		fAll = (ThisGame.Params.CountAllDone() >= ThisGame.Params.LevelCount);
		// Sound 4 is kept for finishing everything. Otherwise Math.random(), which stays below 1,
		// gives an index of 0 to 3: for example, 0.9 times 4 is 3.6, cut to 3.
		if (ThisGame.Params.SoundEnabled) Assets.WinnerSnd[fAll ? 4 : (int)(4.0*Math.random())].play(1.0f);
	}

	@Override
	public void update(float deltaTime) {	
		List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
		game.getInput().getKeyEvents();
		int n = touchEvents.size();
		for (int i = 0; i < n; i++) {
			Input.TouchEvent event = touchEvents.get(i);
			if (event.type == Input.TouchEvent.TOUCH_UP) {
				if (NextLevelButton.isHit(event)) {
					// If FindNextLevel reports false, the screen stays as it is and the touch is
					// just consumed.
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
	}

	@Override
	public void present(float deltaTime) {
		Graphics g = game.getGraphics();
		g.drawRect(0, 0, Global.SrcWidth, Global.SrcHeight, Color.argb(32, 0, 128, 128));
		int w = g.getWidth() / 2;
		final int OFFSET = 120;
		int y = OFFSET;
		Paint p = new Paint();
		p.setTypeface(Assets.MainFnt);
		p.setTextAlign(Paint.Align.CENTER);
		p.setAntiAlias(true);
		p.setSubpixelText(true);
		p.setShadowLayer(2, 2, 2, Color.GRAY);

		p.setTextSize(96);
		p.setARGB(255, 192, 0, 0);
		g.drawText("You win!", w, y, p);
		y += OFFSET;
		p.setTextSize(60);
		// The count line stays red when all levels are done and turns grey otherwise.
		if (! fAll) p.setARGB(255, 160, 160, 160);
		g.drawText(ThisGame.Params.AssignCount(), w, y, p);
		y += 30;
		// The picture is centred across the width and placed 30 below the count line, at y 270.
		g.drawPixmap(Assets.Gotcha720p[2], (Global.SrcWidth - Assets.Gotcha720p[2].getWidth()) / 2, y);
		p.setTextSize(64);
		p.setARGB(255, 255, 255, 255);
		NextLevelButton.present(g, p);
		LevelSelectionButton.present(g, p);
		MainMenuButton.present(g, p);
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
