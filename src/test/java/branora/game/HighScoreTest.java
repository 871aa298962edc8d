/*
 * Checks where HighScore places a new score in a ten-place table written by Phone.table: a score
 * equal to others goes below them, and the tenth place drops out.
 */
package branora.game;

import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

public class HighScoreTest {

    @BeforeClass
    public static void start() {
        Phone.start();
    }

    @Test
    public void aNewScoreGoesBelowEqualOnesAndTheLastPlaceDropsOut() {
        Phone.table(100, 90, 80, 70, 60, 50, 40, 30, 20, 10);
        // 50 ties P5 at place 5, so TIE takes place 6; TOP then moves every row down one, which
        // leaves TIE at 7 and 30 last.
        assertEquals(6, new HighScore().setScores("TIE", 50));
        assertEquals(0, new HighScore().setScores("TOP", 200));
        HighScore table = new HighScore();
        assertEquals("TOP", table.getName(0));
        assertEquals("P5", table.getName(6));
        assertEquals("TIE", table.getName(7));
        assertEquals(50, table.getScores(7));
        assertEquals(30, table.getScores(9));
    }
}
