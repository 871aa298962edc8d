package branora.game;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

/**
 * Main menu whose "Continue..." item at index 1 is present only in the full form.
 */
class PNMenu extends List implements CommandListener {

    private final byte FULL_MENU = 7;   //"New Game", "Continue...", "Help", "Options", "Highscores", "About", "Quit"
    private final byte SHORT_MENU = 6;  //"New Game", "Help", "Options", "Highscores", "About", "Quit"

    private byte item_count = SHORT_MENU;

    private Image img[] = null;

    public PNMenu(String title) {
        super(title, List.IMPLICIT);

        img = new Image[FULL_MENU];
        for (byte i = 0; i < FULL_MENU; i++) {
            img[i] = loadImages(i);
        }

        setCommandListener(this);

        append("New Game", img[0]);
        append("Help", img[2]);
        append("Options", img[3]);
        append("Highscores", img[4]);
        append("About", img[5]);
        append("Quit", img[6]);

    }

   public Image loadImages(byte index) {
        return null;
    }

    
    public void setFull() {
        if (this.size() == SHORT_MENU) {
            item_count = FULL_MENU;
            // The size check keeps repeated calls from inserting "Continue..." twice.
            this.insert(1, "Continue...", null);
        }
        setSelectedIndex(1, true);
    }

    public void setShort() {
        if (this.size() == FULL_MENU) {
            item_count = SHORT_MENU;
            this.delete(1);
        }
        setSelectedIndex(0, true);
    }

    /**
     * Обобщенный обработчик комманд от меню 
     * В зависимости от размера меню
     * сдвиг в номере подменю на единицу или нет
     * @param c
     * @param d
     */
    public void commandAction(Command c, Displayable d) {
        // States run from MS_GAME_NEW in full-menu order: New Game, Continue (MS_GAME), Help
        // (MS_INSTRUCTIONS_TEXT) and so on.
        int ind = ((List) d).getSelectedIndex();

        PNMidlet m = PNMidlet.MIDLET;

        if (item_count == FULL_MENU) {
            // меню с полным набором
            m.setNewState(PNMidlet.MS_GAME_NEW + ind);
        } else {
            // меню с сокращыным набором
            if (ind > 0) {
                // In the short menu every index past 0 moves up one, so Help (index 1) still maps
                // to MS_INSTRUCTIONS_TEXT.
                ind++;
            }
            m.setNewState(PNMidlet.MS_GAME_NEW + ind);
        }
    }

}
