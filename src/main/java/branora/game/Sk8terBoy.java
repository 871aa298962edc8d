/*
 * MIDlet shell that forwards start, pause and destroy to a SkateMain core and drops the core once
 * destroyed.
 */
package branora.game;

import javax.microedition.midlet.MIDlet;

public class Sk8terBoy extends MIDlet{
  PNMidlet game_core;
  public Sk8terBoy() {
    game_core = new SkateMain(this);
  }

  protected void startApp() {
    game_core.startApp();
  }

  protected void pauseApp() { game_core.pauseApp();}

  protected void destroyApp(boolean unconditional) {
    game_core.destroyApp(unconditional);
    game_core = null;
  }
}
