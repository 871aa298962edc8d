/*
 * Plays the game through Phone, which runs one headless MIDlet shared by every test, so each test
 * starts on the screen the one before it left. The tests therefore depend on their name order.
 * waitUntil polls a condition and race starts a race from the menu. Both read SkateGame's static
 * fields, which the tests also write to force a race to its end. The high score table and saved
 * progress that one test leaves in the memory store are read back by later tests and by the
 * restarts in j09 and j10.
 */
package branora.game;

import static org.junit.Assert.*;

import java.util.concurrent.Callable;

import javax.microedition.lcdui.Command;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Plays the running MIDlet, one test for each thing a player does, in the order a player meets
 * them. Surefire runs the classes alphabetically, so this one meets the MIDlet on its splash.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameTest {

    @BeforeClass
    public static void start() {
        // Phone.start launches the MIDlet only on its first call, so this class shares it with the
        // other test classes.
        Phone.start();
    }

    private static void waitUntil(String what, Callable<Boolean> condition) throws Exception {
        // Fails with the message what once 10 s have passed, checking the condition every 10 ms.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue(what, System.currentTimeMillis() < end);
            Phone.sleep(10);
        }
    }

    /** Starts a race from the menu and waits until its countdown is over. */
    private static SkateGame race() throws Exception {
        Phone.pick(0);
        SkateGame game = Phone.waitFor(SkateGame.class);
        // t_time stays under 3000 during the countdown (see j03), so a value above 10000 shows
        // that the race clock has been set.
        waitUntil("race started", () -> SkateGame.t_time > 10000);
        return game;
    }

    @Test
    public void j01StartShowsTheSplashThenTheMenu() throws Exception {
        // Phone.start returned on the splash, and a -5 press in its first 2 s must not leave it.
        assertTrue(Phone.first instanceof PNSplash);
        Phone.key(-5);
        Phone.sleep(200);
        assertSame(Phone.first, Phone.current());
        Phone.leaveSplash();
        PNMenu menu = Phone.waitFor(PNMenu.class);
        assertEquals(6, menu.size());
        assertEquals("Quit", menu.getString(5));

        // A pauseApp then startApp pair, called as the platform calls them, must leave the same
        // menu object on screen.
        org.microemu.MIDletBridge.getMIDletAccess().pauseApp();
        org.microemu.MIDletBridge.getMIDletAccess().startApp();
        Phone.sleep(200);
        assertSame("a resume keeps the screen", menu, Phone.current());
    }

    @Test
    public void j02EachMenuItemOpensItsScreenAndASoftKeyComesBack() {
        // In the short menu, items 1 to 4 open these screens in order, and -6 is expected to bring
        // each one back to the menu.
        Class<?>[] screens = {PNHelp.class, SkateOptions.class, PNScores.class, PNInfo.class};
        for (int i = 1; i <= 4; i++) {
            Phone.pick(i);
            Phone.waitFor(screens[i - 1]);
            Phone.key(-6);
            Phone.waitFor(PNMenu.class);
        }
    }

    @Test
    public void j03RaceCountsDownThenRuns() throws Exception {
        Phone.pick(0);
        SkateGame game = Phone.waitFor(SkateGame.class);
        // While the countdown runs, a key must not leave the race screen; once the race runs, its
        // clock only falls and energy starts to be used.
        waitUntil("countdown", () -> SkateGame.t_time < 3000);
        Phone.key(-6);
        Phone.sleep(200);
        assertSame("keys wait for the start", game, Phone.current());
        waitUntil("race started", () -> SkateGame.t_time > 10000);
        int time = SkateGame.t_time;
        waitUntil("energy used", () -> SkateGame.Energy < 100);
        assertTrue(SkateGame.t_time < time);

        // Held keys move the boy: -3 is expected to lower x, -4 to raise it, -1 to start a jump
        // that lands again, and -2 to duck.
        int x = game.boy.x;
        Phone.hold(-3, 300);
        Phone.sleep(300);
        assertTrue(game.boy.x < x);
        x = game.boy.x;
        Phone.hold(-4, 600);
        assertTrue(game.boy.x > x);
        Phone.sleep(300);
        Phone.hold(-1, 50);
        waitUntil("jump", () -> game.boy.isJump());
        waitUntil("landed", () -> !game.boy.isJump());
        Phone.hold(-2, 50);
        waitUntil("duck", () -> game.boy.isDuck());
    }

    @Test
    public void j04SoftKeyPausesAndContinueResumesTheSameRace() throws Exception {
        SkateGame game = (SkateGame) Phone.current();
        // -7 pauses the race: the menu returns with Continue at index 1, and the race clock must
        // stand still while the menu shows.
        Phone.key(-7);
        PNMenu menu = Phone.waitFor(PNMenu.class);
        assertEquals("Continue...", menu.getString(1));
        int time = SkateGame.t_time;
        Phone.sleep(200);
        assertEquals(time, SkateGame.t_time);
        Phone.pick(1);
        // Continue must bring back the very same game object, whose clock then runs on.
        assertSame(game, Phone.waitFor(SkateGame.class));
        waitUntil("running again", () -> SkateGame.t_time < time);
    }

    @Test
    public void j05FinishedRaceEntersTheNameOrShowsTheTable() throws Exception {
        // Leaves the paused race, then writes a table of ten known scores named P0 to P9 before
        // racing.
        Phone.key(-7);
        Phone.waitFor(PNMenu.class);
        Phone.table(90, 80, 70, 60, 50, 40, 30, 20, 10, 5);
        race();
        // The score and the finished track are forced through the static fields, so the race ends
        // at once.
        SkateGame.Score = 55;
        SkateGame.countOfRoads = SkateGame.endRoads;
        SkateGame.trackComplete = true;
        waitUntil("race complete", () -> SkateGame.raceComplete && SkateGame.gameOver);
        Phone.key(-6);
        InputName name = Phone.waitFor(InputName.class);
        name.setString("ACE");
        name.commandAction((Command) Phone.field(name, "okCommand"), name);
        PNScores table = Phone.waitFor(PNScores.class);
        // 55 lies between 60 and 50, so it takes place 4, pushes P4 down one place, and is stored
        // under the entered name.
        assertEquals(4, PNMidlet.curPlace);
        assertEquals("ACE", table.scores.getName(4));
        assertEquals(55, new HighScore().getScores(4));
        Phone.key(-7);
        assertEquals(6, Phone.waitFor(PNMenu.class).size());

        // A score of 10 ties the last place and goes below it, so no name is asked, the test
        // expects curPlace 101, and P8 keeps place 9.
        race();
        SkateGame.Score = 10;
        SkateGame.countOfRoads = SkateGame.endRoads;
        SkateGame.trackComplete = true;
        waitUntil("race complete", () -> SkateGame.raceComplete);
        Phone.key(-6);
        Phone.waitFor(PNScores.class);
        assertEquals(101, PNMidlet.curPlace);
        assertEquals("P8", new HighScore().getName(9));
        Phone.key(-6);
        Phone.waitFor(PNMenu.class);
    }

    @Test
    public void j06HighscoresShowsTheTenPlacesFromTheStore() {
        // The table is the one j05 left: the P rows with ACE at place 4.
        Phone.pick(3);
        PNScores table = Phone.waitFor(PNScores.class);
        int[] scores = {90, 80, 70, 60, 55, 50, 40, 30, 20, 10};
        String[] names = {"P0", "P1", "P2", "P3", "ACE", "P4", "P5", "P6", "P7", "P8"};
        for (int i = 0; i < 10; i++) {
            assertEquals(scores[i], table.scores.getScores(i));
            assertEquals(names[i], table.scores.getName(i));
        }
        Phone.key(-7);
        Phone.waitFor(PNMenu.class);
    }

    @Test
    public void j07OptionsAreSavedAndUsedByTheNextRace() throws Exception {
        Phone.pick(2);
        Phone.waitFor(SkateOptions.class);
        // As OptionsTest shows, -4 steps the choice in the current row and -2 moves down a row; -6
        // saves the choices and leaves.
        Phone.key(-4);
        Phone.key(-2);
        Phone.key(-4);
        Phone.key(-4);
        Phone.key(-2);
        Phone.key(-4);
        Phone.key(-6);
        Phone.waitFor(PNMenu.class);
        assertFalse(PNSound.isSound);

        // The next race must read the saved choices back into SkateGame's static fields.
        race();
        assertEquals(1, SkateGame.typeOfSpace);
        assertEquals(2, SkateGame.typeOfPlay);
        assertEquals(4, SkateGame.countOfRoads);
        // With sound turned off, playOver must leave no Nokia Sound playing, if one was made at
        // all.
        PNSound.SOUND.playOver();
        Object sound = Phone.field(PNSound.class, "sound");
        assertTrue(sound == null || ((com.nokia.mid.sound.Sound) sound).getState() != com.nokia.mid.sound.Sound.SOUND_PLAYING);
        Phone.key(-7);
        Phone.waitFor(PNMenu.class);
    }

    @Test
    public void j08HelpScrollsAndAboutReturns() throws Exception {
        // After the race paused in j07 the menu has its long form, with Continue at index 1, so
        // help is item 2 here and about is item 5.
        Phone.pick(2);
        PNHelp help = Phone.waitFor(PNHelp.class);
        // Help scrolls on its own, and -2 is expected to push it further.
        waitUntil("scrolls", () -> (Integer) Phone.field(help, "scroll") > 0);
        int scroll = (Integer) Phone.field(help, "scroll");
        Phone.key(-2);
        assertTrue((Integer) Phone.field(help, "scroll") > scroll);
        Phone.key(-7);
        Phone.waitFor(PNMenu.class);
        Phone.pick(5);
        Phone.waitFor(PNInfo.class);
        Phone.key(-6);
        Phone.waitFor(PNMenu.class);
    }

    @Test
    public void j09QuitSavesProgressAndTheNextStartReadsItBack() {
        // Score and level are set just before Quit, which is item 6 of the long menu, so only a
        // save on quit can carry them to the next start.
        PNMidlet before = PNMidlet.MIDLET;
        PNMidlet.curScore = 777;
        before.nextCurLevel();
        int level = PNMidlet.getCurLevel();
        Phone.pick(6);
        assertFalse(Phone.midlet() instanceof Sk8terBoy);

        // restart makes a new PNMidlet, which must read the score, level, options and table back
        // from the store.
        Phone.restart();
        assertNotSame(before, PNMidlet.MIDLET);
        assertEquals(777, ((int[]) Phone.field(PNMidlet.MIDLET, "scores"))[0]);
        assertEquals(level, Phone.field(PNMidlet.MIDLET, "startLevel"));
        assertFalse("options kept", PNSound.isSound);
        assertEquals("ACE", new HighScore().getName(4));
    }

    @Test
    public void j10GameOverSavesProgressAndItsKeyCloses() {
        Phone.leaveSplash();
        Phone.waitFor(PNMenu.class);
        // Setting the game-over state must save at once: 900 is first in scores before any
        // restart.
        PNMidlet.curScore = 900;
        PNMidlet.MIDLET.setNewState(PNMidlet.MS_GAMEOVER_SCREEN);
        assertEquals(900, ((int[]) Phone.field(PNMidlet.MIDLET, "scores"))[0]);
        // Game over leads to a splash, and leaving that splash closes the MIDlet.
        Phone.waitFor(PNSplash.class);
        Phone.leaveSplash();
        assertFalse(Phone.midlet() instanceof Sk8terBoy);
        Phone.restart();
        assertEquals(900, ((int[]) Phone.field(PNMidlet.MIDLET, "scores"))[0]);

        Phone.leaveSplash();
        Phone.waitFor(PNMenu.class);
        // Quit is item 5 of the short menu; because ties are added (see MidletTest), saving 900
        // again would put 900 in scores[1] in place of 777.
        Phone.pick(5);
        Phone.restart();
        int[] scores = (int[]) Phone.field(PNMidlet.MIDLET, "scores");
        assertEquals("saved once", 777, scores[1]);
    }
}
