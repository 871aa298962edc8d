/*
 * Full-screen information page that slowly scrolls caller-supplied lines beneath a header made
 * from an image or the title, and goes back to the menu on either softkey. update moves the text
 * one pixel every 200 ms and sets a redraw flag, and paint does nothing until the flag is set.
 */
package branora.game;

import java.io.IOException;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class PNInfo extends PNCanvas {

    private Image img;
    private String[] text;
    private String title;

    private int scroll = 0;
    private int scrollMax = 0;
    private int scrollY0 = 0;
    private int xBeg = 0;

    private long t = 0;
    /**
     * Set by update and cleared by paint, so drawing happens only on scroll ticks.
     */
    boolean updated = true;

    public PNInfo(String fn, String title, String[] st) {
        text = st;
        this.title = title;

        if (fn != null) {
            try {
                img = Image.createImage(fn);
            } catch (IOException e) {
                System.out.println(getClass().getName());
            }
        } else {
            img = null;
        }
    }

    public final void paint(Graphics g) {
        if (!updated) {
            return;
        }

        updated = false;

        final int bg0 = 0x00000000;
        final int bg1 = 0x00FFFFFF;
        final int bg2 = 0x00FAC105;

        // The header is drawn only at offset 0; this also sets scrollY0, the first text row below
        // it.
        if (scroll == 0) {
            g.setClip(0, 0, sizeX, sizeY);
            g.setColor(bg0);
            g.fillRect(0, 0, sizeX, sizeY);

            if (img == null) {
                Font f = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
                g.setFont(f);

                g.setColor(bg1);
                g.drawString(title, centerX + 1, 2 + 1, Graphics.TOP | Graphics.HCENTER);

                g.setColor(bg2);
                g.drawString(title, centerX, 2, Graphics.TOP | Graphics.HCENTER);
                scrollY0 = 2 + f.getHeight() + 2;
            } else {
                g.drawImage(img, centerX, 0, Graphics.TOP | Graphics.HCENTER);
                scrollY0 = 2 + img.getHeight() + 2;
            }
        } else {
            // Scrolled frames keep the earlier header and repaint only the area beneath it.
            g.setClip(0, scrollY0, sizeX, sizeY - scrollY0);
            g.setColor(bg0);
            g.fillRect(0, scrollY0, sizeX, sizeY - scrollY0);
        }
        
        g.setColor(0x00FFFFFF);
        Font f = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        g.setFont(f);

        int y = scrollY0 - scroll;
        int d = f.getHeight() + 2;
        
        if (scrollMax == 0) {
            // Computed on first paint, after scrollY0 is set: lines times row height, minus the
            // space under the header. With 20 lines, d = 14, sizeY = 208 and scrollY0 = 24 it is
            // 96. If the text fits, the result is at or below 0 and scrolling never starts.
            scrollMax = (text.length * d) - sizeY + scrollY0;
        }

        for (int i = 0; i < text.length; i++) {
            g.drawString(text[i], centerX, y, Graphics.TOP | Graphics.HCENTER);
            y += d;
        }
    }


    protected void update(long dt) {      //SCROLLING
        t += dt;

        if (t >= 200) {
            // Keeps the leftover milliseconds, so the pace stays at one pixel per 200 ms.
            t = t % 200;

            if (scroll < scrollMax) {
                scroll++;
            }
            updated = true;
        }
    }

     /**
     * Обработка нажатий клавишь
     * @param keyCode
     */
    protected void keyPressed(int keyCode) {
        switch (keyCode) {
            case -6:   // softkey1
            case -7: { // softkey2
                
                img = null;
                // Ends the run loop; setNewState then switches to the menu.
                destroyed = true;
                PNMidlet.MIDLET.setNewState(PNMidlet.MS_MENU);
            }
            break;
        }
    }


}
