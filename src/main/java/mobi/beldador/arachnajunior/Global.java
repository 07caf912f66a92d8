/*
 * Holds fixed layout sizes for a 720x1280 source screen, destination sizes as static fields, and
 * per-instance progress: level names per set, which levels are completed, and the current set and
 * level. The counting methods read LevelDone. FindNextLevel steps CurrentLevelSet and CurrentLevel
 * forward and skips placeholder entries, and inBounds is a static rectangle test for touches.
 */
package mobi.beldador.arachnajunior;

import com.badlogic.androidgames.framework.Input.TouchEvent;

public class Global {
	public static final boolean Junior = true;
	public static final int SrcWidth = 720;
	public static final int SrcHeight = 1280;
	public static int DestFullWidth;
	public static int DestFullHeight;
	public static int DestUsableWidth;
	public static int DestUsableHeight;
	public static int DestLeft;
	public static int DestTop;
	
	public static final int InfoHeight = 64;
	public static final int Border = 36;
	/**
	 * 720 / 10 = 72 pixels; HelpScreen draws sprite regions of this size.
	 */
	public static final int BaseUnit = SrcWidth / 10;
	public static final int Columns = 11;
	public static final int Rows    = 17;
	
	public final int LevelCount = 50;
	public final String dum = "< not available in Trial >";
	public String[][] LevelSets = new String[6][];
	{	LevelSets[0] = new String[] {"G R A S S", "B R I C K   W A L L", "S A N D", "B L A N K E T", "T O Y   B R I C K S"};
		LevelSets[1] = new String[] {"Running in Circles", "Born to Run", "Learn and Live", "Easy Does It", "Pathfinding", "Big H", "Snail's Trail", "Hurry Up", "Neptune's Trident", "Just Around the Corner"};
		LevelSets[2] = new String[] {"Seventh Heaven", "Fly My Balloon", "Telephone Pole", "The Other Snail", "Harder Said Than Done", "Four Crosses", "Three Crosses", "Aim & Shoot", "Half a Ladder", "Sssnake"};
		LevelSets[3] = new String[] {"Two to Tango", "The Blue Spider Level", "An Aztec Face", "Exclamation", "More Circles", "Gridiron", "A Ladder", "Don't Rush It", "Follow Me", "Microchip"};
		LevelSets[4] = new String[] {"Tablecloth", "In a Rut", "On the Plaza", "Broken Gridiron", "Hour Glass", "Level Without a Name", "Goggles", "A Ladybug's Best Friend", "Another Holiday", "High Fives"};
		LevelSets[5] = new String[] {"Weird", "Comb Your Hair", "A Crowded Place", "Area 51", "There's More Than 1 Way", "Big Bucks", "Easter Egg", "Piece of Cake", "Mmmm", "Keep on Running"};
	}
	
	public boolean LevelDone[][] = new boolean [6][];
	{	for (int i = 1; i < LevelDone.length; i++) LevelDone[i] = new boolean [] {false, false, false, false, false, false, false, false, false, false};
	}
	
	public int CurrentLevelSet = 0;
	public int CurrentLevel = 0;
	public boolean SoundEnabled = false;
	public boolean fNext = false;
	
	public int CountSetDone(int LevelSet) {
		// -1 marks a set number outside 1 to 5, including set 0.
		int n = -1;
		if (LevelSet > 0 && LevelSet < LevelDone.length) {
			n = 0;
			for (int i = 0; i < LevelDone[LevelSet].length; i++) {
				if (LevelDone[LevelSet][i])
					n++;
			}
		}
		return n;
	}
	
	public int CountAllDone() {
		int n = 0;
		// Sums only sets 1 to 5, so no call returns -1 here.
		for (int i = 1; i < LevelDone.length; i++) {
			n += CountSetDone(i);
		}
		return n;
	}
	
	public void ClearAllDone() {
		for (int i = 1; i < LevelDone.length; i++) {
			for (int j = 0; j < LevelDone[i].length; j++)
				LevelDone[i][j] = false;
		}
	}
	
	public String AssignCount() {
		int k = CountAllDone();
		int n = LevelCount;
		// With 12 done this gives "12 of 50 levels done"; at 50 or more it gives the perfect
		// message.
		return (k < n) ? String.format("%d of %d levels done", k, n) : "All levels done. Perfect!"; 
	}

	public boolean FindNextLevel() {
		boolean f;
		do {
			f = FindNextLevelCore();
		}
		while (f && LevelSets[CurrentLevelSet][CurrentLevel] == dum);
 		return f;
	}
	
	public boolean FindNextLevelCore() {
		boolean f = false;
		// Steps only from a valid level in sets 1 to 5, e.g. set 2 level 9 goes to set 3 level 0
		// and returns true; otherwise it returns false and leaves the position as it is.
		if (CurrentLevelSet > 0 && CurrentLevelSet < LevelSets.length && CurrentLevel >= 0 && CurrentLevel < LevelSets[CurrentLevelSet].length) {
			f = true;
			CurrentLevel++;
			if (CurrentLevel >= LevelSets[CurrentLevelSet].length) {
				CurrentLevelSet++;
				CurrentLevel = 0;
				// After the last level of set 5 there is no next one: it wraps to set 0, level 0,
				// and reports false, so the screens keep their place.
				if (CurrentLevelSet >= LevelSets.length) {
					CurrentLevelSet = 0;
					CurrentLevel = 0;
					f = false;
				}
			}
		}
		return f;
	}
	
	public static boolean inBounds(TouchEvent event, int x, int y, int width, int height) {  
		// Left and top edges are inclusive, right and bottom exclusive: x 0 with width 720 accepts
		// 0 to 719.
		if (event.x >= x && event.x < x + width &&  
			event.y >= y && event.y < y + height)  
		  	return true;  
		else  
		  	return false;
	}
}
