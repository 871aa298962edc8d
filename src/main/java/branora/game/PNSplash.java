package branora.game;

import javax.microedition.lcdui.Graphics;

/**
* Represents splash screen of the game.
* Each image is shown for 2s; after the last one
* a key press exits the screen.
*/
class PNSplash extends PNCanvas {
    private final long time_show = 2000;
    /**
     * Counts down from 2000 ms for each image.
     */
    private long cur_time = time_show;
    private boolean fatal = false;
    private long frame = 0;
    // images to show
    private javax.microedition.lcdui.Image img, img_pr;
    private javax.microedition.lcdui.Image cur_img;
    // size for animation of appearance
    private int x0;
    private int y0;
    private int sx;
    private int sy;
    // sound for playing
	PNSound sound;

    public PNSplash( String splash, String splash_pr, boolean isFatal ) {
        this.fatal = isFatal;
        try {
            if( splash != null ) {
                this.img = javax.microedition.lcdui.Image.createImage( splash );
                this.cur_img = this.img;
                frame = 1;
            }
            // If both images are given, the second one is shown first and frame is 2; img follows
            // after 2 s.
            if( splash_pr != null ) {
                this.img_pr = javax.microedition.lcdui.Image.createImage( splash_pr );
                this.cur_img = this.img_pr;
                frame = 2;
            }
        } catch( java.io.IOException ex ) {
            System.out.println( this.getClass().getName() );
        }
		sound = PNSound.SOUND;
		sound.playSplash( );
    }
/**
     * Updates image animation on the splash screen.
     * Calculates size of current image to draw
     * on the canvas based on the time of showing the screen.
     * Moves to next image after time is over.
     * Stops animating after the last image.
     * @param deltaTime  time elapsed from previous updating
     */
    protected void update( long deltaTime ) {
        cur_time -= deltaTime;
        if( cur_time <= 0 ) {
            cur_time = time_show;
            // After the last image frame drops to 0 or less; the geometry stays as it was and
            // keyPressed can exit.
            if( --frame <= 0 )
                return;
            else
                cur_img = img; 
        }
        final long time_showImg = 1000;
        long time_sp = time_show - cur_time;
        if( time_sp >= time_showImg ) {
            y0 = 0;
            x0 = 0;
            sx = super.sizeX;
            sy = super.sizeY;
        } else { // animated growing in the beggining
            // The image grows from nothing to full size in the first 1000 ms. Example: at 250 ms,
            // sx is 3/4 of sizeX, centred by x0.
            sx = (int)(super.sizeX - ((time_showImg- time_sp)*super.sizeX)/time_showImg);
            sy = (int)(super.sizeY - ((time_showImg- time_sp)*super.sizeY)/time_showImg);
            x0 = (super.sizeX - sx)/2;
            y0 = (super.sizeY - sy)/2;
        }
    }
	/**
     * Paints the current image centered, clipped to the animated area.
     */
    protected void paint( javax.microedition.lcdui.Graphics g ) {
        if( super.destroyed || cur_img == null )
            return;
        g.setClip( x0, y0, sx, sy );
        g.drawImage( cur_img, (super.sizeX - cur_img.getWidth())/2, (super.sizeY - cur_img.getHeight())/2, Graphics.TOP|Graphics.LEFT );
    }
	/**
     * Exits from the splash screen once all images were shown.
     */
	protected void keyPressed( int code ) {
		// Keys are ignored until all images have been shown.
		if( frame < 1 ) {
			super.destroyed = true;
			sound.pause( );
		}
	}
	/**
     * Quits the game if the screen is fatal, otherwise shows the menu.
     * Images of this screen are released first.
     */
    protected void afterRun( ) {
        img = null;
        img_pr = null;
        cur_img = null;
        // A fatal splash closes the application instead of opening the menu.
        if( fatal )
            PNMidlet.MIDLET.notifyDestroyed( );
        else
            PNMidlet.MIDLET.setNewState( PNMidlet.MS_MENU );
    }
}
