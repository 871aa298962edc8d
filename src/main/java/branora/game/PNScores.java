/*
 * Shows a ten-row score table: names and scores come from a HighScore object made in the
 * constructor, and above them sits either an image or a shadowed text title. A place index given
 * to the second constructor marks one row in red. Painting has two modes, chosen by scroll: a full
 * redraw that also measures where the rows start, and a partial redraw of the row area only. An
 * accepted key drops the screen's data and hands control back, to the short menu when a place was
 * marked and to the full menu otherwise.
 */
package branora.game;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
* Represents a scores table screen.
* This is used both for
*  -- table screen about 10 best scores;
*  -- game scores table.
*/
class PNScores extends PNCanvas {
    /**
     * Row labels are built once in the constructor, and paint reads these strings rather than the
     * names.
     */
    String []lines;
    HighScore scores = null;
    private javax.microedition.lcdui.Image img;
    private String title;
    /**
     * Offset subtracted from the first row's y; while it is 0, paint redraws the whole screen
     * including the header.
     */
    private int scroll = 0;
    /**
     * Top of the first row, set only by a full redraw, so a partial redraw depends on an earlier
     * full one.
     */
    private int scrollY0 = 0;
    private long t = 0;
    boolean updated = true;

    public PNScores( String image, String title ) {
        this.title = title;
        this.lines = new String [10];
        this.scores = new HighScore();
        for (int i=0; i<10; i++) {
            lines[i] = setInfo(i+1, scores.getName(i));
        }
        if( image != null ) {
            try {
                this.img = javax.microedition.lcdui.Image.createImage( image );
            } catch( java.io.IOException ex ) {
                // On a load failure img stays null, so paint falls back to the text title.
                System.out.println( this.getClass().getName() );
            }
        } else {
            this.img = null;
        }
        // A negative place means no row is highlighted and a key leads back to the full menu.
        order = -1;
    }

    // highlighted place in the table, negative if none
    private int order;
    public PNScores( String image, String title, int orderPlace ) {
        this.title = title;
        this.lines = new String [10];
        this.scores = new HighScore();
        for (int i=0; i<10; i++) {
            lines[i] = setInfo(i+1, scores.getName(i));
        }
        if( image != null ) {
            try {
                this.img = javax.microedition.lcdui.Image.createImage( image );
            } catch( java.io.IOException ex ) {
                System.out.println( this.getClass().getName() );
            }
        } else {
            this.img = null;
        }
        order = orderPlace;
    }

    protected String setInfo(int i, String sName) {
        String res;
        // One-digit places get a leading space so the dots line up: 3 gives " 3. name" and 10
        // gives "10. name".
        if (i < 10) {
            res = " " + String.valueOf(i)+ ". " + sName; 
        } else {
            res = String.valueOf(i)+ ". " + sName; 
        }
        return res;
    }
    
    public final void paint( javax.microedition.lcdui.Graphics g )
	{
        final int _black = 0x000000;
        final int _white = 0xFFFFFF;
        final int _highlight = 0xFF0000;
        final int _font_shadow = 0xFAC105;
        final int _font_light = 0xFAFA05;

        if( scroll == 0 ) {
            g.setClip( 0, 0, super.sizeX, super.sizeY );
            g.setColor( _black );
            g.fillRect( 0, 0, super.sizeX, super.sizeY );
            int top = 0;
            if( img == null ) {
                int h1 = 10;
                Font f1 = Font.getFont( 
                    Font.FACE_PROPORTIONAL, 
                    Font.STYLE_BOLD, 
                    Font.SIZE_MEDIUM );
                g.setFont( f1 );
                g.setColor( _white );
                // The title is drawn first in white, shifted 2 px right and 1 px down, then in the
                // shadow colour on top, which leaves an offset outline.
                g.drawString( title, super.centerX + 2, h1 + 1, Graphics.HCENTER|Graphics.TOP );
                g.setColor( _font_shadow );
                g.drawString( title, super.centerX, h1, Graphics.HCENTER|Graphics.TOP );
                // If the font is 14 px high, top = 10 + 14 + 5 = 29 and the rows start at 39.
                top = h1 + f1.getHeight( ) + 5;
            } else {
                g.drawImage( img, super.centerX, 0, Graphics.HCENTER|Graphics.TOP );
                top = 5 + img.getHeight( ) + 5;
            }
            scrollY0 = top + 10;
        } else {
            // Only the strip below the header is clipped and cleared, so the title or image stays
            // as painted.
            g.setClip( 0, scrollY0, super.sizeX, super.sizeY - scrollY0 );
            g.setColor( _black );
            g.fillRect( 0, scrollY0, super.sizeX, super.sizeY - scrollY0 );
        }
        g.setColor( _font_light );

        Font f2 = Font.getFont( 
            Font.FACE_MONOSPACE, 
            Font.STYLE_PLAIN, 
            Font.SIZE_SMALL );
        g.setFont( f2 );
        
        // Row i is drawn at scrollY0 - scroll + i * (font height + 2).
        int y = scrollY0 - scroll;
        int dy =  f2.getHeight( ) + 2;
		if (scores != null) { 
			for( int i = 0; i < 10; i++ ) {
				if (order >= 0 && order == i) {
					g.setColor( _highlight );
					// The name is left-aligned and the score right-aligned at centerX + 55.
					g.drawString(lines[i], super.centerX - 60, y, Graphics.TOP|Graphics.LEFT );
					g.drawString(String.valueOf(scores.getScores(i)), super.centerX + 55, y, Graphics.TOP|Graphics.RIGHT );
					g.setColor( _font_light );
				} else {
					g.drawString(lines[i], super.centerX - 60, y, Graphics.TOP|Graphics.LEFT );
					g.drawString(String.valueOf(scores.getScores(i)), super.centerX + 55, y, Graphics.TOP|Graphics.RIGHT );
				}
				y += dy;
			}
		}
    }
    
    protected void keyPressed(int code) {
        // Other keys are ignored; only these three codes close the screen.
        if( code != -6 && code != -7 && code != -5 ) {
            return;
        }
        // The data is dropped and destroyed is set under this object's lock before the state
        // change.
        synchronized( this ) {
            img = null;
			if (scores != null) {
		        scores = null;
			}
            lines = null;
            super.destroyed = true;
            if (order < 0) {
				PNMidlet.MIDLET.setNewState( PNMidlet.MS_MENU );
			} else {
				PNMidlet.MIDLET.setNewState( PNMidlet.MS_SHORT_MENU );
			}
        }

    }
}
