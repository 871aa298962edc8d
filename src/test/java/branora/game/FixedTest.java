/*
 * Checks the game's fixed-point arithmetic, in which 65536 stands for one. Products and quotients
 * must keep their fraction and sign, division by zero must throw, and the sine must be right in
 * all four quarters of the circle.
 */
package branora.game;

import static org.junit.Assert.*;

import org.junit.Test;

public class FixedTest {

    @Test
    public void mulAndDivKeepTheFractionAndTheSign() {
        // 98304 is 1.5 and 131072 is 2, so their product, 3, comes back as 196608; one third is
        // 65536 / 3, cut to 21845.
        assertEquals(196608, PNFixed.Mul(98304, 131072));
        assertEquals(-196608, PNFixed.Mul(-98304, 131072));
        assertEquals(21845, PNFixed.Div(PNFixed.getFixed(1), PNFixed.getFixed(3)));
        assertEquals(-98304, PNFixed.Div(PNFixed.getFixed(-6), PNFixed.getFixed(4)));
    }

    @Test(expected = ArithmeticException.class)
    public void divByZeroThrows() {
        PNFixed.Div(PNFixed.getFixed(1), 0);
    }

    @Test
    public void sinFoldsEveryQuarterOfTheCircle() {
        int sixth = PNFixed.PI / 6;
        assertEquals(0, PNFixed.Sin(0));
        assertEquals(65536, PNFixed.Sin(PNFixed.PI_OVER_2), 200);
        assertEquals(32768, PNFixed.Sin(sixth), 200);
        assertEquals(32768, PNFixed.Sin(PNFixed.PI - sixth), 200);
        assertEquals(-32768, PNFixed.Sin(PNFixed.PI + sixth), 200);
        assertEquals(-32768, PNFixed.Sin(2 * PNFixed.PI - sixth), 200);
        assertEquals(0, PNFixed.Sin(PNFixed.PI), 200);
    }
}
