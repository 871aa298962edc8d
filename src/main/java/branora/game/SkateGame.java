/*
 * Runs a skateboard race on a canvas, from loading to the end of the race. While `loader` is above
 * zero, each `update` call runs one `load` step and `paint` shows a progress bar. Steps 10 to 4
 * fill the image arrays, step 3 builds `SkateBoy`, step 2 builds `PNStreet` around that boy, and
 * step 1 builds `BackGround`. After loading, each frame updates the boy, then the street with
 * `boy.z`, then the background with `street.offsetX`. Lives, energy, score, timer and road counts
 * live in public static fields that other classes can read, and the difficulty read from the
 * "Options" record scales scores and time.
 */
package branora.game;

import java.io.IOException;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class SkateGame
  extends PNCanvas {
  /**
   * Direction and jump flags are written by the key handlers under `synchronized(this)`, and
   * `update` passes them to `boy.update` each frame.
   */
  private boolean left;
  private boolean right;
  private boolean up;
  private boolean down;
  private boolean jump;
  /**
   * These base values have `typeOfPlay` added, or `typeOfPlay` times five, in `detScore`.
   */
  private final int SC_ENERGY = 2;
  private final int SC_LIFE = 1;
  private final int SC_LIFENEW = 3;
  private final int SC_AUTO = 1;
  private final int SC_RING = 1;
  private final int ENERGY = 5;
  private final int NEW_ENERGY = 50;
  /**
   * Added to `countOfRoads` in `startGame` to give `endRoads`, so five roads remain at the start
   * of each race.
   */
  private final byte MAX_ROADS = 5;
  /**
   * Counts the loading steps still to run: `load` handles the step equal to this value and then
   * decrements it, and zero means everything is built.
   */
  private int loader = 10;
  PNStreet street;
  SkateBoy boy;
  BackGround bg;
  /**
   * Milliseconds since game over, capped at 2000; it times the closing sound and when the end
   * banner appears.
   */
  private long fxGameOver = 0L;
  private Image img_boy[];
  private Image img_bg[]; // background fon
  private Image img_track[];
  private Image img_tree[]; //пальмы перед треком
  private Image img_banner[]; // поворот баннер
  private Image img_ob1[];
  private Image img_ob2[];
  private Image img_ob3[];
  private Image img_ob4[];
  private Image img_opora[];
  private Image img_lifes[]; // life icon
  private Image img_energy[]; // energy icon
  private Image img_auto[];
  private Image img_time[];
  private Image img_fin[];
  private Image img_chp[];
  private Image img_digit;
  private Image img_digitb;
  private Image img_tablo0;
  private Image img_tablo1;
  private Image img_gameover;
  private Image img_finish;
  private Image img_endtrack;
  private Image img_boom[];
  private Image img_one[]; // countdown: go, 1, 2, 3
  public static byte Lifes;
  public static int Energy; // 0..100
  public static int Auto;
  public static int Score;
  public static int t_time;
  public static int ScoreEnergy;
  public static int ScoreLife;
  public static int ScoreLifeNew;
  public static int ScoreAuto;
  public static int ScoreRing;
  public static int ScoreTimer;
  public static int EnergyLevel;
  public static int EnergyNew;
  public static byte typeOfSpace;
  public static byte typeOfPlay;
  /**
   * The race ends when `countOfRoads` reaches this value; the HUD shows their difference as the
   * number of roads left.
   */
  public static byte endRoads;
  public static boolean gameOver;
  public static boolean trackComplete;
  public static boolean raceComplete;
  public static byte countOfRoads;
  /**
   * Base track time in ms, cut by 2000 per `countOfRoads` for the first track and by 2500 for
   * later tracks.
   */
  private final int TIME_INIT = 60000;
  private boolean startBoy = false;
  /**
   * Countdown stage: 5 before it starts, 4 to 1 while counting, 0 while GO shows, and -1 once the
   * GO image is cleared.
   */
  private int timeStart = 0;
  /**
   * Swings from -400 up to 400 and wraps; its negative half hides the timer digits when time runs
   * low.
   */
  private int blink_time = 0;
  private final int TIME_BLINK = 400;
  public PNSound sound;
  /**
   * Edge flag that lets each countdown or GO sound play once per stage instead of every frame.
   */
  private boolean isPeak = false;
  /**
   * Width and horizontal offset of each glyph inside the `digit_big.png` strip, indexed by digit
   * value; `setDigitB` uses both to cut one glyph out.
   */
  private final byte dg_lenb[] = {
      24, 12, 26, 26, 24, 24, 24, 20, 24, 26, 8, 12};
  private final int dg_smb[] = {
      206, 0, 12, 38, 64, 88, 112, 136, 156, 180, 230, 238};
  /**
   * The same width and offset tables for the small `digit.png` strip, used by `setDigit`.
   */
  private final byte dg_len[] = {
      12, 6, 13, 13, 12, 12, 12, 10, 12, 13, 4, 6};
  private final byte dg_sm[] = {
      103, 0, 6, 19, 32, 44, 56, 68, 78, 90, 115, 119};
  /**
   * Index into `msg` and `msgColor`, and the remaining ms the message stays on screen.
   */
  private static int msgIndx;
  private static int msgTime;
  public static final int MSG_ENERGY = 0;
  public static final int MSG_LIFE = 1;
  public static final int MSG_TIME = 2;
  public static final int MSG_AUTO = 3;
  public static final int MSG_CHKPOINT = 4;
  public static final int MSG_DIED = 5;
  public static final int MSG_NOENERGY = 6;
  /**
   * Parallel to `msgColor`, both indexed by the `MSG_` constants.
   */
  private static final String msg[] = {
      "Energy increased", "Life added", "Bonus time added", "Autopilot engaged",
      "Checkpoint reached", "Life lost", "Low energy"};
  private static final int msgColor[] = {
      0xff00, 0xff00, 0xff00, 0xff00, 0xffffff, 0, 0xfafa05};

  /**
   * Shows one status message for 2000 ms; a second call replaces the current message and restarts
   * the time.
   */
  public static void setMSG(int _m) {
	msgIndx = _m;
	msgTime = 2000;
  }

  /**
   * Restarts the game: it drops the scene objects, rereads the options and resets the state.
   * Setting `loader` to 4 reruns only step 4, whose scenery images depend on `typeOfSpace`, and
   * then rebuilds the boy, street and background; the other images are kept.
   */
  public void reload() {
	msgTime = 0;
	boy = null;
	street = null;
	bg = null;
	readRecord();
	startGame();
	loader = 10 - 6;
	fxGameOver = 0L;
  }

  /**
   * Scales point values by difficulty; for example, `typeOfPlay` 2 gives `ScoreEnergy` 4,
   * `ScoreLife` 3, `ScoreLifeNew` 5, `ScoreAuto` 3, `ScoreRing` 3, `EnergyLevel` 15 and
   * `EnergyNew` 40.
   */
  private void detScore() {
	ScoreEnergy = SC_ENERGY + typeOfPlay;
	ScoreLife = SC_LIFE + typeOfPlay;
	ScoreLifeNew = SC_LIFENEW + typeOfPlay;
	ScoreAuto = SC_AUTO + typeOfPlay;
	ScoreRing = SC_RING + typeOfPlay;
	EnergyLevel = ENERGY + typeOfPlay * 5;
	EnergyNew = NEW_ENERGY - typeOfPlay * 5;
  }

  /**
   * Called after each finished track, so the increase accumulates; with `typeOfPlay` 1 and
   * `countOfRoads` 2, each value grows by 2 per track.
   */
  private void ChangeScore() {
	ScoreEnergy += countOfRoads * typeOfPlay;
	ScoreLife += countOfRoads * typeOfPlay;
	ScoreLifeNew += countOfRoads * typeOfPlay;
	ScoreAuto += countOfRoads * typeOfPlay;
	ScoreRing += countOfRoads * typeOfPlay;
  }

  /**
   * Resets one race; `t_time` first serves as a 4000 ms countdown before the real track timer is
   * set in `update`.
   */
  private void startGame() {
	Lifes = 3;
	Energy = 100;
	Auto = 0;
	Score = 0;
	t_time = 4000;
	// `typeOfPlay` 0, 1 and 2 give 0, 2 and 4 roads already counted, so longer races get a shorter
	// track time.
	countOfRoads = (byte) (2 * typeOfPlay); // 0,2,4
	endRoads = (byte) (MAX_ROADS + countOfRoads);
	timeStart = 5;
	startBoy = false;
	blink_time = -TIME_BLINK;
	detScore();
	raceComplete = false;
	trackComplete = false;
	gameOver = false;
  }

  public SkateGame() {
	super();
	loader = 10;
	isPeak = false;
	sound = PNSound.SOUND;
	readRecord();

	startGame();
  }

  /**
   * Reads the difficulty and scenery choices from record 1 of the "Options" store. When the store
   * is empty, it first adds a five-byte zeroed record, so the first run uses `typeOfSpace` 0 and
   * `typeOfPlay` 0.
   */
  private void readRecord() {
	RecordData record = new RecordData("Options");
	if(record.getNumRecords() < 1) {
	  record.addRecord(new byte[] {
		  0, 0, 0, 0, 0},
					   0, 5);
	}
	byte[] options = record.getRecord(1);
	typeOfSpace = options[0];
	typeOfPlay = options[1];
  }

  /**
   * Runs a single loading step per call so that the progress bar can repaint between steps; steps
   * 10 to 4 hand off to `loadImages`, which switches on the same `loader` value.
   */
  private void load() {
	switch(loader) {
	  case 1:
		bg = new BackGround(img_bg, getWidth(), typeOfSpace);
		break;
	  case 2:
		// The street is drawn from y 132 to the bottom of the canvas and gets the boy created in
		// step 3, which runs before this step.
		street = new PNStreet(img_track, img_tree,
							  img_banner, img_ob1, img_ob2, img_ob3, img_ob4,
							  img_lifes, img_energy, img_auto, img_boom,
							  img_opora, img_fin, img_chp, img_time,
							  0, 132, sizeX, sizeY - 132, boy);
		break;
	  case 3:
		boy = new SkateBoy(img_boy, getWidth(), getHeight());
		boy.setSpeed();
		break;
	  case 4:
		loadImages();
		break;
	  case 5:
		loadImages();
		break;
	  case 6:
		loadImages();
		break;
	  case 7:
		loadImages();
		break;
	  case 8:
		loadImages();
		break;
	  case 9:
		loadImages();
		break;
	  case 10:
		loadImages();
		break;
	}
	loader--;
  }

  /**
   * Advances the game by `_t` ms: a loading step, the game-over coast, the countdown, or normal
   * play with timer and track handling.
   */
  protected void update(long _t) {
	long t = _t;

	if(loader > 0) {
	  load();
	}
	else {
	  if(gameOver) {
		// After game over, the scene keeps moving with no input and no elapsed time, so the boy
		// and street settle in place.
		boy.update(false, false, false, false, 0);
		street.update(boy.z);
		bg.update(street.offsetX);
		// The end sound plays once, in the first frame where the count falls between 1500 and
		// 2000. The count is then forced to 2000 so the sound is not repeated; for example, 100 ms
		// frames reach 1600 and trigger it.
		if(fxGameOver < 2000) {
		  fxGameOver += _t;
		}
		if(fxGameOver > 1500 && fxGameOver < 2000) {
		  if(raceComplete) {
			sound.playSoundFX(10);
		  }
		  else {
			sound.playOver();
		  }
		  fxGameOver = 2000;
		}
	  }
	  else {

		// During the countdown, `t_time` falls from 4000 and each 1000 ms band sets a stage, with
		// one beep when a band is entered. Below zero the race starts with `60000 -
		// countOfRoads*2000` ms, for example 56000 for two roads. `isPeak` is set so the GO sound
		// plays on the next frame.
		t_time -= t;
		blink_time += t;
		if(blink_time > TIME_BLINK) {
		  blink_time = -TIME_BLINK;
		}
		if(msgTime > 0) {
		  msgTime -= t;
		}
		if(!startBoy) {
		  if(timeStart != 0) {
			if(t_time < 0) {
			  startBoy = true;
			  timeStart = 0;
			  t_time = TIME_INIT - countOfRoads * 2000;
			  isPeak = true;
			}
			else if(t_time < 1000) {
			  if(isPeak) {
				sound.play123();
				isPeak = false;
			  }
			  if(timeStart != 1) {
				isPeak = true;
			  }
			  timeStart = 1;
			}
			else if(t_time < 2000) {
			  if(isPeak) {
				sound.play123();
				isPeak = false;
			  }
			  if(timeStart != 2) {
				isPeak = true;
			  }
			  timeStart = 2;
			}
			else if(t_time < 3000) {
			  if(isPeak) {
				sound.play123();
				isPeak = false;
			  }
			  if(timeStart != 3) {
				isPeak = true;
			  }
			  timeStart = 3;
			}
			else if(t_time < 4000) {
			  timeStart = 4;
			}
		  }
		  // Zero elapsed time during the countdown keeps the boy and the autopilot timer still.
		  t = 0;
		}
		else {
		  if(timeStart > -1) {
			if(isPeak) {
			  sound.playGO();
			  isPeak = false;
			}
			// The GO image stays until the first 2000 ms of track time are used up.
			if(t_time < TIME_INIT - countOfRoads * 2000 - 2000) {
			  timeStart = -1;
			}
		  }
		  // A finished track either ends the race, when the road counter has reached `endRoads`,
		  // or starts the next track with a new timer and higher point values.
		  if(trackComplete) {
			if(endRoads <= countOfRoads) {
			  raceComplete = true;
			  gameOver = true;
			}
			else {
			  boy.setSpeed();
			  ChangeScore();
			  t_time = TIME_INIT - countOfRoads * 2500;
			  trackComplete = false;
			}
		  }
		  else {
			if(t_time < 0) {
			  gameOver = true;
			}
		  }
		}
		// The autopilot time runs down by elapsed ms and is clamped to zero once it runs out.
		if(Auto > 0) {
		  Auto -= t;
		}
		else {
		  Auto = 0;
		}
		boy.update(left, right, up, down, (int) t);
		street.update(boy.z);
		bg.update(street.offsetX);
	  }
	}
  }

  /**
   * Progress screen: the text shows `(10 - loader) * 10` percent, and the bar fills `(10 - loader
   * + 1) * 7 - 1` of the 77 px box; `loader` 4 gives 60% and a 48 px bar.
   */
  private void paintScroll(Graphics g) {
	int h = 15;
	int pw = 7;
	int w = pw * 11;
	int y = (sizeY - h) >> 1;
	int x = (sizeX - w) >> 1;
	g.setClip(0, 0, sizeX, sizeY);
	g.setColor(0);
	g.fillRect(0, 0, sizeX, sizeY);
	// прорисовка
	Font font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL);
	g.setFont(font);
	g.setColor(0xffffff);
	g.drawString("  Loading... " + ( (10 - loader) * 10) + "%",
				 centerX, y - font.getHeight() - h,
				 Graphics.TOP | Graphics.HCENTER);
	g.setColor(0xffffff);
	g.drawLine(x, y, x, y + h);
	g.drawLine(x, y, x + w, y);
	g.drawLine(x + w, y, x + w, y + h);
	g.drawLine(x, y + h, x + w, y + h);
	g.setColor(0xff);
	g.fillRect(x + 1, y + 1, (10 - loader + 1) * pw - 1, h - 1);

  }

  /**
   * Drawing order is background, street, boy and then the HUD. The result banner appears once
   * `fxGameOver` passes 500 ms, and `timeStart` 0 to 3 selects the GO image or the digits 1 to 3.
   */
  protected void paint(Graphics g) {
	if(loader > 0) {
	  paintScroll(g);
	}
	else {
	  bg.paint(g);
	  street.paint(g, boy.scrX, boy.scrY);
	  boy.paint(g);
	  paintPano(g);
	  if(fxGameOver > 500) {
		if(raceComplete) {
		  g.drawImage(img_finish, 88, 88, Graphics.VCENTER | Graphics.HCENTER);
		}
		else if(gameOver) {
		  g.drawImage(img_gameover, 88, 88, Graphics.VCENTER | Graphics.HCENTER);
		}
	  }
	  if(timeStart >= 0) {
		if(timeStart < 1) {
		  g.drawImage(img_one[0], 88, 60, Graphics.TOP | Graphics.HCENTER);
		}
		else if(timeStart < 2) {
		  g.drawImage(img_one[1], 88, 60, Graphics.TOP | Graphics.HCENTER);
		}
		else if(timeStart < 3) {
		  g.drawImage(img_one[2], 88, 60, Graphics.TOP | Graphics.HCENTER);
		}
		else if(timeStart < 4) {
		  g.drawImage(img_one[3], 88, 60, Graphics.TOP | Graphics.HCENTER);
		}
	  }
	}
  }

  /**
   * Draws the HUD: the message line, life icons, energy bar, roads left, timer, score and
   * autopilot gauge, and leaves the clip reset to the full screen.
   */
  public void paintPano(Graphics g) {
	int x = 1;
	int y = 16;
	int i;
	if(msgTime > 0) {
	  g.setColor(msgColor[msgIndx]);
	  g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL));
	  g.drawString(msg[msgIndx], centerX, 2, Graphics.TOP | Graphics.HCENTER);
	}

	// Draws one icon per life, 14 px apart, each showing the last frame of `img_lifes`.
	for(i = 0; i < Lifes; i++) {
	  g.setClip(x, y, 20, 15);
	  g.drawImage(img_lifes[img_lifes.length - 1], x, y + 4, Graphics.TOP | Graphics.LEFT);
	  x += 14;
	}
	g.setClip(48, 16, 80, 16);
	g.drawImage(img_tablo0, centerX, 16, Graphics.TOP | Graphics.HCENTER);
	// The energy bar reveals `img_tablo1` over `img_tablo0` through a clip centered at x 88;
	// `Energy` 100 gives 80 px, and 50 gives 40 px starting at x 68.
	i = Energy * 8 / 10;
	g.setClip(88 - ( (i + 1) / 2), 16 - 6, i, 16);
	g.drawImage(img_tablo1, centerX, 16, Graphics.TOP | Graphics.HCENTER);

	x = 8;
	y = 4;
	// The number of roads left is right-aligned 8 px from the right edge.
	i = endRoads - countOfRoads;
	setDigitB(g, i, sizeX - x, y, false);

	x = 88;
	y = 35;

	if(startBoy) {
	  // Below 5000 ms, during the negative half of the blink cycle the digits are skipped and the
	  // sound is played, which makes the timer flash.
	  if(t_time < 5000 && blink_time < 0) {
		if(!trackComplete && !gameOver) {
		  sound.playSoundFX(100);
		}
	  }
	  else {
		// Whole seconds split into tens, right-aligned ending at x 87, and units, left-aligned
		// from x 89; 100 seconds or more shows a 0 for the tens.
		i = t_time / 1000;

		int i_1 = i / 10;
		if(i_1 > 9) {
		  i_1 = 0;
		}
		int i_2 = (i - i_1 * 10);

		setDigitB(g, i_1, x - 1, y, false);
		setDigitB(g, i_2, x + 1, y, true);
	  }
	}
	// The score is drawn with at least three digits, padded with leading zero glyphs, so 7 shows
	// as 007; subtracting 48 turns each ASCII digit into a glyph index.
	String str = Integer.toString(Score);
	i = str.length();
	x = 135;
	y = 22;
	for(int j = 0; j < 3 - i; j++) {
	  x += setDigit(g, 0, x, y) + 1;
	}
	for(int j = 0; j < i; j++) {
	  x += setDigit(g, str.charAt(j) - 48, x, y) + 1;
	}

	// The autopilot icon sits above a line whose half-width is `Auto / 1000` px, so 5000 ms left
	// draws a 10 px line.
	if(Auto > 0) {
	  g.setClip(140, y + 15, 20, 15);
	  g.drawImage(img_auto[img_auto.length - 1], 150, y + 15, Graphics.TOP | Graphics.HCENTER);
	  g.setClip(0, 0, 176, 208);
	  g.setColor(0xffffff);
	  x = Auto / 1000;

	  g.drawLine(150 - x, y + 32, 150 + x, y + 32);
	}
	g.setClip(0, 0, 176, 208);
  }

  /**
   * The clip is narrowed to one glyph's width and the strip is shifted left by that glyph's
   * offset, so only that glyph shows. It returns the width so the caller can advance x.
   */
  protected int setDigit(Graphics g, int dig, int x, int y) {
	g.setClip(x, y, dg_len[dig], 6);
	g.drawImage(img_digit,
				x - dg_sm[dig], y, Graphics.TOP | Graphics.LEFT);

	return dg_len[dig];
  }

  /**
   * When `left` is true, x is the glyph's left edge; otherwise x is its right edge and the glyph
   * is drawn ending there.
   */
  protected int setDigitB(Graphics g, int dig, int x, int y, boolean left) {
	if(left) {
	  g.setClip(x, y, dg_lenb[dig], 12);
	  g.drawImage(img_digitb,
				  x - dg_smb[dig], y, Graphics.TOP | Graphics.LEFT);
	}
	else {
	  g.setClip(x - dg_lenb[dig], y, dg_lenb[dig], 12);
	  g.drawImage(img_digitb,
				  x - dg_lenb[dig] - dg_smb[dig], y, Graphics.TOP | Graphics.LEFT);
	}

	return dg_lenb[dig];
  }

  protected void keyPressed(int keyCode) {
	if(loader > 0) {
	  return;
	}
	if(!startBoy) {
	  return;
	}
	// Soft keys end or pause the game; they are ignored while loading and during the countdown.
	// After a finished race the score is checked, otherwise the menu comes back.
	if(keyCode == -6 || keyCode == -7) {
	  sound.pause();
	  if(gameOver) {
		PNMidlet.curScore = Score;
		paused = true;
		if(raceComplete) {
		  PNMidlet.MIDLET.setNewState(PNMidlet.MS_CHECK_SCORES);
		}
		else {
		  PNMidlet.MIDLET.setNewState(PNMidlet.MS_MENU);
		}
	  }
	  else {
		paused = true;
		PNMidlet.MIDLET.setNewState(PNMidlet.MS_MENU);
	  }
	}
	else if(keyCode == -3) {
	  synchronized(this) {
		left = true;
	  }
	}
	else if(keyCode == -4) {
	  synchronized(this) {
		right = true;
	  }
	}
	else if(keyCode == -1) {
	  synchronized(this) {
		up = true;
	  }
	}
	else if(keyCode == -2) {
	  synchronized(this) {
		down = true;
	  }
	}
	else if(keyCode == KEY_STAR) {
	  synchronized(this) {
		jump = true;
	  }
	}
	else if(keyCode == KEY_POUND) {
	  synchronized(this) {
		jump = true;
	  }
	}

  }

  /**
   * Not gated on loading or on the countdown, so a key released at any time clears its flag.
   */
  protected void keyReleased(int keyCode) {
	if(keyCode == -3) {
	  synchronized(this) {
		left = false;
	  }
	}
	else if(keyCode == -4) {
	  synchronized(this) {
		right = false;
	  }
	}
	else if(keyCode == -1) {
	  synchronized(this) {
		up = false;
	  }
	}
	else if(keyCode == -2) {
	  synchronized(this) {
		down = false;
	  }
	}
	else if(keyCode == KEY_STAR) {
	  synchronized(this) {
		jump = false;
	  }
	}
	else if(keyCode == KEY_POUND) {
	  synchronized(this) {
		jump = false;
	  }
	}
  }

  /**
   * Loads the image group for the current `loader` step; an `IOException` skips the rest of that
   * step and leaves its later arrays unassigned.
   */
  private void loadImages() {
	try {
	  switch(loader) {
		case 4:
		  String[] str = {
			  null, null, null};
		  // `typeOfSpace` 0, 1, or any other value chooses one of three sky, backdrop and fence
		  // sets, and the matching tree set below.
		  if(typeOfSpace < 1) {
			str[0] = "/sky1.png";
			str[1] = "/fon1.png";
			str[2] = "/fence1.png";
		  }
		  else if(typeOfSpace < 2) {
			str[0] = "/sky23.png";
			str[1] = "/fon2.png";
			str[2] = "/fence2.png";
		  }
		  else {
			str[0] = "/sky23.png";
			str[1] = "/fon3.png";
			str[2] = "/fence3.png";
		  }
		  img_bg = loadImageList(str);
		  String[] str0 = {
			  null, null, null, null, null, null, null};
		  if(typeOfSpace < 1) {
			str0[0] = "/tree2_1.png";
			str0[1] = "/tree2_1.png";
			str0[2] = "/tree2_2.png";
			str0[3] = "/tree2_2.png";
			str0[4] = "/tree2_3.png";
			str0[5] = "/tree2_4.png";
			str0[6] = "/tree2_5.png";
		  }
		  else if(typeOfSpace < 2) {
			str0[0] = "/tree1_1.png";
			str0[1] = "/tree1_1.png";
			str0[2] = "/tree1_2.png";
			str0[3] = "/tree1_2.png";
			str0[4] = "/tree1_3.png";
			str0[5] = "/tree1_4.png";
			str0[6] = "/tree1_5.png";
		  }
		  else {
			str0[0] = "/tree3_1.png";
			str0[1] = "/tree3_1.png";
			str0[2] = "/tree3_2.png";
			str0[3] = "/tree3_2.png";
			str0[4] = "/tree3_3.png";
			str0[5] = "/tree3_4.png";
			str0[6] = "/tree3_5.png";
		  }
		  img_tree = loadImageList(str0);

		  break;
		case 5:

		  img_boy = loadImageList(new String[] {
								  "/boyl1.png", "/boyl0.png", "/boy0.png", "/boyr0.png",
								  "/boyr1.png", "/boy1.png", "/boy2.png", "/boy3.png"
		  });
		  img_time = loadImageList(new String[] {
								   "/clock1.png", "/clock1.png", "/clock1.png", "/clock2.png",
								   "/clock2.png", "/clock3.png", "/clock3.png"
		  });
		  img_opora = loadImageList(new String[] {
									"/st_2.png", "/st_2.png", "/st_2.png", "/st_2.png", "/st_2.png",
									"/st_3.png", "/st_3.png", "/st_3.png", "/st_4.png", "/st_4.png",
									"/st_5.png", "/st_6.png", "/st_6.png", "/st_6.png", "/st_6.png"
		  });
		  break;
		case 6:
		  img_ob3 = loadImageList(new String[] {
								  "/bam2_1.png", "/bam2_2.png", "/bam2_2.png",
								  "/bam2_3.png", "/bam2_3.png", "/bam2_4.png", "/bam2_5.png"
		  });
		  img_fin = loadImageList(new String[] {
								  "/finish_1.png", "/finish_1.png", "/finish_1.png",
								  "/finish_1.png", "/finish_1.png", "/finish_1.png",
								  "/finish_2.png", "/finish_2.png", "/finish_2.png",
								  "/finish_3.png", "/finish_3.png", "/finish_4.png", "/finish_5.png", "/finish_5.png",
								  "/finish_5.png"
		  });
		  img_chp = loadImageList(new String[] {
								  "/check_1.png", "/check_1.png", "/check_1.png",
								  "/check_1.png", "/check_1.png", "/check_1.png",
								  "/check_1.png", "/check_2.png", "/check_2.png",
								  "/check_2.png",
								  "/check_3.png", "/check_3.png", "/check_4.png", "/check_5.png", "/check_5.png"});
		  break;
		case 7:
		  img_banner = loadImageList(new String[] {
									 "/turn1.png", "/turn2.png", "/turn2.png", "/turn3.png",
									 "/turn3.png", "/turn4.png", "/turn5.png"
		  });
		  img_ob1 = loadImageList(new String[] {
								  "/bam1_1.png", "/bam1_2.png", "/bam1_2.png",
								  "/bam1_3.png", "/bam1_3.png", "/bam1_4.png", "/bam1_5.png"
		  });
		  img_ob2 = loadImageList(new String[] {
								  "/bam2_1.png", "/bam2_2.png", "/bam2_2.png",
								  "/bam2_3.png", "/bam2_3.png", "/bam2_4.png", "/bam2_5.png"
		  });
		  break;
		case 8:
		  img_energy = loadImageList(new String[] {
									 "/energy1.png", "/energy1.png",
									 "/energy2.png", "/energy2.png", "/energy3.png", "/energy3.png", "/energy3.png"
		  });
		  img_auto = loadImageList(new String[] {
								   "/auto1.png", "/auto1.png",
								   "/auto2.png", "/auto2.png", "/auto2.png", "/auto3.png", "/auto3.png"
		  });
		  img_boom = loadImageList(new String[] {
								   "/boom1.png", "/boom2.png", "/boom3.png"
		  });
		  img_digitb = Image.createImage("/digit_big.png");
		  img_digit = Image.createImage("/digit.png");
		  img_tablo0 = Image.createImage("/tablo0.png");
		  img_tablo1 = Image.createImage("/tablo1.png");
		  img_gameover = Image.createImage("/gover.png");
		  img_finish = Image.createImage("/finish.png");
		  img_endtrack = Image.createImage("/complete.png");
		  break;
		case 9:
		  img_track = loadImageList(new String[] {
									"/track1a.png", "/track1b.png", "/track1c.png",
									"/track1d.png", "/track1e.png", "/track1f.png",
									"/track1g.png", "/track1h.png", "/track1i.png",
									"/track1j.png", "/track1k.png", "/track1l.png",
									"/track1m.png",
									"/track2a.png", "/track2b.png", "/track2c.png",
									"/track2d.png", "/track2e.png", "/track2f.png",
									"/track2g.png", "/track2h.png", "/track2i.png",
									"/track2j.png", "/track2k.png", "/track2l.png",
									"/track2m.png"
		  });
		  break;
		case 10:
		  img_one = loadImageList(new String[] {
								  "/go.png", "/1.png", "/2.png", "/3.png"
		  });
		  img_ob4 = loadImageList(new String[] {
								  "/bam4_1.png", "/bam4_2.png", "/bam4_2.png",
								  "/bam4_3.png", "/bam4_3.png", "/bam4_4.png", "/bam4_5.png"
		  });
		  img_lifes = loadImageList(new String[] {
									"/lifes1.png", "/lifes1.png",
									"/lifes2.png", "/lifes2.png", "/lifes3.png", "/lifes3.png", "/lifes3.png"
		  });
		  break;
	  }
	}
	catch(IOException e) {
	  System.out.println("loadImages " + this.getClass().getName());
	}
  }

  /**
   * Neighbouring duplicate names share one `Image` object, so the array has one entry per
   * animation frame but loads each distinct file only once; the seven lives entries load three
   * files. On failure it returns the partly filled array with nulls.
   */
  private Image[] loadImageList(String fnames[]) {
	Image list[] = new Image[fnames.length];

	try {
	  list[0] = Image.createImage(fnames[0]);
	  for(int i = 1; i < list.length; i++) {
		if(fnames[i].equals(fnames[i - 1])) {
		  list[i] = list[i - 1];
		}
		else {
		  list[i] = Image.createImage(fnames[i]);
		}
	  }
	  return list;
	}
	catch(IOException e) {
	  System.out.println("loadImages " + this.getClass().getName());
	  return list;
	}

  }
}
