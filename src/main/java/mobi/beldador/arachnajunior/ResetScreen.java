/*
 * Asks for confirmation before clearing progress on every level. Yes clears the completion flags,
 * saves them at once and opens level selection. No opens level selection with nothing changed, and
 * the back key returns to the previous screen.
 */
package mobi.beldador.arachnajunior;

import android.graphics.Color;
import android.graphics.Paint;

import com.badlogic.androidgames.framework.Game;
import com.badlogic.androidgames.framework.Graphics;
import com.badlogic.androidgames.framework.Input;
import com.badlogic.androidgames.framework.Screen;

import java.util.List;

public class ResetScreen extends Screen {
	ArachnaGame ThisGame;
	MyButton YesButton;	
	MyButton NoButton;	
	
	public ResetScreen(Game game) {
		super(game);
		ThisGame = (ArachnaGame)game;
		YesButton = new MyButton("Yes", Paint.Align.CENTER, 0, 0, 520, Global.SrcWidth, 100);
		NoButton = new MyButton("No", Paint.Align.CENTER, 0, 0, 660, Global.SrcWidth, 100);
	}
	
	@Override
	public void update(float deltaTime) {	
		List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
		// Key events are fetched and discarded; only touches matter here.
		game.getInput().getKeyEvents();
		int n = touchEvents.size();
		for (int i = 0; i < n; i++) {
			Input.TouchEvent event = touchEvents.get(i);
			// Only a finger lift counts, and Yes is tested first. Returning after the screen
			// switch stops the rest of this frame's events from being handled.
			if (event.type == Input.TouchEvent.TOUCH_UP) {
				if (YesButton.isHit(event)) {
					ThisGame.Params.ClearAllDone();
					// Saving right away keeps the cleared flags even if the app stops before any
					// later save.
					Persist.Save(game);
					game.setScreen(new LevelsScreen(game, 0));
					return;
				}
				if (NoButton.isHit(event)) {
					game.setScreen(new LevelsScreen(game, 0));
					return;
				}
			}
		}
	}

	@Override
	public void present(float deltaTime) {
		Graphics g = game.getGraphics();
		// A half-transparent dark layer (alpha 128 of 255) is drawn over whatever was on screen
		// first.
		g.drawRect(0, 0, Global.SrcWidth, Global.SrcHeight, Color.argb(128, 32, 32, 32));
		int w = g.getWidth() / 2;
		Paint p = new Paint();
		p.setTypeface(Assets.MainFnt);
		p.setTextAlign(Paint.Align.CENTER);
		p.setAntiAlias(true);
		p.setSubpixelText(true);
		p.setShadowLayer(2, 2, 2, Color.GRAY);
		
		p.setTextSize(72);
		p.setARGB(255, 192, 192, 192);
		g.drawText("Reset Level Progress", w, 120, p);
		p.setTextSize(64);
		p.setARGB(255, 192, 0, 0);
		g.drawText("This will set all levels", w, 240, p);
		g.drawText("back to unsolved.", w, 320, p);
		g.drawText("Are you sure?", w, 400, p);
		
		p.setARGB(255, 255, 255, 255);
		YesButton.present(g, p);
		NoButton.present(g, p);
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
