/*
 * Plain JUnit tests of Global's level bookkeeping: counting done levels per set and overall, the
 * progress text, clearing, and stepping to the next level across sets.
 */
package mobi.beldador.arachnajunior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GlobalTest {
    final Global params = new Global();

    @Test
    public void countsTheDoneLevelsOfSetsOneToFiveOnly() {
        params.LevelDone[2][0] = true;
        params.LevelDone[2][9] = true;
        params.LevelDone[5][4] = true;
        assertEquals(0, params.CountSetDone(1));
        assertEquals(2, params.CountSetDone(2));
        // Sets 0 and 6 give -1, being outside the counted range of one to five.
        assertEquals(-1, params.CountSetDone(0));
        assertEquals(-1, params.CountSetDone(6));
        assertEquals(3, params.CountAllDone());
        assertEquals("3 of 50 levels done", params.AssignCount());

        params.ClearAllDone();
        assertEquals(0, params.CountAllDone());
    }

    @Test
    public void allFiftyDoneIsPerfect() {
        for (int i = 1; i <= 5; i++)
            java.util.Arrays.fill(params.LevelDone[i], true);
        assertEquals("All levels done. Perfect!", params.AssignCount());
    }

    @Test
    public void theNextLevelCrossesIntoTheNextSetAndEndsAfterTheLast() {
        params.CurrentLevelSet = 1;
        params.CurrentLevel = 9;
        assertTrue(params.FindNextLevel());
        assertEquals(2, params.CurrentLevelSet);
        assertEquals(0, params.CurrentLevel);

        params.CurrentLevelSet = 5;
        params.CurrentLevel = 9;
        assertFalse(params.FindNextLevel());
        // After the last level of set five there is no next level, and asking again still gives
        // false.
        assertFalse(params.FindNextLevel());
    }
}
