/*
 * Main menu drawn over the intro picture, with four left-aligned buttons stacked below each other.
 * Play opens the level-set list, Help and About open their screens, and the fourth button toggles
 * sound. The menu music starts whenever this screen is constructed with sound on. The toggle
 * starts or stops the music and saves at once through Persist.Save. The sound button's caption is
 * empty when built and is supplied on every present from the current flag.
 */
package mobi.beldador.arachnajunior;

import android.graphics.Color;
import android.graphics.Paint;

import com.badlogic.androidgames.framework.Game;
import com.badlogic.androidgames.framework.Graphics;
import com.badlogic.androidgames.framework.Input.TouchEvent;
import com.badlogic.androidgames.framework.Screen;

import java.util.List;

public class MainMenuScreen extends Screen {

    /**
     * LeftMargin is the x where each button's touch area begins, and LeftPadding is the further
     * text inset inside it, so captions start at x 360.
     */
    final int LeftMargin = 300;
    final int LeftPadding = 60;

    ArachnaGame ThisGame;
    MyButton PlayButton;
    MyButton HelpButton;
    MyButton AboutButton;
    MyButton SoundButton;

    public MainMenuScreen(Game game) {
        super(game);
        ThisGame = (ArachnaGame)game;
        // Screens return here by building a new MainMenuScreen, so play is called again on every
        // return while sound is on.
        if (ThisGame.Params.SoundEnabled) Assets.PizziMsc.play();

        // Each button is 420 wide and 100 tall, with tops 100 apart from y 880 to 1180.
        PlayButton  = new MyButton("PLAY", Paint.Align.LEFT, LeftPadding, LeftMargin, 880, 420, 100);
        HelpButton  = new MyButton("HELP", Paint.Align.LEFT, LeftPadding, LeftMargin, 980, 420, 100);
        AboutButton = new MyButton("ABOUT", Paint.Align.LEFT, LeftPadding, LeftMargin, 1080, 420, 100);
        SoundButton = new MyButton("", Paint.Align.LEFT, LeftPadding, LeftMargin, 1180, 420, 100);
    }

    @Override
    public void update(float deltaTime) {
        List<TouchEvent> touchEvents = game.getInput().getTouchEvents();
        game.getInput().getKeyEvents();

        int len = touchEvents.size();
        for (int i = 0; i < len; i++) {
            TouchEvent event = touchEvents.get(i);
            if (event.type != TouchEvent.TOUCH_UP) continue;
            if (PlayButton.isHit(event)) {
                game.setScreen(new LevelsScreen(game, 0));
                return;
            }
            if (HelpButton.isHit(event)) {
                game.setScreen(new HelpScreen(game));
                return;
            }
            if (AboutButton.isHit(event)) {
                game.setScreen(new AboutScreen(game));
                return;
            }
            if (SoundButton.isHit(event)) {
                // The flag is flipped first, the music then follows the new value, and the setting
                // is saved last, so it is restored by Persist.Load on the next start.
                ThisGame.Params.SoundEnabled = !ThisGame.Params.SoundEnabled;
                if (ThisGame.Params.SoundEnabled) Assets.PizziMsc.play();
                else Assets.PizziMsc.stop();
                Persist.Save(game);
                return;
            }
        }
    }

    @Override
    public void present(float deltaTime) {
        Graphics g = game.getGraphics();
        g.drawPixmap(Assets.Intro720p);
        Paint paint = new Paint();
        paint.setTypeface(Assets.MainFnt);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTextSize(64f);
        paint.setAntiAlias(true);
        paint.setSubpixelText(true);
        paint.setShadowLayer(3, 3, 3, Color.GRAY);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        paint.setARGB(255, 192, 0, 0);
        PlayButton.present(g, paint);
        HelpButton.present(g, paint);
        AboutButton.present(g, paint);
        // This overload overwrites the stored caption, so the label always shows the flag as it is
        // at draw time.
        SoundButton.present(g, paint, (ThisGame.Params.SoundEnabled ? "Sound is on" : "Sound is off"));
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

    /**
     * Back does nothing on the main menu.
     */
    @Override
    public void BackPressed() {
    }
}
