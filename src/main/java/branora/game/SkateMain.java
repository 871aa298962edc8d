/*
 * Supplies the game's own screens to the PNMidlet base: each create method returns a fresh splash,
 * menu, help, about, options, score or game canvas. The constructor first creates the sound object
 * and then loads the saved sound setting, so the global flag is set before any screen is built.
 */
package branora.game;

import javax.microedition.midlet.MIDlet;

public class SkateMain extends PNMidlet
{
	public SkateMain(MIDlet midlet)
	{
		super(midlet);
		PNSound.createSound();
		readRecord();
	}
	// Read options but only the sound setting is of interest
	private void readRecord()
	{
		byte[] b;
		RecordData rec = new RecordData("Options");
		int cnt = rec.getNumRecords();
		// Sound defaults to on and stays on when the store is empty; a positive byte at index 2 of
		// record 1, which SkateOptions writes, turns it off.
		PNSound.isSound = true;
		if (cnt > 0)
		{
			b = rec.getRecord(1);
			if (b[2] > 0) PNSound.isSound = false;
		}
	}
	public PNCanvas createSplash()
	{
		return (new PNSplash("/title.png",null,false));
	}
	public PNCanvas createGameOver()
	{
		return (new PNSplash("/gameover.png",null,true));
	}
	public PNMenu createMenu()
	{
		return (new PNMenu("Menu"));
	}
	public PNCanvas createHelp()
	{
		return (new PNHelp (null,"Help"));
	}
	public PNCanvas createAbout()
	{
		// The about screen gets fourteen lines, with empty strings acting as blank spacer lines.
		String[] s = new String[14];
		s[0] = "";
		s[1] = "Sk8terBoy";
		s[2] = ""; 
		s[3] = "* Published by *";
		s[4] = "Example Studio";
		s[5] = "";
		s[6] = "www.studio.example";
		s[7] = "info@studio.example";
		s[8] = "";
		s[9] = "Copyright(c) 2004.";
		s[10] = "Example Studio";
		s[11] = "All Rights reserved";
		s[12] = "***";
		s[13] = "";

		return new PNInfo(null,"About",s);
	}
	public PNCanvas createOptions()
	{
		return new SkateOptions();
	}
	public PNCanvas createHighScores()
	{
		return new PNScores(null,"Scores");
	}
	public PNCanvas createGameScores()
	{
		// Unlike createHighScores, this also passes curPlace, which comes from the base class.
		return new PNScores(null,"Scores",curPlace);
	}

	public PNCanvas createGame()
	{
		return (new SkateGame());
	}

}
