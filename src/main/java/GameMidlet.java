import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public final class GameMidlet
  extends MIDlet
{
  private GameEngine engine;

  protected void startApp()
  {
    // startApp runs again after a pause; the game is made once.
    if (this.engine == null) {
      this.engine = new GameEngine(this, new GameData());
      this.engine.setState((byte)0);
      Display.getDisplay(this).setCurrent(this.engine);
      new Thread(this.engine).start();
    }
    else {
      this.engine.showNotify();
    }
  }

  // The phone pauses the MIDlet when its screen is hidden, and starts it again when shown.
  protected void pauseApp()
  {
    this.engine.hideNotify();
  }

  protected void destroyApp(boolean unconditional)
  {
  }
}
