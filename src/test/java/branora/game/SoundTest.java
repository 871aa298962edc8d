/*
 * Checks PNSound's priorities against the Nokia Sound class under stubs, which only times how long
 * a clip plays.
 */
package branora.game;

import static org.junit.Assert.*;

import com.nokia.mid.sound.Sound;

import org.junit.Test;

public class SoundTest {
    private final PNSound sound = PNSound.createSound();

    private boolean playing() {
        Sound s = (Sound) Phone.field(PNSound.class, "sound");
        return s != null && s.getState() == Sound.SOUND_PLAYING;
    }

    private int priority() {
        return (Integer) Phone.field(sound, "currentPriority");
    }

    @Test
    public void aHigherPriorityCutsInAndALowerOneWaits() {
        PNSound.isSound = true;
        sound.pause();
        // Effect 0 gives priority 1 and effect 10 gives 4. Effect 1 may not cut in while the
        // higher one plays, but after that clip ends within 500 ms it plays with priority 2.
        sound.playSoundFX(0);
        assertEquals(1, priority());
        sound.playSoundFX(10);
        assertEquals(4, priority());
        sound.playSoundFX(1);
        assertEquals(4, priority());
        assertTrue(playing());
        Phone.sleep(500);
        assertFalse(playing());
        sound.playSoundFX(1);
        assertEquals(2, priority());
        assertTrue(playing());
    }
}
