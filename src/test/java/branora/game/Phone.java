package branora.game;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.midlet.MIDlet;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;

/**
 * Runs the game's MIDlet in MicroEmulator with no window, once for the whole test run, and plays
 * it as a player does: keys on the current screen, items picked in the menu.
 */
final class Phone {
    /** The first screen the MIDlet showed. */
    static Displayable first;

    /**
     * Every test class calls this. The emulator starts only once per JVM, and synchronized keeps
     * two callers from both starting it.
     */
    static synchronized void start() {
        if (first == null) {
            // The system class loader lets the tests see the same static fields the MIDlet
            // changes. "memory" keeps record stores in memory, so each run starts with none.
            Headless.main(new String[] {"--usesystemclassloader", "--rms", "memory", "branora.game.Sk8terBoy"});
            first = waitFor(PNSplash.class);
        }
    }

    /** Starts the MIDlet again, as the phone does after it has closed. */
    static void restart() {
        ((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
        // The new MIDlet shows its splash first.
        waitFor(PNSplash.class);
    }

    static MIDlet midlet() {
        return MIDletBridge.getCurrentMIDlet();
    }

    static Displayable current() {
        return Display.getDisplay(midlet()).getCurrent();
    }

    static void key(int code) {
        hold(code, 0);
    }

    /** Presses a key, keeps it down for ms, lets it go, and waits until the screen took both. */
    static void hold(int code, long ms) {
        DisplayAccess display = MIDletBridge.getMIDletAccess().getDisplayAccess();
        display.keyPressed(code);
        sleep(ms);
        display.keyReleased(code);
        // callSerially runs after the key events queued before it. When the latch opens, both
        // presses have been handled. After 5 s the test goes on anyway.
        CountDownLatch done = new CountDownLatch(1);
        display.getDisplay().callSerially(done::countDown);
        try {
            done.await(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Presses a key until the splash on screen gives way, as it does once it has shown for 2 s. */
    static void leaveSplash() {
        Displayable splash = current();
        long end = System.currentTimeMillis() + 10000;
        // After 10 s this gives up without failing. The next waitFor reports the wrong screen.
        while (current() == splash && System.currentTimeMillis() < end) {
            key(-7);
            sleep(100);
        }
    }

    /** Picks item i of the menu on screen. */
    static void pick(int i) {
        // Throws ClassCastException unless a PNMenu is on screen. The command runs on the test
        // thread.
        PNMenu menu = (PNMenu) current();
        menu.setSelectedIndex(i, true);
        menu.commandAction(List.SELECT_COMMAND, menu);
    }

    /** Waits, at most 10 s, until the screen on display is of the given class. */
    static <T> T waitFor(Class<T> screen) {
        long end = System.currentTimeMillis() + 10000;
        while (!screen.isInstance(current())) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("expected " + screen.getSimpleName() + ", shown " + current());
            }
            sleep(20);
        }
        return screen.cast(current());
    }

    /** Reads a field the game keeps private; a Class names a static field. */
    static Object field(Object owner, String name) {
        // For a Class owner the field must be static, and f.get ignores the owner then.
        Class<?> c = owner instanceof Class ? (Class<?>) owner : owner.getClass();
        // getDeclaredField sees only the fields of one class, so the search walks up the
        // superclasses.
        for (; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(owner);
            } catch (NoSuchFieldException e) {
                // declared further up
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name);
    }

    /** Calls a method the game keeps private. */
    static Object call(Object owner, String name, Object... args) {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                // Matches by name and argument count only, so the first overload with that count
                // wins. Boxed arguments are unboxed by invoke.
                if (m.getName().equals(name) && m.getParameterCount() == args.length) {
                    m.setAccessible(true);
                    try {
                        return m.invoke(owner, args);
                    } catch (ReflectiveOperationException e) {
                        // Exceptions thrown inside the method arrive wrapped in
                        // InvocationTargetException and fail the test as AssertionError.
                        throw new AssertionError(e);
                    }
                }
            }
        }
        throw new AssertionError("no method " + name);
    }

    /** Writes the high score table to the game's store: place i gets scores[i] and the name "P" + i. */
    static void table(int... scores) {
        // setRecord only overwrites ids that exist, and RecordData drops the error otherwise. The
        // table relies on new HighScore() having put records 1 to 10 there.
        new HighScore();
        RecordData rec = new RecordData("SkateBoard");
        byte[] buff = new byte[100];
        for (int i = 0; i < scores.length; i++) {
            rec.setInt(scores[i], buff, 0);
            // Record ids start at 1. Each record is a 4-byte score and then the name bytes, so
            // "P3" gives 6 bytes.
            rec.setRecord(i + 1, buff, 0, 4 + rec.setString("P" + i, buff, 4));
        }
    }

    static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
