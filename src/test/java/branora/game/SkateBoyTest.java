/*
 * Checks SkateBoy's movement alone, calling update in 10 ms steps. The static Auto and
 * countOfRoads are reset before each test because they change how he rides.
 */
package branora.game;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;

public class SkateBoyTest {
    private final SkateBoy boy = new SkateBoy(new Image[8], 176, 208);

    @Before
    public void level() {
        SkateGame.Auto = 0;
        SkateGame.countOfRoads = 0;
    }

    /** Rides for ms in steps of 10 ms and returns the leftmost place the boy was seen at. */
    private int ride(boolean left, boolean up, boolean down, int ms) {
        int min = boy.x;
        for (int t = 0; t < ms; t += 10) {
            boy.update(left, false, up, down, 10);
            min = Math.min(min, boy.x);
        }
        return min;
    }

    @Test
    public void aJumpLandsAndTakesNoDuckInTheAir() {
        ride(false, true, false, 20);
        assertTrue(boy.isJump());
        // Down pressed in the air must not end the jump; 600 ms more lands him at y 0.
        ride(false, false, true, 100);
        assertTrue(boy.isJump());
        ride(false, false, false, 600);
        assertFalse(boy.isJump());
        assertEquals(0, boy.y);
    }

    @Test
    public void aDuckLastsAfterTheKeyIsReleased() {
        ride(false, false, true, 10);
        assertTrue(boy.isDuck());
        // A duck pressed for 10 ms must still hold after 1100 ms and end within the next 200 ms.
        ride(false, false, false, 1100);
        assertTrue(boy.isDuck());
        ride(false, false, false, 200);
        assertFalse(boy.isDuck());
    }

    @Test
    public void theRoadsEdgeStopsTheBoyAndSlowsHim() {
        // Five seconds straight ahead build up the speed z. Holding left must then stop x at -90
        // in 16.16 fixed point and lower z.
        ride(false, false, false, 5000);
        int z = boy.z;
        assertEquals(-90 << 16, ride(true, false, false, 3000));
        assertTrue(boy.z < z);

        // With Auto set, the edge is never reached and z is kept.
        SkateGame.Auto = 1000;
        ride(false, false, false, 5000);
        z = boy.z;
        assertTrue(ride(true, false, false, 3000) > -90 << 16);
        assertEquals(z, boy.z);
    }
}
