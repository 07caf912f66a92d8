/*
 * Stores the sound setting and level completion flags as text, one boolean per line, in a file
 * named .arachnajunior. Save writes the sound flag first and then every LevelDone entry row by row
 * from row 1, and Load reads them back in that same order. Both loops must stay identical, or
 * values land in the wrong slots.
 */
package mobi.beldador.arachnajunior;

import com.badlogic.androidgames.framework.FileIO;
import com.badlogic.androidgames.framework.Game;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class Persist {

	public static void Load(Game game) {
		ArachnaGame ThisGame = (ArachnaGame)game;
		FileIO files = game.getFileIO();
		BufferedReader in = null;
		try {
			in = new BufferedReader(new InputStreamReader(files.readFile(".arachnajunior"))); 
			ThisGame.Params.SoundEnabled = Boolean.parseBoolean(in.readLine());
			// Row 0 of LevelDone is never stored or restored. When the file runs out, readLine
			// gives null and parseBoolean turns it into false.
			for (int i = 1; i < ThisGame.Params.LevelDone.length; i++) {
				for (int j = 0; j < ThisGame.Params.LevelDone[i].length; j++) {
					ThisGame.Params.LevelDone[i][j] = Boolean.parseBoolean(in.readLine());
				}
			}
		} catch(IOException e) {
			/* Error in opening file */
		} catch(NumberFormatException e) {
			/* Error in reading value from file */
		} finally {
			if (in != null)
				try {
					in.close();
				} catch (IOException e) {
				}
		}
	}	
	
	public static void Save(Game game) {
		ArachnaGame ThisGame = (ArachnaGame)game;
		FileIO files = game.getFileIO();
		BufferedWriter out = null;
		try {
			out = new BufferedWriter(new OutputStreamWriter(files.writeFile(".arachnajunior")));
			out.write(Boolean.toString(ThisGame.Params.SoundEnabled));
			out.write("\n");
			for (int i = 1; i < ThisGame.Params.LevelDone.length; i++) {
				for (int j = 0; j < ThisGame.Params.LevelDone[i].length; j++) {
					out.write(Boolean.toString(ThisGame.Params.LevelDone[i][j]));
					out.write("\n");
				}
			}
		} catch(IOException e) {
			/* Error in opening file */
		} finally {
			if (out != null)
				try {
					// Closing flushes the buffered text, so skipping it could leave the file
					// empty.
					out.close();
				} catch (IOException e) {
				}
		}
	}	
	
}
