/*
 * Base for full-screen canvases driven by their own thread. run calls beforeRun, then loops until
 * destroyed is set. On each pass it passes update the milliseconds since the previous pass and
 * requests a repaint, or calls doPause while paused. Finally it calls afterRun. Subclasses
 * override the empty hooks.
 */
package branora.game;

import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Canvas;

public abstract class PNCanvas extends FullCanvas implements Runnable {

    protected int sizeX;
    protected int sizeY;
    protected int centerX;
    protected int centerY;

    protected boolean paused = false;
    protected boolean destroyed = false;


    public PNCanvas() {
        sizeX = getWidth();
        centerX = sizeX / 2;

        sizeY = getHeight();
        centerY = sizeY / 2;
    }

    public void resume() {
        paused = false;
    }

    public boolean isPaused() {
        return paused;
    }

    protected void update(long dt) {};

    protected void doPause() {};
    
    protected void beforeRun() {};

    protected void afterRun() {};


    public void reload() {

    }

    public void run() {
        long dt = 0;
        long t0 = 0;
        beforeRun();
        t0 = System.currentTimeMillis();

        while (!destroyed) {
            long t1 = System.currentTimeMillis();
            // t0 moves on every pass, paused or not, so resuming never produces one large dt.
            dt = t1 - t0;
            t0 = t1;

            try {
                if (paused) {
                    doPause();
                } else {
                    update(dt);
                    repaint();
                }

                // wait needs this object's monitor; the one-millisecond wait yields between
                // frames.
                synchronized (this) {
                    wait(1);
                }
            } catch (InterruptedException e) {
                System.out.println(getClass().getName());
            }
        }

        afterRun();
    }
}
