/*
 * Full-screen help page that scrolls a fixed text array, with icons beside the bonus-item lines,
 * below a header drawn from an image or the title. update moves the text one pixel every 150 ms
 * and sets updated, and paint draws only when updated is set. The up and down keys move the text
 * ten pixels at a time, and either softkey ends the run loop and returns to the menu. The header
 * is drawn only while scroll is 0; later frames clear and redraw just the area beneath it.
 */
package branora.game;

import java.io.IOException;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class PNHelp extends PNCanvas {

    private Image img;
    private String title;

    private int scroll = 0;
    private int scrollMax = 0;
    private int scrollY0 = 0;
    

    private long t = 0;
    boolean updated = true;

    /**
     * Bonus icons, indexed in the order paint pairs them with the item lines.
     */
    private Image[] img_items = {null, null, null, null};
    /**
     * paint depends on fixed line positions: 0 to 18 are centred prose, 19 to 25 are the item
     * lines, and the rest are centred again. Adding or removing lines means changing the counts in
     * paint.
     */
    private String text[] = {"",
        "By controlling Sk8ter Boy", "you must reach the finish as", "quickly as possible.",
        "You have to reach the next","checkpoint before running", "out of time.", "",
        "Be careful and react quickly", "to avoid collision with", "obstacles or the edge of",
        "the road as it will hurt you","and decrease your speed.", "Either jump, duck or steer",
        "left or right to avoid the" , "obstacles.", "", 
        "You can pick up different", "bonus items along the way:", "- life (adds one more try)",
        "- energy (increase your",    "  health)", "- autopilot (helps to avoid", 
        "  obstacles during a short", "  period).", "- additional time (1 sec)", "*** keys ***", 

        "<Left>  - move left", "<Right> - move right", "<Up>   - jump", "<Down> - duck", "<Softkey>- Pause", "***"};

    public PNHelp(String fn, String title) {
        this.title = title;

        // A failed load is only logged, and the slot stays null.
        try {
            img_items[0] = Image.createImage("/lifes3.png");
            img_items[1] = Image.createImage("/energy3.png");
            img_items[2] = Image.createImage("/auto3.png");
            img_items[3] = Image.createImage("/clock3.png");

        } catch (IOException e) {
            System.out.println(getClass().getName());
        }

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

        // Cleared first, so only the next update tick allows drawing again; repaints between ticks
        // return at once.
        updated = false;

        final int bg0 = 0x00000000;
        final int bg1 = 0x00FFFFFF;
        final int bg2 = 0x00FAC105;

        // At offset 0 the whole screen is cleared and the header drawn. scrollY0, the first text
        // row, is set here from the header height, so it is known once the first frame is painted.
        if (scroll == 0) {
            g.setClip(0, 0, sizeX, sizeY);
            g.setColor(bg0);
            g.fillRect(0, 0, sizeX, sizeY);

            if (img == null) {
                Font f = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
                g.setFont(f);

                g.setColor(bg1);
                // Drawn once in white, one pixel down and right, then in the accent colour on top,
                // which gives a shadow.
                g.drawString(title, centerX + 1, 2 + 1, Graphics.TOP | Graphics.HCENTER);

                g.setColor(bg2);
                g.drawString(title, centerX, 2, Graphics.TOP | Graphics.HCENTER);
                scrollY0 = 2 + f.getHeight() + 2;
            } else {
                g.drawImage(img, centerX, 0, Graphics.TOP | Graphics.HCENTER);
                scrollY0 = 2 + img.getHeight() + 2;
            }
        } else {
            // While scrolled, the clip keeps the header from the last full frame and only the text
            // area is repainted.
            g.setClip(0, scrollY0, sizeX, sizeY - scrollY0);
            g.setColor(bg0);
            g.fillRect(0, scrollY0, sizeX, sizeY - scrollY0);
        }
        
        g.setColor(0x00FFFFFF);
        Font f = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        g.setFont(f);

        int y = scrollY0 - scroll;
        int x = centerX;
        int d = f.getHeight() + 2;
        int ident = 18;
        int ident2 = 70;
        
        if (scrollMax == 0) {
            // Computed once, on the first paint, after scrollY0 is set: the text height plus two
            // extra rows, minus the visible area. With 33 lines, d = 14, sizeY = 208 and scrollY0
            // = 24, it is 35 * 14 - 208 + 24 = 306.
            scrollMax = ((text.length + 2) * d) - sizeY + scrollY0;
        }
        
        for (int i = 0; i < 19; i++) {
            g.drawString(text[i], x, y, Graphics.TOP | Graphics.HCENTER);
            y += d;
        }
       y+=2;
       // Item rows start ident2 pixels left of centre; each icon sits at x and its text ident
       // pixels to the right.
       x-=ident2;

       int imgH = 0;

        // -------------SPECIAL OBJECTS----------------
       int i = 19;


       // Item j has j + 1 text lines: life has one, energy two, autopilot three. The one-line life
       // entry steps down by the icon height plus 3. The longer entries step by d per line and
       // then add 2 * j pixels after the group.
       for (int j = 0; j < 3; j++) {
          imgH =  setImage(g, img_items[j], x, y);
          for (int k = 0; k <= j; k++) {
              g.drawString(text[i], x + ident, y, Graphics.TOP | Graphics.LEFT);
                      if (j == 0) {
                         y+= imgH + 3;
                      }
                      else {
                      y += d;
                      }
            i++;
          }
          y+= (2 * j);
       }

       // TIME
        imgH =  setImage(g, img_items[3], x, y);
        g.drawString(text[i], x + ident, y, Graphics.TOP | Graphics.LEFT);
        y += imgH + 3;
        i++;
        
        // ---Output the rest of the text -----------
        for (int j = i; j < text.length; j++) {
              // x + ident2 is back at centerX, so the key list is centred like the prose.
              g.drawString(text[j], x + ident2, y, Graphics.TOP | Graphics.HCENTER);
                      y += d;
        }
    }

    /**
     * Draws an icon clipped to 16 pixels wide, leaving out its bottom three rows and any part
     * above scrollY0, so it never covers the header. With h = 19 and y five pixels above scrollY0,
     * bound is 5 and 11 rows show. Nothing is drawn once h_new reaches 0, and the clip is then
     * reset to the text area. Returns the full height, which callers use for spacing.
     */
    protected int setImage(Graphics g, Image img, int x, int y) {

       byte offset = 3;
       int bound = 0;
       int h = img.getHeight();

       if (y < scrollY0) {  // part hidden above the text area
           bound = scrollY0 - y;
       }
       int h_new = h - offset - bound;

       if (h_new > 0) {
           g.setClip(x, y + bound, 16, h_new);
           g.drawImage(img, x, y, Graphics.TOP | Graphics.LEFT);
           g.setClip(0, scrollY0, sizeX, sizeY - scrollY0);
       }

       return h;
    }

    protected void update(long dt) {      //SCROLLING
        t += dt;

        if (t >= 150) {
            // The remainder carries over: t = 140 plus dt = 25 gives one step and leaves t = 15.
            t = t % 150;

            if (scroll < scrollMax) {
                scroll++;
            }
            // Set even at scrollMax, so the page is still redrawn on every tick.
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
                // Stops the run loop and hands control to the menu.
                destroyed = true;
                PNMidlet.MIDLET.setNewState(PNMidlet.MS_MENU);
            }
            break;

            // Key moves change scroll without setting updated, so they show at the next tick. The
            // lock is this object's monitor, the same one run waits on.
            case -1: { // up
                synchronized (this) {
                    scroll -= 10;
                    if (scroll < 0) {
                        scroll = 0;
                    }
                }
            }
            break;

            case -2: { // down
                synchronized (this) {
                    scroll += 10;
                    if (scroll > scrollMax) {
                        scroll = scrollMax;
                    }
                }
            }
            break;
        }
    }


    /**
     * Held keys repeat the same ten-pixel steps and limits as keyPressed.
     */
    protected void keyRepeated(int keyCode) {
        switch (keyCode) {
            case -1: { // up
                synchronized (this) {
                    scroll -= 10;
                    if (scroll < 0) {
                        scroll = 0;
                    }
                }
            }
            break;

            case -2: { // down
                synchronized (this) {
                    scroll += 10;
                    if (scroll > scrollMax) {
                        scroll = scrollMax;
                    }
                }
            }
            break;
        }
    }
}
