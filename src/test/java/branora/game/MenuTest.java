/*
 * Checks which state each PNMenu item asks for, in the short form and in the longer form that
 * setFull gives. statesOfEachItem builds a SkateMain whose setNewState only records the state it
 * gets, then selects each item in turn. It puts PNMidlet.MIDLET back afterwards, even when a
 * selection throws.
 */
package branora.game;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

public class MenuTest {

    @BeforeClass
    public static void start() {
        Phone.start();
    }

    private static List<Integer> statesOfEachItem(PNMenu menu) {
        final List<Integer> states = new ArrayList<Integer>();
        PNMidlet game = PNMidlet.MIDLET;
        new SkateMain(Phone.midlet()) {
            public void setNewState(int s) {
                states.add(s);
            }
        };
        try {
            for (int i = 0; i < menu.size(); i++) {
                menu.setSelectedIndex(i, true);
                menu.commandAction(javax.microedition.lcdui.List.SELECT_COMMAND, menu);
            }
        } finally {
            PNMidlet.MIDLET = game;
        }
        return states;
    }

    @Test
    public void itemsMapToStatesInBothForms() {
        PNMenu menu = new PNMenu("Menu");
        assertEquals(Arrays.asList(3, 5, 6, 7, 8, 9), statesOfEachItem(menu));
        // setFull called twice must still add only one item, state 4 at index 1, where the
        // selection moves; setShort removes it and selects index 0.
        menu.setFull();
        menu.setFull();
        assertEquals(1, menu.getSelectedIndex());
        assertEquals(Arrays.asList(3, 4, 5, 6, 7, 8, 9), statesOfEachItem(menu));
        menu.setShort();
        assertEquals(0, menu.getSelectedIndex());
        assertEquals(Arrays.asList(3, 5, 6, 7, 8, 9), statesOfEachItem(menu));
    }
}
