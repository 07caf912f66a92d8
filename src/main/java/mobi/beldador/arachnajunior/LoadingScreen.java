/*
 * Loads every bitmap, sound, music track and font into the static Assets fields in a single update
 * call, then loads saved settings through Persist.Load and switches to MainMenuScreen. The other
 * screens read Assets directly, so they rely on this work having finished first. present draws
 * nothing and Back is ignored, since the screen is left during its first update.
 */
package mobi.beldador.arachnajunior;

import com.badlogic.androidgames.framework.Game;
import com.badlogic.androidgames.framework.Graphics;
import com.badlogic.androidgames.framework.Graphics.PixmapFormat;
import com.badlogic.androidgames.framework.Pixmap;
import com.badlogic.androidgames.framework.Screen;
import com.badlogic.androidgames.framework.Sound;

public class LoadingScreen extends Screen {
    public LoadingScreen(Game game) {
        super(game);
    }

    @Override
    public void update(float deltaTime) {
        Graphics g = game.getGraphics();

        // Every bitmap is loaded as ARGB8888, which keeps the alpha channel that the overlay and
        // sprite images are drawn with.
        Assets.Intro720p         = g.newPixmap("PNG/IntroJunior 720p.png", PixmapFormat.ARGB8888);
        Assets.LightWood720p   = g.newPixmap("PNG/LightWood 720p.png", PixmapFormat.ARGB8888);
        Assets.DarkWood720p    = g.newPixmap("PNG/DarkWood 720p.png", PixmapFormat.ARGB8888);
        Assets.LightGrass720p     = g.newPixmap("PNG/LightGrass 720p.png", PixmapFormat.ARGB8888);
        Assets.DarkGrass720p      = g.newPixmap("PNG/DarkGrass 720p.png", PixmapFormat.ARGB8888);
        Assets.LightBrickwall720p = g.newPixmap("PNG/LightBrickwall 720p.png", PixmapFormat.ARGB8888);
        Assets.DarkBrickwall720p  = g.newPixmap("PNG/DarkBrickwall 720p.png", PixmapFormat.ARGB8888);
        Assets.LightFootprint720p    = g.newPixmap("PNG/LightFootprint 720p.png", PixmapFormat.ARGB8888);
        Assets.DarkFootprint720p     = g.newPixmap("PNG/DarkFootprint 720p.png", PixmapFormat.ARGB8888);
        Assets.LightBlanket720p = g.newPixmap("PNG/LightBlanket 720p.png", PixmapFormat.ARGB8888);
        Assets.DarkBlanket720p = g.newPixmap("PNG/DarkBlanket 720p.png", PixmapFormat.ARGB8888);
        Assets.LightLego720p = g.newPixmap("PNG/LightLego 720p.png", PixmapFormat.ARGB8888);
        Assets.DarkLego720p  = g.newPixmap("PNG/DarkLego 720p.png", PixmapFormat.ARGB8888);
        // The image files are numbered 1 to 3 but stored at indexes 0 to 2; LoserScreen draws
        // indexes 0 and 1.
        Assets.Gotcha720p = new Pixmap[3];
        for (int i = 0; i < Assets.Gotcha720p.length; i++)
            Assets.Gotcha720p[i] = g.newPixmap(String.format("PNG/GotchaJunior%d 720p.png", i+1), PixmapFormat.ARGB8888);
        Assets.InfoBar720p  = g.newPixmap("PNG/InfoBar 720p.png", PixmapFormat.ARGB8888);
        Assets.StatusBar720p  = g.newPixmap("PNG/StatusBar 720p.png", PixmapFormat.ARGB8888);
        Assets.Player720p    = g.newPixmap("PNG/10xKaefer mit Alpha 720p.png", PixmapFormat.ARGB8888);
        Assets.Exit720p     = g.newPixmap("PNG/Exit fein kariert 720p.png", PixmapFormat.ARGB8888);
        Assets.SmallMarker720p = g.newPixmap("PNG/SmallMarker 720p.png", PixmapFormat.ARGB8888);
        Assets.BigMarker720p = g.newPixmap("PNG/BigMarker 720p.png", PixmapFormat.ARGB8888);
        Assets.SpiderLeft720p = g.newPixmap("PNG/8xSpinneSpielfigurLinks mit Alpha 720p.png", PixmapFormat.ARGB8888);
        Assets.SpiderRight720p = g.newPixmap("PNG/8xSpinneSpielfigurRechts mit Alpha 720p.png", PixmapFormat.ARGB8888);
        Assets.Completed720p  = g.newPixmap("PNG/Completed 720p.png", PixmapFormat.ARGB8888);
        // File numbers 0 to 10 match the array indexes, so LevelsScreen can index this array
        // directly with a set's count of finished levels.
        Assets.Done720p = new Pixmap[11];
        for (int i = 0; i < Assets.Done720p.length; i++)
            Assets.Done720p[i] = g.newPixmap(String.format("PNG/Done%d 720p.png", i), PixmapFormat.ARGB8888);
        // Index 1 holds the finished-level mark and index 0 the unfinished one, matching
        // LevelsScreen's true-to-1, false-to-0 mapping.
        Assets.OneDone720p = new Pixmap[2];
        for (int i = 0; i < Assets.OneDone720p.length; i++)
            Assets.OneDone720p[i] = g.newPixmap(String.format("PNG/OneDone%d 720p.png", i), PixmapFormat.ARGB8888);
        Assets.PizziMsc = game.getAudio().newMusic("Audio/Pizzi2.mp3");
        Assets.WalkSnd = game.getAudio().newSound("Audio/Kronsch kurz.wav");
        // LoserScreen picks a random index from LoserSnd.length, so adding a sound here means only
        // resizing the array and loading into the new slot.
        Assets.WinnerSnd = new Sound[5];
        Assets.LoserSnd = new Sound[1];
        Assets.LoserSnd[0] = game.getAudio().newSound("Audio/Try Again.wav");
        Assets.WinnerSnd[0] = game.getAudio().newSound("Audio/Very Good.wav");
        Assets.WinnerSnd[1] = game.getAudio().newSound("Audio/Well Done.wav");
        Assets.WinnerSnd[2] = game.getAudio().newSound("Audio/You Made It.wav");
        Assets.WinnerSnd[3] = game.getAudio().newSound("Audio/Yes!.wav");
        Assets.WinnerSnd[4] = game.getAudio().newSound("Audio/TaDa.wav");

        // On a usable width under 400, one regular font serves as both MainFnt and NumbersFnt;
        // otherwise two weights of the same face are used.
        if (Global.DestUsableWidth >= 400) {
            Assets.MainFnt  = game.getFonts().newFont("Fonts/ComicType-Bold.ttf");
            Assets.NumbersFnt  = game.getFonts().newFont("Fonts/ComicType-Heavy.ttf");
        }
        else {
            Assets.MainFnt  = game.getFonts().newFont("Fonts/Sans-Regular.ttf");
            Assets.NumbersFnt  = Assets.MainFnt;
        }

        // Settings must be loaded before MainMenuScreen is built, because its constructor reads
        // Params.SoundEnabled to decide whether to start the music.
        Persist.Load(game);
        game.setScreen(new MainMenuScreen(game));
    }

    @Override
    public void present(float deltaTime) {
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
