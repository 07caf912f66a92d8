/*
 * Holds images, music, sounds and fonts as static fields that every screen reads directly, e.g.
 * AboutScreen draws DarkWood720p and sets MainFnt on its paint. Nothing here assigns them, so each
 * field stays null until it is set elsewhere, and any screen drawing with a null one would fail.
 */
package mobi.beldador.arachnajunior;

import android.graphics.Typeface;

import com.badlogic.androidgames.framework.Music;
import com.badlogic.androidgames.framework.Pixmap;
import com.badlogic.androidgames.framework.Sound;

public class Assets {
	
	public static Pixmap Player720p;
	public static Pixmap SpiderLeft720p;
	public static Pixmap SpiderRight720p;
	public static Pixmap Exit720p;
	public static Pixmap BigMarker720p;
	public static Pixmap SmallMarker720p;
	/**
	 * These are arrays of several pixmaps, and nothing here fixes their length.
	 */
	public static Pixmap[] Gotcha720p;
	public static Pixmap[] Done720p;
	public static Pixmap[] OneDone720p;
	public static Pixmap Completed720p;
	public static Pixmap InfoBar720p;
	public static Pixmap StatusBar720p;
	
	public static Pixmap DarkWood720p;
	public static Pixmap LightWood720p;
	public static Pixmap DarkFootprint720p;
	public static Pixmap LightFootprint720p;
	public static Pixmap DarkGrass720p;
	public static Pixmap LightGrass720p;
	public static Pixmap DarkLego720p;
	public static Pixmap LightLego720p;
	public static Pixmap DarkBlanket720p;
	public static Pixmap LightBlanket720p;
	public static Pixmap DarkBrickwall720p;
	public static Pixmap LightBrickwall720p;
	
	public static Pixmap Intro720p;
	
	public static Music PizziMsc;

	/**
	 * The winner and loser sounds are arrays too; WalkSnd, PizziMsc and the two typefaces are
	 * single objects.
	 */
	public static Sound[] WinnerSnd;
	public static Sound[] LoserSnd;
	public static Sound   WalkSnd;
	public static Typeface MainFnt;
	public static Typeface NumbersFnt;
}
