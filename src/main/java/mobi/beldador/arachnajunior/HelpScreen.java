/*
 * Draws a fixed help page over a light wood background: a red heading, then rows pairing a game
 * image at the left edge with black text indented to LeftPadding, and a Back row at the bottom.
 * update watches only for a finger-lift on Back. The Android back key does the same, and both
 * replace this screen with a new main menu.
 */
package mobi.beldador.arachnajunior;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;

import com.badlogic.androidgames.framework.Game;
import com.badlogic.androidgames.framework.Graphics;
import com.badlogic.androidgames.framework.Input.TouchEvent;
import com.badlogic.androidgames.framework.Screen;

import java.util.List;

public class HelpScreen extends Screen {
	
	/**
	 * The heading, every text line and the Back label all start at this x, so the text lines up in
	 * one column.
	 */
	final int LeftPadding = 110;
	MyButton BackButton  = new MyButton("Back", Align.LEFT, LeftPadding, 0, 1180, Global.SrcWidth, 100);

	public HelpScreen(Game game) {
		super(game);
	}

	public void update(float deltaTime) {
        List<TouchEvent> touchEvents = game.getInput().getTouchEvents();
        game.getInput().getKeyEvents();
        
        int len = touchEvents.size();
        for (int i = 0; i < len; i++) {
            TouchEvent event = touchEvents.get(i);
            if (event.type == TouchEvent.TOUCH_UP) {
            	
                if (BackButton.isHit(event)) {
                    // A new main menu is created rather than returning to an earlier instance.
                    game.setScreen(new MainMenuScreen(game));
                    return;
                }
		       }
		    }
	    }

	@Override
	public void present(float deltaTime) {
		Graphics g = game.getGraphics();
		g.drawPixmap(Assets.LightWood720p);
		
		Paint paint = new Paint();
		paint.setTypeface(Assets.MainFnt);
		paint.setTextAlign(Align.LEFT);
        paint.setTextSize(96);
        paint.setAntiAlias(true);
        paint.setSubpixelText(true);
        paint.setShadowLayer(2, 2, 2, Color.GRAY);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        
        paint.setARGB(255, 192, 0, 0);
        g.drawText("HELP", LeftPadding, 120, paint);
        
        // Images sit in a column at x 19, left of the 110-pixel text indent.
        final int PicLeft = 19;
        final int TxtBase = LeftPadding;
        paint.setTextSize(42);
        paint.setARGB(255, 0, 0, 0);
        // Copies only the 72x72 region at the image's top-left corner, not the whole image.
        g.drawPixmap(Assets.Player720p, PicLeft, 190, 0, 0, Global.BaseUnit, Global.BaseUnit);
        g.drawText("You are a cute little ladybug.",  TxtBase, 240, paint);

        g.drawPixmap(Assets.Exit720p, PicLeft, 340);
        g.drawText("Get out of the maze",              TxtBase, 360, paint);
        g.drawText("via the yellow exit.",             TxtBase, 420, paint);

        g.drawPixmap(Assets.BigMarker720p, PicLeft, 480);
        // Two small markers under the big one, drawn beside the lines about tapping.
        g.drawPixmap(Assets.SmallMarker720p, PicLeft, 530);
        g.drawPixmap(Assets.SmallMarker720p, PicLeft, 570);
        g.drawText("Tap where you want to go.",        TxtBase, 540, paint);
        g.drawText("Tap same spot again to cancel.",   TxtBase, 600, paint);
        
        g.drawPixmap(Assets.SpiderLeft720p,  PicLeft, 690, 0, 0, Global.BaseUnit, Global.BaseUnit);
        g.drawPixmap(Assets.SpiderRight720p, PicLeft, 770, 0, 0, Global.BaseUnit, Global.BaseUnit);
        g.drawText("Don't get caught by the spiders.", TxtBase, 720, paint);
        g.drawText("Blue spiders always turn left,",   TxtBase, 780, paint);
        g.drawText("Green spiders always turn right.", TxtBase, 840, paint);
        
        // Coloured bars beneath the two spider description lines
        g.drawRect(129, 785, 30, 12, Color.argb(255, 0, 0, 160));
        // Placed by fixed coordinates 5 pixels below the 780 baseline, so the bars do not follow
        // the text if its wording, font or size changes.
        g.drawRect(549, 785, 30, 12, Color.argb(255, 0, 0, 160));
        
        // Green bars for the next line sit 5 pixels below its 840 baseline, slightly wider than
        // the blue ones.
        g.drawRect(132, 845, 32, 12, Color.argb(255, 0, 160, 0));
        g.drawRect(574, 845, 32, 12, Color.argb(255, 0, 160, 0));
        
        g.drawPixmap(Assets.Completed720p, PicLeft, 930);
        g.drawText("Green marks a completed level.", TxtBase, 960, paint);
        
        g.drawText("Good luck!", TxtBase, 1080, paint);
        
        // Back is drawn larger but in the black still set on the paint from the text lines.
        paint.setTextSize(64);
        BackButton.present(g, paint);

	}
	
	@Override
	public void BackPressed() {
		game.setScreen(new MainMenuScreen(game));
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
}
