package branora.game;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreFullException;

/**
* Represents a framework game.
* It works on top of a MIDlet.
*/
public abstract class PNMidlet {
    private MIDlet midlet = null; // internal MIDlet reference
    /**
     * Set by the constructor so screens can reach the game, e.g. PNMidlet.MIDLET.setNewState(...);
     * the last PNMidlet constructed wins.
     */
    public static PNMidlet MIDLET = null;
    /**
     * Special game status. EMPTY state represents a state in which
     * the game was not initialized yet.
     * Next statuses are defined to keep specific game menu screens visible
     * and their running.<br>
     * <em>Short</em> game menu is set after the game is over.
     * <em>Full</em> game menu is set when a new game starts.
     */
    public static final byte MS_EMPTY =             0;
    public static final byte MS_SPLASH_SCREEN =     1;
    public static final byte MS_MENU =              2;
    /**
     * State codes are not contiguous, so 12 and 14 come after 11; a new code must not reuse any
     * value already listed.
     */
    public static final byte MS_SHORT_MENU =        12;
    public static final byte MS_GAME_NEW =          3; // starts new game
    public static final byte MS_GAME =              4; // from pause
    public static final byte MS_INSTRUCTIONS_TEXT = 5;
    public static final byte MS_OPTIONS =           6;
    public static final byte MS_HIGH_SCORES =       7;
    public static final byte MS_GAME_SCORES =       11;
    public static final byte MS_CHECK_SCORES =      14;
    public static final byte MS_ABOUT =             8;
    public static final byte MS_QUIT =              9;
    public static final byte MS_GAMEOVER_SCREEN =   10;
    // strings of game name
    public static final String nameGame = "SkateBoard";
    // a menu variable
    private PNMenu menu = null;
    // a splash screen shown after application is loaded
    private PNCanvas splash = null;
    // about information screen
    private PNCanvas about = null;
    // help information screen
    private PNCanvas help = null;
    // options screen
    private PNCanvas options = null;
    // high scores screen
    private PNCanvas highscore = null;
    // a game object
    private PNCanvas game = null;
    // UI display reference
    private Display display = null;
    // current state of game
    private int state = MS_EMPTY;
    // threads for specific screens
    Thread threadSplash = null;
    /**
     * A reference is kept so the thread can be dropped in destroyApp; nothing here joins or stops
     * it.
     */
    Thread threadGame = null;
    Thread threadInfo = null;
    // game status
    private static int curLevel = 0;
    /**
     * Static, so the score is shared by all instances and survives between games until MS_GAME_NEW
     * resets it to 0 or updateRecordStore saves it.
     */
    public static int curScore = 0;
    public static int curPlace = 0;
    // scores of best tries
    private int[] scores = new int []{0, 0, 0, 0, 0};
    // record store for saving game progress
    private int startLevel = 1;
    private String recordName;
    /**
     * Constructs the game with given MIDlet
     * @param _midlet  <code>MIDlet</code> uses the game
     */
    public PNMidlet( MIDlet _midlet ) {
        MIDLET = this;
        midlet = _midlet;
        // The class name of the concrete subclass names the record store, so each game subclass
        // keeps its own progress.
        recordName = this.getClass().getName( );
        // Runs in the constructor, before any state change, so startLevel and scores hold saved
        // values when the first game starts.
        readRecordStore( );
    }
    /**
     * Closes the game.
     * Called also when user quit action occures in a screen.
     */
    public final void notifyDestroyed( ) {
        midlet.notifyDestroyed( );
    }
    /**
     * Gets the current level.
     */
    public static int getCurLevel( ) {
        return curLevel;
    }
    /**
     * Gets the current score, accumulated from start of game.
     */
    public static int getCurScore( ) {
        return curScore;
    }
    /**
     * Add score points to the current score and adds given positive value
     * to current score.<br>
     * For example, may be used to add game bonuses for user
     * @param  score  positive value to add to the game score
     */
    public static void addCurScore( int score ) {
        // No check on sign or overflow; a negative value lowers the score.
        curScore += score;
    }
    /**
     * Forces next level of the game and remembers it as the start level if it is higher.
     */
    public void nextCurLevel( ) {
        // startLevel follows the highest level reached, so the next MS_GAME_NEW starts from there.
        curLevel++;
        if( startLevel < curLevel ) {
            startLevel = curLevel;
        }
    }
    /**
     * Stores into record store current game progress.
     */
    private void updateRecordStore( ) {
        // Repeats the rule of nextCurLevel in case curLevel was raised without it.
        if( startLevel < curLevel ) {
            startLevel = curLevel;
        }
        // The table must be updated before packing, or the current score would not be saved; once
        // saved the score is cleared, so a later save does not enter it a second time.
        updateScoreTable( );
        curScore = 0;
        try {
            // Big-endian packing into 4 bytes, e.g. startLevel 258 gives {0, 0, 1, 2};
            // readRecordStore joins them back in the same order.
            byte[] b0 = new byte[]{(byte)((startLevel & 0xFF000000) >> 24), 
                (byte)((startLevel & 0x00FF0000) >> 16), 
                (byte)((startLevel & 0x0000FF00)>>8), 
                (byte)(startLevel & 0x000000FF)};
            // Five scores at 4 bytes each give 20 bytes, in table order; score i sits at bytes i*4
            // .. i*4+3.
            byte[] b1 = new byte[]{
				(byte)((scores[0] & 0xFF000000) >> 24), 
                (byte)((scores[0] & 0x00FF0000) >> 16), 
                (byte)((scores[0] & 0x0000FF00) >> 8), 
                (byte)(scores[0] & 0x000000FF),

                (byte)((scores[1] & 0xFF000000) >> 24), 
                (byte)((scores[1] & 0x00FF0000) >> 16), 
                (byte)((scores[1] & 0x0000FF00) >> 8), 
                (byte)(scores[1] & 0x000000FF),

                (byte)((scores[2] & 0xFF000000) >> 24), 
                (byte)((scores[2] & 0x00FF0000) >> 16), 
                (byte)((scores[2] & 0x0000FF00)>>8), 
                (byte)(scores[2] & 0x000000FF),

                (byte)((scores[3] & 0xFF000000) >> 24), 
                (byte)((scores[3] & 0x00FF0000) >> 16), 
                (byte)((scores[3] & 0x0000FF00) >> 8), 
                (byte)(scores[3] & 0x000000FF),

                (byte)((scores[4] & 0xFF000000) >> 24), 
                (byte)((scores[4] & 0x00FF0000) >> 16), 
                (byte)((scores[4] & 0x0000FF00) >> 8), 
                (byte)(scores[4] & 0x000000FF)
            };
            RecordStore recordStore = RecordStore.openRecordStore( recordName, true );
            // Record ids 1 and 2 must already exist; readRecordStore creates them when the store
            // is empty, and setRecord fails otherwise.
            recordStore.setRecord( 1, b0, 0, 4 );
            recordStore.setRecord( 2, b1, 0, 20 );
            recordStore.closeRecordStore( );
            recordStore = null;
            b0 = null;
            b1 = null;
        } catch (RecordStoreFullException rse){
        } catch(RecordStoreException rse) {
        }
    }
    /**
     * Reads the game progress from record store.
     */
    private void readRecordStore( ) {
        try {
            // Filled from the current defaults so that, on first run, these bytes become the
            // initial records.
            byte b[] = new byte[] {
                (byte)((startLevel & 0xFF000000) >>> 24), 
                (byte)((startLevel & 0x00FF0000) >>> 16), 
                (byte)((startLevel & 0x0000FF00) >>> 8), 
                (byte)(startLevel & 0x000000FF)
            };
            byte bt[] = new byte[] {
                (byte)((scores[0] & 0xFF000000) >>> 24), 
                (byte)((scores[0] & 0x00FF0000) >>> 16), 
                (byte)((scores[0] & 0x0000FF00) >>> 8), 
                (byte)(scores[0] & 0x000000FF),

                (byte)((scores[1] & 0xFF000000) >>> 24), 
                (byte)((scores[1] & 0x00FF0000) >>> 16), 
                (byte)((scores[1] & 0x0000FF00) >>> 8), 
                (byte)(scores[1] & 0x000000FF),

                (byte)((scores[2] & 0xFF000000) >>> 24), 
                (byte)((scores[2] & 0x00FF0000) >>> 16), 
                (byte)((scores[2] & 0x0000FF00) >>> 8), 
                (byte)(scores[2] & 0x000000FF),

                (byte)((scores[3] & 0xFF000000) >>> 24), 
                (byte)((scores[3] & 0x00FF0000) >>> 16), 
                (byte)((scores[3] & 0x0000FF00) >>> 8), 
                (byte)(scores[3] & 0x000000FF),

                (byte)((scores[4] & 0xFF000000) >>> 24), 
                (byte)((scores[4] & 0x00FF0000) >>> 16), 
                (byte)((scores[4] & 0x0000FF00) >>> 8), 
                (byte)(scores[4] & 0x000000FF)
            };
            RecordStore recordStore = RecordStore.openRecordStore( recordName, true );
            // Any record counts as present; the store is assumed to hold records 1 and 2 in the
            // layout written by updateRecordStore.
            if( recordStore.getNumRecords( ) > 0 ) {
                recordStore.getRecord( 1, b, 0 );
                recordStore.getRecord( 2, bt, 0 );
                // Masking each byte with 0xFF stops sign extension, e.g. byte -1 adds 0xFF and not
                // 0xFFFFFFFF.
                startLevel = (( (b[0] & 0xFF) << 24 ) | 
                                     ( (b[1] & 0xFF) << 16 ) | 
                                     ( (b[2] & 0xFF) <<  8 ) |
                                     ( (b[3] & 0xFF)));
                for( int i = 0; i < 5; i++ ) {
                    scores[i] = (( (bt[0+i*4] & 0xFF) << 24 ) | 
                                         ( (bt[1+i*4] & 0xFF) << 16 ) | 
                                         ( (bt[2+i*4] & 0xFF) <<  8 ) |
                                         ( (bt[3+i*4] & 0xFF)));
                }
            } else { // not found record, create it
                // addRecord gives ids 1 and 2 in this order in a new store, which setRecord later
                // depends on.
                recordStore.addRecord( b, 0, 4 );
                recordStore.addRecord( bt, 0, 20 );
            }
            recordStore.closeRecordStore( );
            recordStore = null;
            b = null;
            bt = null;
        } catch( RecordStoreException rse ) {
        }
    }
    /**
     * Updates score table with recenty acchieved if better than some of table records.
     */
    private void updateScoreTable( ) {
        // Keeps the table in descending order: the score goes at the first slot it beats, lower
        // entries move down one, and the last one drops out. Example: {50,40,30,20,10} with 35
        // gives {50,40,35,30,20}.
        for( int i = 0; i < scores.length; i++ ) {
            // Strict comparison, so a score equal to an entry goes below it, and a score of 0
            // never enters a table of zeros.
            if( scores[i] < curScore ) {
                for( int j = scores.length-1; j > i; j-- ) {
                    scores[j] = scores[j-1];
                }
                scores[i] = curScore;
                break;
            }
        }
    }
	/**
	 * Starts the main entry of game and initializes UI.
	 */
	public void startApp( ) {
        // startApp may be called again after a pause; the display is only looked up once.
        if( display == null ) {
            display = Display.getDisplay( midlet );
        }
        // The splash is shown only on the first start; a later resume keeps the current screen.
        if( state == MS_EMPTY )
            setNewState( state = MS_SPLASH_SCREEN );
	}
	/**
	 * Does nothing on pause.
	 */
	protected void pauseApp( ) {
	}
	/**
	 * Destroys all resources of the game.
	 */
	public void destroyApp( boolean unconditional ) {
        threadSplash = null;
        threadGame = null;
        threadInfo = null;

        menu = null;
        game = null;
        highscore = null;
        options = null;
        help = null;
        about = null;
        splash = null;
        display = null;
        // Uses the MIDlet directly because the display field has just been cleared.
        Display.getDisplay( midlet ).setCurrent( null );
	}
	/**
	 * Sets new drawable UI object in display.
	 */
	public void setDisplayable( javax.microedition.lcdui.Displayable d ) {
        display.setCurrent( d );
	}
	/**
	 * Sets new running state for game.
	 */
	public void setNewState( int s ) {
		switch( s ) {
        case MS_SPLASH_SCREEN:
            splash = createSplash( );
            setDisplayable( splash );
            threadSplash = new Thread( splash );
            threadSplash.start( );
            break;
        case MS_SHORT_MENU:
            // A menu that does not exist yet is created full; only an existing menu is switched to
            // short.
            if( menu != null )
                menu.setShort( );
            // falls through to show the menu
        case MS_MENU:
            if( menu == null ) {
                menu = createMenu( );
                setDisplayable( menu );
            } else
                setDisplayable( menu );
            // Going back to the menu drops the info screens and their threads, so they are built
            // again next time.
            threadSplash = null;
            threadInfo = null;
            highscore = null;
            options = null;
            help = null;
            about = null;
            splash = null;
            break;
        case MS_GAME_NEW:
            // Assumes the menu already exists, which holds when a game is started from it.
            menu.setFull( );
            curScore = 0;
            // Each new game starts at the highest level reached, not at level 1.
            curLevel = startLevel;
            if( game == null ) {
                    game = createGame( );
                    // The game thread is created once and reused; later games only call reload.
                    threadGame = new Thread( game );
                    threadGame.start( );
                    setDisplayable( game );
                    game.resume();
            } else {
                    game.reload( );
                    setDisplayable( game );
                    game.resume();
            }
            break;
        case MS_GAME:
            if( game != null ) {
                setDisplayable( game );
                game.resume();
            }
            break;
        case MS_INSTRUCTIONS_TEXT:
            help = createHelp( );
            setDisplayable( help );
            threadInfo = new Thread( help );
            threadInfo.start( );
            break;
        case MS_OPTIONS:
            options = createOptions( );
            setDisplayable( options );
            break;
        case MS_HIGH_SCORES:
            highscore = createHighScores( );
            setDisplayable( highscore );
            threadInfo = new Thread( highscore );
            threadInfo.start( );
            break;
        case MS_GAME_SCORES:
            highscore = createGameScores( );
            setDisplayable( highscore );
            threadInfo = new Thread( highscore );
            threadInfo.start( );
            break;
        case MS_ABOUT:
            about = createAbout( );
            setDisplayable( about );
            threadInfo = new Thread( about );
            threadInfo.start( );
            break;
        case MS_QUIT:
			// Progress is saved before quitting, since quitting does not save anything else.
			updateRecordStore( );
            notifyDestroyed( );
            break;
        case MS_GAMEOVER_SCREEN:
            // Assumes the menu exists; switching to short here makes the menu after game over show
            // the short version.
            menu.setShort( );
            updateRecordStore( );
            splash = createGameOver( );
            setDisplayable( splash );
            threadSplash = new Thread( splash );
            threadSplash.start( );
            break;
        case MS_CHECK_SCORES:{
            // Only runs the check; the state and screen stay as they are.
            new HighScore( ).checkScore( curScore );
            break;
        }
		}
	}
    /**
     * Creates menu for the framework game.
     * Must be overriden.
     */
    public abstract PNMenu createMenu( );
    /**
     * Creates splash screen for the framework game.
     * Must be overriden.
     */
    public abstract PNCanvas createSplash( );
    /**
     * Creates game over screen for the framework game.
     * Must be overriden.
     */
    public abstract PNCanvas createGameOver( );
    /**
     * Creates help screen for the framework game.
     * Must be overriden.
     */
    public abstract PNCanvas createHelp( );
    /**
     * Creates about screen for the framework game.
     * Must be overriden.
     */
    public abstract PNCanvas createAbout( );
    /**
     * Creates option screen for the framework game.
     * Must be overriden.
     */
    public abstract PNCanvas createOptions( );
    /**
     * Creates high scores best screen for the framework game.
     * Must be overriden.
     */
    public abstract PNCanvas createHighScores( );
    /**
     * Creates score table screen for the framework game.
     * Must be overriden.
     */
    public abstract PNCanvas createGameScores( );
    /**
     * Creates MIDGame for the framework game.
     * Must be overriden.
     */
    public abstract PNCanvas createGame( );
}
