/*
 * Plays short WAV clips and drives vibration and the backlight through one shared instance.
 * createSound makes that instance once and reads every clip into memory, so the play methods index
 * arrays that are already filled. Only one clip sounds at a time: a new request replaces a playing
 * clip only when its priority is higher. The global isSound switch silences both playback and
 * resume.
 */
package branora.game;

import com.nokia.mid.sound.Sound;
import com.nokia.mid.ui.DeviceControl;

import java.io.IOException;
import java.io.InputStream;

/**
* Application class for playing flat sound or WAV.
*/
class PNSound {
    public static PNSound SOUND;
    /**
     * Global switch checked by playSound and resume; pause still stops sound while it is false.
     */
    public static boolean isSound = true;

    private volatile boolean isPaused = false;
    /**
     * Priority of the clip last started; it is set back to 0 when starting a clip throws.
     */
    private volatile int currentPriority = 0;

    private PNSound (){
    }

    public static PNSound createSound() {
        // Only the first call creates and loads; later calls return the same object without
        // reloading.
        if (SOUND == null) {
            SOUND = new PNSound();
            SOUND.loadDataWAV();
        }
        return SOUND;
    }

    // Pause and resume playing of sounds
    public void pause(){
            setIsPaused(true);
            if(sound != null){
                    sound.stop();
            }
            // Vibration is stopped as well, so pause also ends a running vibrate.
            DeviceControl.stopVibra();
    }

    public void resume(){
        if(!isSound){
            return;
        }
        if(sound != null){
                sound.resume();
        }
        setIsPaused(false);
    }

    private synchronized void setIsPaused(boolean value){
        isPaused = value;
    }

    private static Sound sound = null;

    private void playSound(int index, int fromatSound, int loop, int priority) {
        if (!isSound) return;
        try {
            // While a clip is playing, a request with equal or lower priority is dropped and not
            // queued: with the game-over clip (10) playing, a bonus (1) stays silent. A higher
            // request reuses the stored Sound by re-initialising it with the new data.
            if (sound != null && sound.getState() == Sound.SOUND_PLAYING) {
                if (priority > currentPriority) {
                    sound.stop();
                    sound.init(fromatSound == Sound.FORMAT_WAV ? dataWAV[index] : dataTONE[index], fromatSound);
                    sound.play(loop);
                    currentPriority = priority;
                }
            } else {
                // When nothing is playing, a new Sound is made whatever the priority, because the
                // finished clip's priority no longer counts.
                sound = new Sound(fromatSound == Sound.FORMAT_WAV ? dataWAV[index] : dataTONE[index], fromatSound);
                sound.play(loop);
                currentPriority = priority;
            }
        } catch (Exception ex) {
            // With the priority at 0, any later request of priority 1 or more can take over.
            currentPriority = 0;
        }
    }

    /***
    /////////////////////////////////////// WAV SOUNDS ////////////////////////////////////
    ***/

    private static byte [][]dataWAV;

    /**
     * File names under /sound/, indexed by the S_ constants below; their order must stay in step
     * with those constants and with sizeWAV.
     */
    private static final String []namesWAV = {
"one.wav", //0
"alarm.wav", //1
"bonus.wav", //2
"checkpoint.wav", //3
"gameover.wav", //4
"go.wav", //5

"obtacle.wav", //6
"obtacle1.wav", //7
"obtacle3.wav", //8

"splash.wav" //9

    };
    private static final int S_SPLASH = 9;
    private static final int S_OBTACL2 = 8;
    private static final int S_OBTACL1 = 7;
    private static final int S_OBTACL0 = 6;
    private static final int S_GO = 5;
    private static final int S_OVER = 4;
    private static final int S_CHPOINT = 3;
    private static final int S_BONUS = 2;
    private static final int S_ALARM = 1;
    private static final int S_123 = 0;

    /**
     * Number of bytes to read for each file, with the same indices as namesWAV; each buffer is
     * allocated at exactly this size.
     */
    private static final int[] sizeWAV = {
        524, //0
        590,
        1044,
        3190,
        3840,
        850,
        784, //6
        524,
        914,
        5464// 9
    };

    private void loadDataWAV() {
        // load sounds table WAVs
        dataWAV = new byte [namesWAV.length][];
        for (int i = 0; i < namesWAV.length; i++) {
            dataWAV[i] = new byte[sizeWAV[i]];
            try {
                InputStream dis = getClass().getResourceAsStream("/sound/"+namesWAV[i]);
                // A single read call fills at most the buffer; on an IOException the failure is
                // only printed and the buffer keeps whatever was read.
                dis.read(dataWAV[i], 0, dataWAV[i].length);
                dis.close();
                dis = null;
            } catch (IOException e) {
                System.out.println("SOUND ERR:"+namesWAV[i]);
            }
            
        }
    }

    public void playSplash() {playSound(S_SPLASH, Sound.FORMAT_WAV, 1, 1);}
    public void play123() {playSound(S_123, Sound.FORMAT_WAV, 1, 1);}
    public void playGO() {playSound(S_GO, Sound.FORMAT_WAV, 1, 1);}
    public void playOver() {playSound(S_OVER, Sound.FORMAT_WAV, 1, 10);}
    /**
     * Maps 0 to bonus, 10 to checkpoint, 1 to 3 to the three obstacle clips, and any other value
     * to the alarm, played with loop count 2 at priority 3.
     */
    public void playSoundFX(int type) {
        switch (type) {
        case 0: playSound(S_BONUS, Sound.FORMAT_WAV, 1, 1);break;
        case 10: playSound(S_CHPOINT, Sound.FORMAT_WAV, 1, 4);break;//chekpoint
        case 1: playSound(S_OBTACL0, Sound.FORMAT_WAV, 1, 2);break;//obtacle
        case 2: playSound(S_OBTACL1, Sound.FORMAT_WAV, 1, 2);break;//obtacle
        case 3: playSound(S_OBTACL2, Sound.FORMAT_WAV, 1, 2);break;//obtacle
        default: playSound(S_ALARM, Sound.FORMAT_WAV, 2, 3);break;
        }
    }

    public void backlight() {
        DeviceControl.setLights(0, 100);
    }

    public void vibrate() {
        try {
            // Any exception from the vibration call is swallowed, so callers need not handle it.
            DeviceControl.startVibra(100, 500);
        } catch (Exception e) { }
    }

    ////////////////////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////////////////
    // flat sounds
    private static byte [][] dataTONE;

}
