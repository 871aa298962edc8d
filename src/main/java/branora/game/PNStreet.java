/*
 * Renders a pseudo-3D skate road with its obstacles and resolves the rider's hits on them.
 * update(dist) moves the camera forward. Each time a road segment is passed, it slides a 16-entry
 * curvature window (Alpha16) and a 32-bit obstacle window (ob), drains energy, and then projects
 * 16 road points into xs, ys and ws. paint reads those arrays from far to near to draw road bands,
 * the gate, borders and obstacles, and tests hits on the second-nearest row. A sound picked in
 * paint or on a hit waits in soundFX until the next update plays it, and game state lives in
 * static SkateGame fields.
 */
package branora.game;

import com.nokia.mid.ui.DirectUtils;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class PNStreet {
  private SkateBoy boy = null;
  /**
   * These are the screen-x windows of the left, centre and right lanes. A hit needs the rider's
   * span, scrX minus 10 up to scrX plus 8 or 10, to overlap one of them.
   */
  private final int obLmin = 20;
  private final int obLmax = 40;
  private final int obCmin = 78;
  private final int obCmax = 98;
  private final int obRmin = 135;
  private final int obRmax = 155;
  /**
   * Holds the track position (obIndx*32+obByte) of the last handled hit, so fixColl acts once per
   * segment even though paint calls it every frame.
   */
  private int obDetect = 0;

  private final int horisont_offset = 16;

  /**
   * Holds the sideways drift caused by curvature in the last update; it is subtracted from boy.x
   * so bends pull the rider sideways.
   */
  public int offsetX = 0;

  private final int points = 16;
  /**
   * For each projected point k (0 is nearest), xs is the centre offset from xc, ws the half road
   * width and ys the depth below top, all in pixels.
   */
  private int[] xs;
  private int[] ys;
  private int[] ws;
  private int[] stx = {0, 0};
  private int[] sty = {0, 0};
  /**
   * Gate sizes in world units; update scales them into stw (banner height, post height) when the
   * gate segment is in view.
   */
  private int stl = 40;
  private int sth = 300;
  private int[] stw = {0, 0};

  /**
   * Distance left until the nearest segment is passed, in PNFixed units; update counts it down and
   * adds roadL for each segment passed.
   */
  private int roadZ0 = 0;
  private int[] roadAlpha;
  /**
   * Curvature, in degrees per segment, of the 16 segments from the nearest onward.
   */
  private int[] Alpha16;

  /**
   * roadPtr counts segments passed on the current track; roadPtrEnergy keeps the last value that
   * cost energy.
   */
  private int roadPtr = 0,roadPtrEnergy;
  private final int roadL = PNFixed.getFixed(160);
  private final int roadW = PNFixed.getFixed(264);
  /**
   * One degree in PNFixed radians; multiplied by a curvature value it gives the heading change of
   * one segment.
   */
  private final int ang = PNFixed.Div(PNFixed.Mul(PNFixed.getFixed(1), PNFixed.PI), PNFixed.getFixed(180));
  private final int cameraY = PNFixed.getFixed(200);
  private final int cameraZ = PNFixed.getFixed(200);
  private int x0;
  private int y0;
  private int width;
  private int height;
  private int Ymax;

  /**
   * Bit 31 marks an obstacle on the nearest segment, bit 30 the next, and so on; new segments
   * enter at bit 0.
   */
  private int ob;

  /**
   * Type entries for the current scene; obTi0 indexes the entry of the obstacle that last left bit
   * 31.
   */
  private int[] obT;
  private int obTi0 = 0;

  // lane bits of an obstacle entry
  private final int obOutL = 1;
  private final int obL = 2;
  private final int obC = 4;
  private final int obR = 8;
  private final int obOutR = 16;

  /**
   * fixColl tests rsImg against the shifted type code, where it picks types 0x100-0x800 (pickups).
   * autopilot tests obImg against the full entry, where it picks hazard types 0x10-0x80.
   */
  private final int rsImg = 0xf<<8;
  private final int obImg = 0xf0<<8;
  private final int bnImg = 0xf00<<8;

  /**
   * Obstacle pattern bits, read most significant bit first; obIndx selects the word and obByte the
   * bit within it.
   */
  private int[] ob_arr;
  private int obIndx = 0, obByte=0;

  /**
   * Curvature per 16 segments for each play type. Every row has 15 values, so a track is 15*16 =
   * 240 segments long, matching countOfRoads.
   */
  private final int[][] roadMam = new int[][] {{ //t=0
      0, 1, 2, 3, 2, 1, 0, 0,-1,-2,-3,-2,-1, 1, 0,//M
  },{ //t=1
      1, 2, 1, 0,-1,-2,-1,-2,-1, 0,2, 1, 2, 1, 0,//M
  },{ //t=2
     -1,-2,-1, 1, 2, 3, 2, 1,-1,-2,-1, 0, 1, 2, 1 //M
  }
  };


  Image[] br;
  Image[] tr;
  Image[] bn;
  Image[] o1;
  Image[] o2;
  Image[] o3;
  Image[] o4;
  Image[] op;
  Image[] fn;
  Image[] cp;
  Image[] lf;
  Image[] en;
  Image[] au;
  Image[] tm;
  Image[] bum;

  /**
   * bumTime counts the frames left in the burst animation; bumXi/bumYi hold its eight particles
   * and bimIndx picks the bum image.
   */
  private int bumTime;
  private int bumX,bumY, bimIndx;
  private int[] bumXi={0, 0, 0, 0, 0, 0, 0, 0};
  private int[] bumYi={0, 0, 0, 0, 0, 0, 0, 0};

  /**
   * Segment index where the gate stands; it is compared with roadPtr plus a point index.
   */
  private final int countOfRoads = 240;

  private final int[][] obtacleMap = new int[][] {
   {0x31313131, 0x21212121, 0x13131313, 0x22222222, 0x21212121, 0x21212121, 0x44444444},
   {0x31313131, 0x21212121, 0x11111111, 0x25252525, 0x21212121, 0x21212121, 0x25252525},
   {0x31313131, 0x21212121, 0x13131313, 0x42642642, 0x21212121, 0x21212121, 0x12121212},
   };

  /**
   * Entry layout: bits 0-4 are lane flags and bits 8-19 a type code that picks the image; type
   * 0x80 (bit 15) is overhead. Example: 0x1006 is type 0x10 (o1) in lanes L and C (2|4).
   */
  private final int[][] obtacleTypeMap = new int[][] {
   {0x111, 0x10004, 0x110, 0x211, 0x8002, 0x2000a, 0x1008, 0x2008, 0x2008, 0x211,0x100e,0x101,0x110,0x10002,0x20008,0x40004,0x101,0x1004,0x2002,0x8008,0x1002,0x101,0x2000e,0x110,0x1008,0x2002,0x100c,0x101,0x110,0x211,0x1000e,0x100c,0x1006,0x8000a},
   {0x8002, 0x10002, 0x100a, 0x211, 0x1004, 0x8002, 0x111, 0x10002, 0x2006, 0x100e,0x101,0x110,0x10002,0x20008,0x40004,0x101,0x2006,0x1008,0x2002,0x8008,0x1006,0x101,0x110,0x1008,0x100c,0x111,0x211,0x20006,0x100c,0x2006,0x111,0x8008,0x1004,0x8000a},
   {0x8002, 0x10002, 0x1006, 0x211, 0x111, 0x2006, 0x8008, 0x101, 0x2008, 0x100e,0x20008,0x8008,0x10002,0x200e,0x20008,0x40004,0x101,0x2006,0x211,0x1004,0x200a,0x111,0x8008,0x1006,0x111,0x211,0x8002,0x100c,0x2002,0x1006,0x111,0x200a,0x1006,0x8000a}
  };

  public PNSound sound = null;
  /**
   * Pending sound index, where -1 means none.
   */
  protected int soundFX = -1;

  /**
   * Image arrays are indexed by on-screen size. Obstacle sets need at least 7 entries, br needs 26
   * and op, fn and cp up to 14.
   */
  public PNStreet(Image[] br, Image[] tr, Image[] bn, Image[] o1, Image[] o2, Image[] o3,
                  Image[] o4, Image[] lf, Image[] en, Image[] au, Image[] bum, Image[] op,
                  Image[] fn, Image[] cp, Image[] tm, int x0,int y0,int width,int height, SkateBoy boy) {
    this.x0 = x0;
    this.y0 = y0;
    this.width = width;
    this.height = height;
    this.boy = boy;

    sound = PNSound.SOUND;

    soundFX = -1;
    bimIndx = 0;

    offsetX = 0;
    xs = new int[points];
    ys = new int[points];
    ws = new int[points];
    Alpha16 = new int[points];

    this.br = br;
    this.tr = tr;
    this.bn = bn;
    this.o1 = o1;
    this.o2 = o2;
    this.o3 = o3;
    this.o4 = o4;
    this.op = op;
    this.cp = cp;
    this.fn = fn;
    this.lf = lf;
    this.en = en;
    this.au = au;
    this.tm = tm;

    this.bum = bum;

    InitTrack();

  }

  /**
   * Selects the track, loads one curvature value and projects the points with zero movement; the
   * other Alpha16 slots stay zero until segments pass.
   */
  void InitTrack() {
    ChangeTrecks();

    roadPtr = 0;
    nextAlpha16();
    update(0);
  }

  /**
   * Advances the pattern read position, wrapping after 32 bits and after the last word. It bumps
   * obTi0 when a set bit leaves bit 31, which keeps type entries paired with obstacles in order.
   */
  private void nextObstacle() {
    ++obByte;if (obByte>31){obByte=0;++obIndx;if(obIndx>=ob_arr.length)obIndx=0;}
    if ((ob & 0x80000000) != 0){
      ++obTi0; if(obTi0>=obT.length) obTi0=0; }
    ob<<=1;
    if ((ob_arr[obIndx] & (0x80000000>>>obByte)) != 0) ob|=1;
  }

  /**
   * Slides Alpha16 one step and appends the curvature 15 segments ahead. At 240 segments it flags
   * the track complete, counts the road and reloads the tables. Example: roadPtr 17 gives
   * pa=(17+15)>>4=2.
   */
  private void nextAlpha16() {
    if(roadPtr >= roadAlpha.length<<4){ roadPtr=0;
      SkateGame.trackComplete = true;
      SkateGame.countOfRoads++;
      ChangeTrecks();
    }
    System.arraycopy(Alpha16,1,Alpha16,0,15);
    // For roadPtr 225-239 the index reaches 15, past the row, and wraps to 0.
    int pa=(roadPtr+15)>>4; if(pa>=roadAlpha.length) pa=0;
    Alpha16[15] = roadAlpha[pa];
    roadPtr++;
  }

  /**
   * typeOfSpace picks the obstacle types and typeOfPlay picks the curvature and obstacle bits; any
   * value above 1 uses row 2.
   */
  private void ChangeTrecks() {
    switch (SkateGame.typeOfSpace) {
    case 0: obT=obtacleTypeMap[0]; break;
    case 1: obT=obtacleTypeMap[1]; break;
    default: obT=obtacleTypeMap[2];
    }
    switch (SkateGame.typeOfPlay) {
    case 0: roadAlpha=roadMam[0]; ob_arr=obtacleMap[0]; break;
    case 1: roadAlpha=roadMam[1]; ob_arr=obtacleMap[1]; break;
    default: roadAlpha=roadMam[2]; ob_arr=obtacleMap[2];
    }
  }

  public void update(int dist) {

    if(soundFX>=0){
      sound.playSoundFX(soundFX);
      soundFX=-1;
    }

    roadZ0 -= dist;
    // Several segments can pass in one call when dist exceeds roadL.
    while (roadZ0 < 0) {
      nextAlpha16();
      nextObstacle();

      roadZ0 += roadL;
      // Costs one energy point every fourth segment, once per roadPtr value.
      if(roadPtr!=roadPtrEnergy && (roadPtr&3)==0){
        roadPtrEnergy=roadPtr;
        SkateGame.Energy--;
        if(SkateGame.Energy<=0){
          SkateGame.Energy=0;
          boy.setEnergy(false);
          SkateGame.setMSG(SkateGame.MSG_NOENERGY);
        }
      }
    }
    // For example, Alpha16[0]=3 gives a drift of three degrees' worth of ang, scaled by dist.
    offsetX = PNFixed.Mul(Alpha16[0]*ang, dist);
    int ao=roadZ0;
    int t=0;
    for (int k = 0; k < points; k++) {
      // Perspective scale cameraZ/(z+cameraZ) is 1 at the camera and one half at z=200.
      int scale = PNFixed.Div(cameraZ, ao + cameraZ);
      ws[k] = PNFixed.getInt(PNFixed.Mul(scale, roadW));
      ys[k] = PNFixed.getInt(PNFixed.Mul(scale, cameraY));
      // countOfRoads is the segment holding the checkpoint gate; its post width and height are
      // scaled here so paint can draw it.
      if(roadPtr+k==countOfRoads){
        stw[0]=PNFixed.getInt(PNFixed.Mul(scale,PNFixed.getFixed(stl)));
        stw[1]=PNFixed.getInt(PNFixed.Mul(scale,PNFixed.getFixed(sth)));
      }
      if (k > 0) {
        // Each further point steps roadL along the accumulated heading t, so the x offsets add up
        // along the bend.
        xs[k] = PNFixed.getInt(PNFixed.Mul(scale, PNFixed.Mul(PNFixed.Sin(t),roadL))) + xs[k - 1];
      } else {
        // The nearest point is placed by the fraction of its segment still ahead.
        t = PNFixed.Mul(PNFixed.Div(roadZ0,roadL),PNFixed.Sin(ang*Alpha16[k]));
        xs[k] = PNFixed.getInt(PNFixed.Mul(scale, PNFixed.Mul(t,roadZ0)));
      }
      // The heading grows by this segment's curvature.
      t += ang*Alpha16[k];
      ao += roadL;
    }
    boy.x -= offsetX;
  }


  /**
   * Handles a hit with type code whot, once per track position. It starts the burst unless the hit
   * is a hazard under autopilot, then applies the hazard penalty or the pickup reward.
   */
  private void fixColl(int whot) {
    if(obDetect != (obIndx<<5)+obByte){ obDetect = (obIndx<<5)+obByte;
      if(SkateGame.Auto<=0 || (whot & rsImg) > 0){
        bumTime=20;
        // Type 0x80 (overhead) bursts higher on screen.
        int yb = whot == 0x80 ? 54 : 30;
        bumXi[7]=bumXi[6]=bumXi[5]=bumXi[4]=bumXi[3]=bumXi[2]=bumXi[1]=bumXi[0]=boy.scrX;
        bumYi[7]=bumYi[6]=bumYi[5]=bumYi[4]=bumYi[3]=bumYi[2]=bumYi[1]=bumYi[0]=boy.scrY-yb;
        bimIndx = 0;

      }
      switch (whot) {
      case 0x10: case 0x20: case 0x40: case 0x80:
        if(SkateGame.Auto>0) boy.booming(false);
        else {
          boy.booming(true);
          // Sound 1 is for 0x10, 2 for 0x20 and 3 for 0x40 and 0x80.
          soundFX = (whot==0x10 ? 1 : (whot==0x20 ? 2: 3));
          SkateGame.Energy-=SkateGame.EnergyLevel;
          if(SkateGame.Energy<=0){
            SkateGame.Energy=0;
            boy.setEnergy(false);
            SkateGame.setMSG(SkateGame.MSG_NOENERGY);
          }
          SkateGame.Lifes--;
          // A hit with no lives left ends the game. Otherwise the died message shows only if
          // energy remains, leaving any no-energy message in place.
          if(SkateGame.Lifes<0){
            SkateGame.Energy=0;
            SkateGame.Lifes=0;
            SkateGame.gameOver = true;
          } else if(SkateGame.Energy>0){
            SkateGame.setMSG(SkateGame.MSG_DIED);
          }
        }
        break;
      case 0x800: //ring: extra time
        bimIndx=1;
        SkateGame.Score+=SkateGame.ScoreRing;
        SkateGame.t_time+=1000;
        SkateGame.setMSG(SkateGame.MSG_TIME);
        soundFX=0;
        break;
      case 0x200: //refill energy
        bimIndx=1;
        SkateGame.Score+=SkateGame.ScoreEnergy;
        SkateGame.Energy=100;
        boy.setEnergy(true);
        SkateGame.setMSG(SkateGame.MSG_ENERGY);
        soundFX=0;
        break;
      case 0x100: //extra life
        bimIndx=2;
        SkateGame.Score+=SkateGame.ScoreLifeNew;
        // Lives are capped at 3.
        if(SkateGame.Lifes<3)SkateGame.Lifes++;
        SkateGame.setMSG(SkateGame.MSG_LIFE);
        soundFX=0;
        break;
      // Any other type code, such as 0x400 in the tables, grants autopilot.
      default: //autopilot
        bimIndx=1;
        SkateGame.Score+=SkateGame.ScoreAuto;
        SkateGame.Auto=10000;
        SkateGame.setMSG(SkateGame.MSG_AUTO);
        soundFX=0;
        break;
      }
    }
  }

  /**
   * Called for row 3 under autopilot. If a hazard's lane overlaps the rider's span, tested with
   * the same windows as checkCollision, it calls boy.booming(false) before the hit row is reached.
   */
  private void autopilot(int whot, int x_l, int x_r) {
    int skb = boy.scrX, skbx = 10, skby = 8;
    int inObj = (whot & 0x08000) > 0 ? 1 : 0;
    if((whot & 0x000f000) > 0 &&
       (((whot & obL) != 0 && (skb+skby > obLmin || inObj!=0) && (skb-skbx) < obLmax) ||
        ((whot & obC) != 0 && (skb+skbx) > obCmin && (skb-skbx) < obCmax) ||
        ((whot & obR) != 0 && (skb+skby) > obRmin && (inObj!=0 || (skb-skby) < obRmax)))
      ) {
      boy.booming(false);
    }
  }

  /**
   * Checks lanes L, C and R in that order and handles only the first overlap; outer lanes are
   * never tested. The returned entry has that lane cleared, so the hit obstacle is not drawn there
   * this frame. Example: scrX 30 hits L, since 38>20 and 20<40.
   */
  private int checkCollision(int whot, int x_l, int x_r) {
    int skb = boy.scrX, skbx = 10, skby = 8;
    // overhead obstacle: passed by ducking, any other by jumping
    int inObj = (whot & 0x08000) > 0 ? 1 : 0;
    if ((inObj!=0 && boy.isDuck()) || (inObj==0 && boy.isJump()))
      return whot;
    // An overhead obstacle skips the lower bound in L and the upper bound in R, so it reaches to
    // the road edge.
    if ((whot & obL) != 0 && (skb+skby > obLmin || inObj!=0) && (skb-skbx) < obLmax) {
      fixColl((whot & 0x00fff00)>>8);
      return (whot ^= obL);
    }
    if ((whot & obC) != 0 && (skb+skbx) > obCmin && (skb-skbx) < obCmax) {
      fixColl((whot & 0x00fff00)>>8);
      return (whot ^= obC);
    }
    if ((whot & obR) != 0 && (skb+skby) > obRmin && (inObj!=0 || (skb-skby) < obRmax)) {
      fixColl((whot & 0x00fff00)>>8);
      return (whot ^= obR);
    }
    return whot;
  }


  public void paint(Graphics g, int cx, int cy) {
    int top = y0 - horisont_offset;
    int xc = 88; // horizontal centre of the road on screen


    g.setClip(0, 0, 176, 208);

    int c = 0xff1c1c1c;
    // Fires every frame while the gate is one segment ahead; update plays sound 10.
    if(roadPtr+1==countOfRoads){
      soundFX=10;
      SkateGame.setMSG(SkateGame.MSG_CHKPOINT);
    }

    // Draws bands far to near, from point 15 to 2, each spanning point i to i-1. The shade
    // lightens by 0x080808 per band, except for the white gate band.
    for (int i = 15; i > 1; i--) {
      if(roadPtr+i != countOfRoads){
        c+=0x080808;
        g.setColor(c);
      }else{
        g.setColor(0xffffff);
      }
      // Band fills are clipped to y 132-208.
      g.setClip(0,132,176,76);
      g.fillRect(xc+xs[i]-ws[i],top+ys[i],ws[i]<<1,ys[i-1]-ys[i]);

      g.setClip(0,0,176,208);
      if(roadPtr+i == countOfRoads){
        // checkpoint or finish gate
        int prev = g.getColor();
        stx[0]=xc+xs[i]-ws[i];
        stx[1]=xc+xs[i]+ws[i];
        sty[0] = top + ys[i];
        // The post top is stw[1] pixels above the road.
        sty[1] = top + ys[i] - stw[1];
        g.setColor(0xff0000);
        Image post = op[15-i];
        // Transform 8192 is the DirectGraphics horizontal flip, which mirrors the left post.
        DirectUtils.getDirectGraphics(g).drawImage(post,stx[0],sty[1],Graphics.RIGHT|Graphics.TOP,8192);
        g.drawImage(post,stx[1],sty[1],Graphics.LEFT|Graphics.TOP);
        g.fillRect(stx[0],sty[1],stx[1]-stx[0],stw[0]*2);
        // Shows the finish label when endRoads equals SkateGame.countOfRoads, and the checkpoint
        // label otherwise.
        g.drawImage(SkateGame.endRoads==SkateGame.countOfRoads ? fn[15-i] : cp[15-i],xc+xs[i],sty[1]+stw[0],Graphics.HCENTER|Graphics.VCENTER);
        g.setColor(prev);
      }
    }
    // The foreground strip uses the last band colour.
    g.fillRect(0, 190, 176, 18);
    g.setClip(0, 0, 176, 208);

    // br[0..12] goes at the road edges of each point and br[13..25] midway to the previous point;
    // points 14 and 15 get none.
    for (int i = 15; i > 0; i--) {
      int i1 = 13-i ;
      if(i1>=0) {
        int xl = xc + xs[i] - ws[i];
        int xr = xc + xs[i] + ws[i];
        int yh = top + ys[i];
        int yl = top + (ys[i-1]+ys[i]>>1);
        g.drawImage(br[i1],xl,yh,Graphics.HCENTER|Graphics.TOP);//bl
        g.drawImage(br[i1+13],xc + (xs[i-1]-ws[i-1]+xs[i]-ws[i]>>1), yl,Graphics.HCENTER|Graphics.TOP);//bc
        g.drawImage(br[i1],xr,yh,Graphics.HCENTER|Graphics.TOP);//bl
        g.drawImage(br[i1+13],xc + (xs[i-1]+ws[i-1]+xs[i]+ws[i]>>1), yl,Graphics.HCENTER|Graphics.TOP);//bc
      }

    }

    int czn = 0;
    // Counts the visible obstacles in rows 0-13, so the farthest gets entry obTi0+count and each
    // nearer one gets one less.
    for(int i=0; i<14; i++) if((ob & (0x80000000>>>i)) != 0) czn++;
    for (int i0 = 13; i0 >= 0; i0--) {
      if ((ob & (0x80000000>>>i0)) != 0) {
        int xl = xc + xs[i0] - ws[i0];
        int xr = xc + xs[i0] + ws[i0];
        int yh = top + ys[i0];
        int di = 13-i0;
        int ti = obTi0+czn;
        // Indices past the end wrap around the type list.
        int o = ti<obT.length ? obT[ti] : obT[(obTi0+czn)%obT.length];
        czn--;

        if(SkateGame.Auto>0 && i0==3 && (o & obImg)>0) autopilot(o,xl,xr);
        // Row 0 is not drawn. Row 1 is where hits are tested, only for type codes with bits in
        // 0xff0.
        if(i0<2){
          if(i0<1) continue;
          if((o & 0xff000)!=0) o = checkCollision(o,xl,xr);
        }
        Image imob;
        switch ((o & 0xfff00)>>8) {
        // di>>1 maps rows 13..1 to image sizes 0..6.
        case 1: imob=tr[ di>>1]; break;
        case 2: imob=bn[ di>>1]; break;
        case 0x10: imob=o1[ di>>1]; break;
        case 0x20: imob=o2[ di>>1]; break;
        case 0x40: imob=o3[ di>>1]; break;
        case 0x80: imob=o4[ di>>1]; break;
        case 0x100: imob=lf[ di>>1]; break;
        case 0x200: imob=en[ di>>1]; break;
        case 0x800: imob=tm[ di>>1]; break;
        default: imob=au[ di>>1];
        }
        if((1 & o)!=0){
          g.drawImage(imob,xl-(ws[i0]>>1), yh,Graphics.HCENTER|Graphics.BOTTOM);//bl bottom
        }
        if((2 & o)!=0) {
          // Overhead obstacles are anchored just outside the road edge and reach inward.
          if((o & 0x00008000)!=0) {
            g.drawImage(imob,xl-(ws[i0]>>3), yh,Graphics.LEFT|Graphics.BOTTOM);//spl left
          } else {
            g.drawImage(imob,xl+(ws[i0]>>1), yh,Graphics.HCENTER|Graphics.BOTTOM);//spl left
          }
        }
        if((4 & o)!=0) g.drawImage(imob,xc+xs[i0], yh,Graphics.HCENTER|Graphics.BOTTOM);//bl
        if((8 & o)!=0){
          if((o & 0x00008000)!=0) {
            DirectUtils.getDirectGraphics(g).drawImage(imob,xr+(ws[i0]>>3), yh,Graphics.RIGHT|Graphics.BOTTOM,8192);
          } else g.drawImage(imob,xr-(ws[i0]>>1), yh,Graphics.HCENTER|Graphics.BOTTOM);//bl
        }
        if((0x10 & o)!=0) {
          // An outer-right object whose type includes 2 (entry bit 0x200) is drawn mirrored.
          if((o & 0x200)!=0){
            DirectUtils.getDirectGraphics(g).drawImage(imob,
                    xr+(ws[i0]>>1), yh,Graphics.HCENTER|Graphics.BOTTOM,8192);
          }
          else g.drawImage(imob,xr+(ws[i0]>>1), yh, Graphics.HCENTER|Graphics.BOTTOM);
        }
      }
    }



// Each burst frame moves the eight particles one step along fixed outward directions, for 20
// frames.
if(bumTime>0){
  int[] xf={0,3, 5, 3, 0,-3,-5,-3},
        yf={-5,-3, 0, 3, 5, 3, 0,-3};
for(int i=0; i<8; i++){
  g.drawImage(bum[bimIndx],bumXi[i],bumYi[i],Graphics.HCENTER|Graphics.VCENTER);
  bumXi[i]+=xf[i];
  bumYi[i]+=yf[i];
}
bumTime--;}

  }
}
