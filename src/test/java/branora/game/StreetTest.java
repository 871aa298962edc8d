/*
 * Checks how PNStreet turns what the boy meets on the road into SkateGame's static state: lives,
 * energy, time, autopilot, score and game over. Before each test the statics are set to known
 * values, and a street with no images is built around a fresh SkateBoy. hit rides one 160-unit
 * segment on, then hands fixColl an entry. checkCollision is called directly to see whether the
 * boy's lane and height make an entry hit.
 */
package branora.game;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;

public class StreetTest {
    private final int segment = PNFixed.getFixed(160);
    private final SkateBoy boy = new SkateBoy(new Image[8], 176, 208);
    private PNStreet street;

    @Before
    public void race() {
        PNSound.createSound();
        SkateGame.typeOfSpace = 0;
        SkateGame.typeOfPlay = 0;
        SkateGame.Lifes = 1;
        SkateGame.Energy = 50;
        SkateGame.Auto = 0;
        SkateGame.Score = 0;
        SkateGame.t_time = 10000;
        SkateGame.gameOver = false;
        SkateGame.EnergyLevel = 5;
        SkateGame.ScoreLifeNew = 3;
        SkateGame.ScoreEnergy = 2;
        SkateGame.ScoreRing = 1;
        SkateGame.ScoreAuto = 1;
        street = new PNStreet(null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                null, 0, 132, 176, 76, boy);
        boy.update(false, false, false, false, 0);
    }

    /** Rides on to the next segment and meets there what the given entry holds. */
    private void hit(int what) {
        street.update(segment);
        Phone.call(street, "fixColl", what);
    }

    @Test
    public void pickupsGiveLifeEnergyTimeAndAutopilot() {
        // These four pickups must raise the score by 3 + 2 + 1 + 1, the four pickup scores set in
        // race: life 1 to 2, energy to 100, time plus 1000, Auto to 10000.
        hit(0x100);
        assertEquals(2, SkateGame.Lifes);
        hit(0x200);
        assertEquals(100, SkateGame.Energy);
        hit(0x800);
        assertEquals(11000, SkateGame.t_time);
        hit(0x400);
        assertEquals(10000, SkateGame.Auto);
        assertEquals(3 + 2 + 1 + 1, SkateGame.Score);
        SkateGame.Lifes = 3;
        // With 3 lives a life pickup adds none.
        hit(0x100);
        assertEquals(3, SkateGame.Lifes);
    }

    @Test
    public void anObstacleHitsOnceAndTheLastLifeEndsTheGame() {
        // An obstacle takes the only life and 5 energy, from 50 to 45. fixColl called again with
        // no ride between must not hit twice.
        hit(0x10);
        assertEquals(0, SkateGame.Lifes);
        assertEquals(45, SkateGame.Energy);
        Phone.call(street, "fixColl", 0x10);
        assertEquals(0, SkateGame.Lifes);
        assertFalse(SkateGame.gameOver);
        // With no life left, the next obstacle ends the game and empties the energy.
        hit(0x20);
        assertTrue(SkateGame.gameOver);
        assertEquals(0, SkateGame.Lifes);
        assertEquals(0, SkateGame.Energy);
    }

    @Test
    public void theAutopilotTakesTheHit() {
        SkateGame.Auto = 5000;
        // While Auto runs, a hit costs neither life nor energy.
        hit(0x80);
        assertEquals(1, SkateGame.Lifes);
        assertEquals(50, SkateGame.Energy);
    }

    @Test
    public void onlyTheBoysLaneHitsAndAJumpClearsIt() {
        street.update(segment);
        // 0x1002 lies outside the boy's lane and comes back unchanged. 0x1004 comes back unchanged
        // while he jumps. Once he has landed it returns as 0x1000 and takes the life.
        assertEquals(0x1002, Phone.call(street, "checkCollision", 0x1002, 0, 0));
        boy.update(false, false, true, false, 10);
        boy.update(false, false, false, false, 10);
        assertEquals(0x1004, Phone.call(street, "checkCollision", 0x1004, 0, 0));
        assertEquals(1, SkateGame.Lifes);
        for (int t = 0; t < 1000; t += 10) {
            boy.update(false, false, false, false, 10);
        }
        assertEquals(0x1000, Phone.call(street, "checkCollision", 0x1004, 0, 0));
        assertEquals(0, SkateGame.Lifes);
    }

    @Test
    public void theRoadUsesEnergyAndAnEmptyBoySlowsDown() {
        // Riding 8 segments uses 2 energy, from 50 to 48, and energy at 1 stops at 0. An empty boy
        // then moves 52428 >> 2 = 13107 per ms, so 131070 in one 10 ms step.
        street.update(8 * segment);
        assertEquals(48, SkateGame.Energy);
        SkateGame.Energy = 1;
        street.update(8 * segment);
        assertEquals(0, SkateGame.Energy);
        boy.update(false, false, false, false, 10);
        assertEquals((52428 >> 2) * 10, boy.z);
    }
}
