/*
 * Shows the Track, Player and Sound settings, lets the player cycle through their values, and
 * stores them in the first record of the Options store. The constructor loads that record, or
 * creates it when the store is empty. paint draws each label with its current value and puts
 * arrows around the selected one. keyPressed moves the selection or changes a value with
 * wraparound. On a confirm key it writes the bytes, updates the global sound flag and returns to
 * the menu.
 */
package branora.game;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

class SkateOptions extends PNCanvas
{
	private final String optStr[] = {"Track","Player","Sound"};
	private final String modeStr[] = {"Quick Race","Championship","Grand Prix"};
	private final String playerStr[] = {"Novice","Experienced","Master"};
	private final String fonStr[] = {"Old Canyon","Snowy Valley","Metropolis"};
	private final String soundStr[] = {"On","Off"};
	private final String trackStr[] = {"Track 1","Track 2","Track 3"};
	/**
	 * Row i gives the value names for optStr[i], and selector[i] indexes that row, so it must stay
	 * within 0..2 for the first two rows and 0..1 for sound.
	 */
	private final String[][] optionValues = {fonStr,playerStr,soundStr};

	private int[] selector = {0,0,0};
	private int sel = 0;
	private final byte Count = 3;
	
	public SkateOptions()
	{
		byte[] b;
		RecordData rec = new RecordData("Options");
		int cnt = rec.getNumRecords();
		sel = 0;
		if (cnt < 1)
		{
			// A new store gets a five-byte record of zeros, so every option starts at its first
			// value; only the first three bytes are ever read back.
			b = new byte[5];
			b[0] = 0;
			b[1] = 0;
			b[2] = 0;
			b[3] = 0;
			b[4] = 0;
			rec.addRecord(b,0,b.length);
			b = null;
			selector[0] = 0;
			selector[1] = 0;
			selector[2] = 0;
		}
		else
		{
			// The bytes are copied unchecked, so the stored values must already lie in the ranges
			// that keyPressed keeps.
			b = rec.getRecord(1);
			selector[0] = b[0];
			selector[1] = b[1];
			selector[2] = b[2];
			b = null;
		}
	}
	
	protected void paint(Graphics g)
	{
		final int  Black = 0x000000, White= 0xffffff, Shadow =0xFAC105, Dim = 0xFAFA05,
		selectedColor = 0xF0;
		g.setClip(0,0,sizeX,sizeY);
		g.setColor(Black);
		g.fillRect(0,0,sizeX,sizeY);
		g.setFont(Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_BOLD,Font.SIZE_MEDIUM));	
		g.setColor(White);
		g.drawString("Options",centerX+1,3,g.TOP|g.HCENTER);
		g.setColor(Shadow);
		g.drawString("Options",centerX,2,g.TOP|g.HCENTER);
		
		// Generating the text labels
		for (int i = 0;i < Count;i++)
		{
			g.setFont(Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_BOLD,Font.SIZE_SMALL));	
			if (sel == i)  g.setColor(selectedColor);
			else g.setColor(Dim);
			// Each option uses a 35-pixel band, with the label at 30+35i and the value at 45+35i,
			// so the labels sit at y 30, 65 and 100.
			g.drawString(optStr[i],centerX,30+i*35,g.TOP|g.HCENTER);
			Font f = Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_PLAIN,Font.SIZE_SMALL);
			g.setFont(f);
			if (sel == i)  g.setColor(selectedColor);
			else g.setColor(Dim);
			g.drawString(optionValues[i][selector[i]],centerX,45+i*35,g.TOP | g.HCENTER);
			
			if (sel == i)
			{
				g.setColor(selectedColor);
				// The arrows sit 5 pixels beyond the text on each side; for a 40-pixel value at
				// centerX 88, x is 63 and x2 is 113, and each chevron points outward to 58 or 118.
				int len = f.stringWidth(optionValues[i][selector[i]]);
				int y = 45+i*35;
				int x = centerX-len/2-5;
				int x2 = centerX+len/2+5;
				g.drawLine(x,y,x,y+10);
				g.drawLine(x-5,y+5,x,y+10);
				g.drawLine(x-5,y+5,x,y);
				g.drawLine(x2,y,x2,y+10);
				g.drawLine(x2+5,y+5,x2,y+10);
				g.drawLine(x2+5,y+5,x2,y);				
			}
		}
	}
		

	
	protected void keyPressed(int keyCode)
	{
		if (keyCode == -6 
		|| keyCode == -7
		|| keyCode == -5)
		{
			synchronized(this)
			{
				RecordData rec = new RecordData("Options");
				byte[] b = new byte[5];
				b[0] = (byte) selector[0];
				b[1] = (byte) selector[1];
				b[2] = (byte) selector[2];
				// The in-memory flag is updated here too, because SkateMain only reads byte 2 at
				// startup.
				if (b[2] > 0) PNSound.isSound = false;
				else PNSound.isSound = true;
				// Only three bytes are written into record 1, which exists because the constructor
				// created it when the store was empty.
				rec.setRecord(1,b,0,3);
				b = null;
				destroyed = true; 
				PNMidlet.MIDLET.setNewState(PNMidlet.MS_MENU);			
			}
			return;
		}
		else if (keyCode == -3)
		{
			// decrement selector
			synchronized(this)
			{
				// the sound option has only two values
				int mx = sel > 1 ? 1: 2;
				selector[sel]--;
				// Below zero wraps to the top value: Player at 0 becomes 2, while Sound at 0
				// becomes 1.
				if (selector[sel] < 0) selector[sel] = mx;
			}
		}
		else if (keyCode == -4)
		{
			synchronized(this)
			{
				int mx = sel > 1 ? 1: 2;
				selector[sel]++;
				if (selector[sel] > mx) selector[sel] = 0;
			}
		}
		else if (keyCode == -1)
		{
			synchronized(this)
			{
				sel--;
				// Selection wraps around the three rows, 0 to 2 and back.
				if (sel < 0) sel = Count-1;
			}
		}	
		else if (keyCode == -2)
		{
			synchronized(this)
			{
				sel++;
				if (sel > Count-1) sel = 0;
			}
		}	
		// Confirm keys return early because the screen is being left; every other code, including
		// unhandled ones, repaints.
		repaint();
	}


}
