/*
 * Moves the skater in 16.16 fixed point, turning steering, jump and duck inputs into a screen
 * position and a sprite frame. Each call to update takes the elapsed time t and recomputes scrX,
 * scrY and frame, which paint then uses to draw images[frame] bottom-centred. The cap on forward
 * speed Vz, VzMAX, comes from V_MAX through setSpeed, while booming and setEnergy change speeds
 * between updates.
 */
package branora.game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class SkateBoy {

    int tDuck=0;    
    public int scrX = 0, scrY = 0;
    private Image[] images; //  Массив игровых изображений 
    private Image img;
    private final int FR_IDLE = 2, FR_JUMP = 7, FR_DUCK = 6;
    private int frame = FR_IDLE;
    private int screenX, screenY, x0, y0;
    private int Vx, Vy, Vz;
    // 16.16 fixed-point coordinates
    public int x, y, z;
    private final int xMAX = 90 << 16;
    private final int dX = 1 << 16;
    private final int xMIN = -xMAX;
    private final int yMax = -45 << 16;
    private final int[] V_MAX = {52428, 55705, 58982, 65536};
    private final int Ax = 1 << 5; 
    private final int Ay = -2 << 5; 
    private final int Az = 1 << 4; 
    private final int VxMAX = 49152;
    private final int VxMIN = -VxMAX; 
    private final int VyMAX = 18724;
    private int VzMAX;
    private boolean energy = true;

    SkateBoy(Image[] images, int screenX, int screenY) {
        this.screenX = screenX;
        this.screenY = screenY;
        this.images = images;
        img = images[frame];
        y0 = screenY;
        x0 = screenX >> 1;
        x = y = z = Vx = Vy = Vz = 0;
        VzMAX = V_MAX[0];
    }

    public void paint(Graphics g) {
        img = images[frame];
        g.drawImage(img, scrX, scrY, Graphics.BOTTOM | Graphics.HCENTER);
    }

    public boolean isDuck() {
        return (frame == FR_DUCK);
    }

    public boolean isJump() {
        return (frame == FR_JUMP);
    }

    public void setSpeed() {
        int index = SkateGame.countOfRoads < 2 ? 0
                : (SkateGame.countOfRoads < 4 ? 1 : 2);
        VzMAX = V_MAX[index];
    }

    /**
     * Knocks the skater sideways toward the screen centre: Vx becomes ±24576 (VxMAX>>1), or ±12288
     * with Vz cut to a quarter when b is true.
     */
    public void booming(boolean b) {
        int div = 1;
        if(b) {
            div = 2;
            Vz >>= 2;
        }
        if (scrX < screenX >> 1)
            Vx = VxMAX >> div;
        else
            Vx = -(VxMAX >> div);
    }

    public void setEnergy(boolean b){
        energy = b;
    }

    public void update(boolean bLeft, boolean bRight, boolean btA, boolean btB, int t) {
        int dt = PNFixed.getFixed(t);
        if(!energy) 
            Vz = VzMAX >> 2;
        if (Vz < VzMAX && energy) {
            int v0 = Vz;
            Vz += PNFixed.Mul(Az, dt);
            if (Vz > VzMAX)
                Vz = VzMAX;
            // z is this update's forward distance, not a running total: the mean of old and new Vz
            // times dt.
            z = (PNFixed.Mul(v0 + Vz, dt) >> 1);
        } else
            z = PNFixed.Mul(Vz, dt);

        if (bRight || bLeft) {
            int v0 = Vx;
            Vx += PNFixed.Mul(bRight ? Ax : -Ax, dt);
            if (Vx < VxMIN)
                Vx = VxMIN;
            else if (Vx > VxMAX)
                Vx = VxMAX;
            x += PNFixed.Mul(v0 + Vx, dt) >> 1;
        } else {
            // With no steering, Vx loses an eighth each update, so 24576 becomes 21504.
            Vx -= (Vx >> 3);
            x += PNFixed.Mul(Vx, dt);
        }
        if (x < xMIN) {
            x = xMIN;
            // Bounces off the edge at half speed; the negation applies before the shift, so 40000
            // gives -20000.
            Vx = -Vx >> 1;
            if(SkateGame.Auto < 1)
                Vz -= (Vz >> 2);
            else
                x += dX;
        } else if (x > xMAX) {
            x = xMAX;
            Vx = -Vx >> 1;
            if (SkateGame.Auto < 1)
                Vz -= (Vz >> 2);
            else
                x -= dX;
        }

        // Vy is nonzero only during a jump that btA starts; Ay pulls it down until y drops below
        // zero, which lands the skater.
        if (Vy != 0) {
            int v0 = Vy;
            Vy += PNFixed.Mul(Ay, dt);
            y += PNFixed.Mul(v0 + Vy, dt) >> 1;
            if (y < 0) {
                Vy = y = 0;
                frame = FR_IDLE;
            } else
                frame = FR_JUMP;
        } else {
            if (btA)
                Vy = VyMAX;
            else if (btB) {
                frame = FR_DUCK;
                tDuck = 1200;
            }
            else if(frame == FR_DUCK) {
                // The duck lasts until successive t values use up the 1200 set in tDuck.
                if(tDuck > 0)
                    tDuck-=t;
                else
                    frame = FR_IDLE;
            }
        }

        scrX = x0 + PNFixed.getInt(x);
        scrY = y0 - PNFixed.getInt(y);
        // These lean frames override any jump frame set above: beyond 3072 (VxMAX>>4) frame 4 or 0
        // with a 4-pixel drop, and beyond 1536 frame 3 or 1.
        if (Vx > (VxMAX >> 4)) {
            frame = 4;
            scrY += 4;
        } else if (Vx < -(VxMAX >> 4)) {
            frame = 0;
            scrY += 4;
        } else if (Vx > VxMAX >> 5)
            frame = 3;
        else if (Vx < -(VxMAX >> 5))
            frame = 1;
    }
}
