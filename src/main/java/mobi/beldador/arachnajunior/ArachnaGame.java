/*
 * Entry activity: starts on LoadingScreen, and sends the back key to the current screen's
 * BackPressed, except on the main menu, where the default Android back handling runs.
 */
package mobi.beldador.arachnajunior;

import com.badlogic.androidgames.framework.Screen;
import com.badlogic.androidgames.framework.impl.AndroidGame;

public class ArachnaGame extends AndroidGame {
	public Global Params = new Global();

	@Override
	public Screen getStartScreen() {
		return new LoadingScreen(this);
	}
	
	@Override
	public void onBackPressed() {
    	Screen sc = getCurrentScreen();
    	if (sc.getClass() == MainMenuScreen.class)
    		super.onBackPressed();
    	else
    		sc.BackPressed();
	}
}
