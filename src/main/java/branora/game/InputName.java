/*
 * Text box that collects a name of at most ten characters for a qualifying score. On OK it passes
 * the name and score to HighScore.setScores, stores the returned place in PNMidlet.curPlace,
 * switches to the scores screen and clears the field.
 */
package branora.game;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

class InputName extends TextBox implements CommandListener {

    private final HighScore parent;
    private final Command okCommand;
    private int Scores;

    InputName(HighScore parent, int Scores) {
        super("Enter your name:", "", 10, TextField.ANY);

        this.parent = parent;
        this.Scores = Scores;
        
        okCommand = new Command("OK", Command.OK, 1);
        addCommand(okCommand);
        setCommandListener(this);

    }

    public void commandAction(Command command, Displayable displayable) {

        if (command == okCommand) {
            PNMidlet.curPlace = parent.setScores(getString(), Scores);
            PNMidlet.MIDLET.setNewState(PNMidlet.MS_GAME_SCORES);
            setString("");

        }

    }
}
