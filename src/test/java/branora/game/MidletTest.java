/*
 * Checks the five-place score table the MIDlet keeps in its private scores array. scoreAfter
 * copies a table in, sets curScore and calls updateScoreTable through reflection.
 */
package branora.game;

import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

public class MidletTest {

    @BeforeClass
    public static void start() {
        Phone.start();
    }

    private static int[] scoreAfter(int[] table, int score) {
        int[] scores = (int[]) Phone.field(PNMidlet.MIDLET, "scores");
        System.arraycopy(table, 0, scores, 0, 5);
        PNMidlet.curScore = score;
        Phone.call(PNMidlet.MIDLET, "updateScoreTable");
        return scores.clone();
    }

    @Test
    public void theScoreTableStaysInOrder() {
        int[] table = {50, 40, 30, 20, 10};
        // 35 goes between 40 and 30 and 20 stays, so 10 drops off; a tie with 40 adds a second 40;
        // a score equal to the last changes nothing.
        assertArrayEquals(new int[] {50, 40, 35, 30, 20}, scoreAfter(table, 35));
        assertArrayEquals(new int[] {60, 50, 40, 30, 20}, scoreAfter(table, 60));
        assertArrayEquals(new int[] {50, 40, 40, 30, 20}, scoreAfter(table, 40));
        assertArrayEquals(table, scoreAfter(table, 10));
        assertArrayEquals(new int[5], scoreAfter(new int[5], 0));
    }
}
