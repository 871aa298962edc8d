/*
 * Stand-in for the Nokia UI API's Sound, which no registry serves. The speaker is a device and
 * nothing is heard here; the player only keeps its state: a clip plays for the length its WAV
 * header gives (data bytes over byte rate), times the loop count, or until it is stopped.
 */
package com.nokia.mid.sound;

public class Sound {

    public static final int FORMAT_WAV = 1;
    public static final int SOUND_STOPPED = 0;
    public static final int SOUND_PLAYING = 1;

    private long length;
    private int loop = 1;
    private long end;

    public Sound(byte[] data, int type) {
        init(data, type);
    }

    public void init(byte[] data, int type) {
        stop();
        length = 0;
        int byteRate = 0;
        // RIFF chunks follow the 12-byte header: a 4-byte id, then a little-endian 4-byte size
        int p = 12;
        while (p + 20 <= data.length) {
            int size = readInt(data, p + 4);
            String id = new String(data, p, 4);
            if (id.equals("fmt ")) {
                byteRate = readInt(data, p + 16);
            } else if (id.equals("data") && byteRate > 0) {
                length = size * 1000L / byteRate;
                break;
            }
            if (size < 0) {
                break;
            }
            p += 8 + size;
        }
    }

    public void play(int loop) {
        this.loop = loop;
        end = System.currentTimeMillis() + length * loop;
    }

    public void resume() {
        // Restarts the whole clip for its full length, whereas a real Nokia Sound resumes from
        // where it stopped.
        play(loop);
    }

    public void stop() {
        end = 0;
    }

    public int getState() {
        return System.currentTimeMillis() < end ? SOUND_PLAYING : SOUND_STOPPED;
    }

    private static int readInt(byte[] b, int p) {
        return (b[p] & 0xFF) | (b[p + 1] & 0xFF) << 8 | (b[p + 2] & 0xFF) << 16 | (b[p + 3] & 0xFF) << 24;
    }
}
