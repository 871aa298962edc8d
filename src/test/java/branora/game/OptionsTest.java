/*
 * Checks how SkateOptions moves through its rows and choices with keys, starting from a saved
 * record of three zero choices.
 */
package branora.game;

import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

public class OptionsTest {

    @BeforeClass
    public static void start() {
        Phone.start();
    }

    @Test
    public void choicesAndRowsWrapAround() {
        new RecordData("Options").setRecord(1, new byte[] {0, 0, 0}, 0, 3);
        SkateOptions options = new SkateOptions();
        int[] selector = (int[]) Phone.field(options, "selector");
        // -3 from choice 0 wraps to 2 and -4 goes back to 0; -1 from the first row wraps to row 2,
        // and -2 from row 2 wraps to row 0.
        options.keyPressed(-3);
        assertEquals(2, selector[0]);
        options.keyPressed(-4);
        assertEquals(0, selector[0]);
        options.keyPressed(-1);
        assertEquals(2, Phone.field(options, "sel"));
        // Row 2 has two choices: two -4 steps come back to 0, and -3 wraps to 1.
        options.keyPressed(-4);
        options.keyPressed(-4);
        assertEquals(0, selector[2]);
        options.keyPressed(-3);
        assertEquals(1, selector[2]);
        options.keyPressed(-2);
        assertEquals(0, Phone.field(options, "sel"));
    }
}
