/*
 * Draws a scrolling backdrop: a sky fill, three tiled image strips (sky, city, fence) and solid
 * ground bands below the horizon row horY. The constructor picks colours from the type byte.
 * update moves each strip's 16.16 offset left at its own fraction of dt, and paint turns each
 * offset into a tile start. img needs at least three images, in sky, city, fence order.
 */
package branora.game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class BackGround {

    private final int horY = 132;
    private int yCity = horY - 2;
    /**
     * Strip baselines: with horY at 132, yCity is 130 and ySky is 114, and tiles hang upward from
     * these rows.
     */
    private int ySky = yCity - 16;

    public  int tabloH;
    private int screenX;

    private int xSky;
    private int xCity;
    private int xFence;

    private int colorSky = 0xFFFFFFFF;
    private int col0 = 0xFFFFFFFF;
    private int cold = 0;


    private final int canyon = 0;
    private final int valley = 1;
    private final int metropolis = 2;

    Image[] img;

    BackGround(Image[] img, int sizeX, byte type) {

        this.img = img;
        this.screenX = sizeX;

        // A type other than 0, 1 or 2 keeps the white defaults and a zero ground step.
        switch (type) {
            case canyon:
                colorSky = 0XFFEF5113;
                col0 = 0XFF663300;
                cold = 0X111111;
                break;
            case valley:
                colorSky = 0XFF3363F0;
                col0 = 0XFF7C9BD3;
                cold = 0X120E06;
                break;
            case metropolis:
                colorSky = 0XFF3363F0;
                col0 = 0XFF2E752E;
                cold = 0X020702;
                break;
        }

        // Height of the flat sky fill is the horizon row minus the sky tile height, e.g. 132 - 40
        // = 92 for a 40-pixel tile.
        tabloH = horY - img[0].getHeight();
    }

    /**
     * Speeds are 16.16 fractions: Div(getFixed(1), getFixed(6)) yields 10922, about a sixth of
     * 65536. The city moves at a third and the fence at a half, so nearer strips scroll faster.
     */
    private final int dxSky = PNFixed.Div(PNFixed.getFixed(1), PNFixed.getFixed(6));
    private final int dxCity = PNFixed.Div(PNFixed.getFixed(1), PNFixed.getFixed(3));
    private final int dxFence = PNFixed.Div(PNFixed.getFixed(1), PNFixed.getFixed(2));

    public void update(int dt) {

        // Mul keeps dt's scale, so each call lowers the sky offset by a sixth of dt.
        xSky -= PNFixed.Mul(dxSky, dt);
        xCity -= PNFixed.Mul(dxCity, dt);
        xFence -= PNFixed.Mul(dxFence, dt);
    }

    public void paint(Graphics g) {

        //------------------SKY-------------------
        g.setColor(colorSky);
        g.fillRect(0, 0, screenX, tabloH);
        int w = img[0].getWidth();
        int mx = PNFixed.getInt(xSky) % w;

        // Java's % keeps the dividend's sign, so a positive remainder is moved back one tile to
        // start at or left of 0. With w = 64, an offset of 10 gives -54 and -70 gives -6.
        if (mx > 0) {
            mx = mx - w;
        }

        // Tiles repeat until they pass screenX, each anchored at its bottom-left corner.
        for (int x = mx; x < screenX; x += w) {
            g.drawImage(img[0], x, ySky, Graphics.BOTTOM | Graphics.LEFT);
        }

        //---------------CITY--------------------
        w = img[1].getWidth();
        mx = PNFixed.getInt(xCity) % w;

        if (mx > 0) {
            mx = mx - w;
        }

        for (int x = mx; x < screenX; x += w) {
            g.drawImage(img[1], x, yCity, Graphics.BOTTOM | Graphics.LEFT);

        }

        // --------------FENCE--------------------
        w = img[2].getWidth();
        mx = PNFixed.getInt(xFence) % w;

        if (mx > 0) {
            mx = mx - w;
        }

        for (int x = mx; x < screenX; x += w) {
            g.drawImage(img[2], x, horY, Graphics.BOTTOM | Graphics.LEFT);
        }

        //-----------TROTUAR-------------------
        int col = col0;
        g.setColor(col);
        g.fillRect(0, horY, screenX, 1);
        // cold << 2 raises each RGB byte by four steps; 0X111111 becomes 0X444444, which lightens
        // the bands below the one-pixel edge.
        col += (cold << 2);

        g.setColor(col);
        g.fillRect(0, horY + 1, screenX, 2);
        col += cold;

        g.setColor(col0 + (cold << 2));
        g.fillRect(0, horY + 3, screenX, 73);

    }
}
