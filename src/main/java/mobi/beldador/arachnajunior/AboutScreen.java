/*
 * Shows the about page: title and credit text drawn over a dark wood background, then a column of
 * tappable rows that hand off to other apps through Android intents or go back to the main menu.
 * update scans the frame's touch events and acts on the first finger-lift that lands on a row,
 * returning at once so the rest of that batch is dropped. present redraws everything each frame
 * with one Paint whose colour and size are switched between groups of rows. The Android back key
 * reaches BackPressed through ArachnaGame and leads to the same main menu as the Back row.
 */
package mobi.beldador.arachnajunior;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.net.Uri;

import com.badlogic.androidgames.framework.Game;
import com.badlogic.androidgames.framework.Graphics;
import com.badlogic.androidgames.framework.Input.TouchEvent;
import com.badlogic.androidgames.framework.Screen;
import com.badlogic.androidgames.framework.impl.AndroidGame;

import java.util.List;

public class AboutScreen extends Screen {
	
	MyButton BrowserButton = new MyButton("Visit Us on the Web", Align.CENTER, 0, 0, 470, Global.SrcWidth, 100);
	MyButton EmailButton   = new MyButton("Email Us",  Align.CENTER, 0, 0, 580,  Global.SrcWidth, 100);
	MyButton ShareButton   = new MyButton("Share",     Align.CENTER, 0, 0, 690,         Global.SrcWidth, 100);
	/**
	 * The Rate heading and the three feedback lines below it form one block from 800 down; all
	 * four rows trigger the same action in update.
	 */
	MyButton Rate0Button   = new MyButton("Rate",                Align.CENTER, 0, 0, 800,        Global.SrcWidth, 80);
	MyButton Rate1Button   = new MyButton("We welcome your feedback.", Align.CENTER, 0, 0, 880,     Global.SrcWidth, 60);
	MyButton Rate2Button   = new MyButton("It will help us",           Align.CENTER, 0, 0, 940,     Global.SrcWidth, 60);
	MyButton Rate3Button   = new MyButton("make this game even better.", Align.CENTER, 0, 0, 1000,   Global.SrcWidth, 100);
	MyButton BackButton  = new MyButton("Back", Align.CENTER, 0, 0, 1180, Global.SrcWidth, 100);

	public AboutScreen(Game game) {
		super(game);
	}

	public void update(float deltaTime) {
        List<TouchEvent> touchEvents = game.getInput().getTouchEvents();
        // Key events are fetched and discarded, since this screen reacts only to touches.
        game.getInput().getKeyEvents();
        
        int len = touchEvents.size();
        for (int i = 0; i < len; i++) {
            TouchEvent event = touchEvents.get(i);
            // Only TOUCH_UP is tested, so a row fires when the finger lifts over it, wherever the
            // press began.
            if (event.type == TouchEvent.TOUCH_UP) {
            	
            	if (BrowserButton.isHit(event)) {
            		Browser();
            		return;
            	}
            	if (EmailButton.isHit(event)) {
            		Email();
            		return;
            	}
            	if (ShareButton.isHit(event)) {
            		Share();
            		return;
            	}
            	// Any of the four rating rows counts as a tap on Rate, making the whole text block
            	// one large target.
            	if (Rate0Button.isHit(event) 
				|| Rate1Button.isHit(event) 
				|| Rate2Button.isHit(event) 
				|| Rate3Button.isHit(event)) {
            		Rate();
            		return;
            	}
            	if (BackButton.isHit(event)) {
                    // A fresh MainMenuScreen is built, because this screen holds no state to pass
                    // back.
                    game.setScreen(new MainMenuScreen(game));
                    return;
                }
            }
        }
	}

	public void present(float deltaTime) {
		Graphics g = game.getGraphics();
		g.drawPixmap(Assets.DarkWood720p);
		
		// With Align.CENTER, each text line is centred on this x, e.g. 360 on a 720-wide surface.
		final int MidScrWidth = g.getWidth() / 2;
		
		Paint paint = new Paint();
		paint.setTypeface(Assets.MainFnt);
		paint.setTextAlign(Align.CENTER);
        paint.setAntiAlias(true);
        paint.setSubpixelText(true);
        paint.setShadowLayer(3, 3, 3, Color.BLACK);
        
        paint.setARGB(255, 192, 192, 192);
        paint.setTextSize(72);
        g.drawText("ARACHNA Junior 1.3", MidScrWidth, 120, paint);

        paint.setTextSize(48);
        g.drawText("Copyright \u00A9 2016 Example Studio", MidScrWidth, 220, paint);

        paint.setARGB(255, 128, 128, 128);
        g.drawText("Additional sounds by", MidScrWidth, 280, paint);
        g.drawText("Jane Roe and John Doe", MidScrWidth, 340, paint);
        
        paint.setARGB(255, 192, 192, 192);
        paint.setTextSize(64);
        BrowserButton.present(g, paint);
        EmailButton.present(g, paint);
        ShareButton.present(g, paint);
        
        Rate0Button.present(g, paint);
		// The feedback lines are drawn smaller and in red. The shared paint is then reset to grey
		// at size 64 before Back, or Back would inherit the red.
		paint.setARGB(255, 192, 0, 0);
        paint.setTextSize(48);
		Rate1Button.present(g, paint);
		Rate2Button.present(g, paint);
		Rate3Button.present(g, paint);
		
		paint.setARGB(255, 192, 192, 192);
		paint.setTextSize(64);
		BackButton.present(g, paint);
	}
	
	@Override
	public void BackPressed() {
		game.setScreen(new MainMenuScreen(game));
	}

	public void pause() {
	}

	public void resume() {
	}

	public void dispose() {
	}
	
    /**
     * The cast to AndroidGame gives access to startActivity; ACTION_VIEW opens the site in
     * whatever app handles web addresses.
     */
    void Browser() {
		((AndroidGame)game).startActivity(
			new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.studio.example")));
    }
    
    /**
     * Builds plain-text ACTION_SEND with the recipient, subject and body filled in, and wraps it
     * in a chooser so the user picks the mail app each time; EXTRA_EMAIL takes an array of
     * addresses.
     */
    void Email() {
    	Intent email = new Intent(Intent.ACTION_SEND);
    	email.setType("text/plain");
    	email.putExtra(Intent.EXTRA_EMAIL, new String [] {"games@studio.example"});
    	email.putExtra(Intent.EXTRA_SUBJECT, "Arachna Junior Feedback");
    	email.putExtra(Intent.EXTRA_TEXT, "This is so much fun!");
		((AndroidGame)game).startActivity(
			Intent.createChooser(email, "Choose an Email client:"));
    }
    
    /**
     * Same pattern as Email but with no recipient, so any app that accepts shared text can be
     * chosen.
     */
    void Share() {
    	Intent share = new Intent(Intent.ACTION_SEND);
    	share.setType("text/plain");
    	share.putExtra(Intent.EXTRA_SUBJECT, "Play Arachna Junior");
    	share.putExtra(Intent.EXTRA_TEXT, "I found this fun game:\r\n\r\nArachna Junior from http://www.studio.example");
    	((AndroidGame)game).startActivity(
			Intent.createChooser(share, "Share via"));
    }
    
    /**
     * Opens the store listing through the market scheme; when no app handles that scheme, the
     * exception is swallowed.
     */
    void Rate() {
		try {
			((AndroidGame)game).startActivity(
				new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=mobi.beldador.arachnajunior")));
		} catch (ActivityNotFoundException e) {
			// No store app is installed, so the tap does nothing.
		}
    }
}
