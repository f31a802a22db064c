import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * The canvas: runs the screen of the current state about ten times a second into a back buffer
 * that is never cleared, so a panel can be drawn over the last frame.
 */
public final class GameEngine
  extends Canvas
  implements Runnable
{
  public Screen[] screens = new Screen[13];
  private MIDlet midlet;
  private GameData data;
  private Image buffer = Image.createImage(240, 240);
  private Graphics graphics = new Graphics(this.buffer.getGraphics());
  private byte state;
  private byte gameMode;
  private boolean running = true;

  public GameEngine(MIDlet midlet, GameData data)
  {
    this.midlet = midlet;
    this.data = data;
    setFullScreenMode(true);
  }

  public final synchronized void setState(byte state)
  {
    if (this.screens[this.state] != null) {
      this.screens[this.state].cleanup();
    }
    this.state = state;
    // Menus start afresh each time; the game is kept so that it can be resumed.
    if (state != 11) {
      this.screens[state] = new GameMenu(this, this.data);
    }
    else if (this.screens[11] == null) {
      this.screens[11] = new Intro(this, this.data);
    }
    this.screens[state].initState();
  }

  public final int getState()
  {
    return this.state;
  }

  public final int getGameMode()
  {
    return this.gameMode;
  }

  public final void setGameMode(byte gameMode)
  {
    this.gameMode = gameMode;
  }

  public final Graphics getGraphics()
  {
    return this.graphics;
  }

  /**
   * The first call asks in state 12 whether to save the scores; the call from state 12 ends the
   * MIDlet.
   */
  public final void exit()
  {
    if (this.state != 12) {
      setState((byte)12);
      return;
    }
    this.running = false;
    this.midlet.notifyDestroyed();
  }

  public final void run()
  {
    while (this.running) {
      synchronized (this) {
        this.screens[this.state].tick();
        // tick may have changed the state
        this.screens[this.state].paint(this.graphics);
      }
      repaint();
      try {
        Thread.sleep(100);
      }
      catch (InterruptedException e) {
      }
    }
  }

  protected final void paint(javax.microedition.lcdui.Graphics g)
  {
    g.drawImage(this.buffer, 0, 0, 20);
  }

  protected final synchronized void keyPressed(int key)
  {
    this.screens[this.state].handleKey(key);
  }

  protected final synchronized void keyReleased(int key)
  {
    this.screens[this.state].keyReleased(key);
  }

  protected final synchronized void hideNotify()
  {
    this.screens[this.state].suspend();
  }

  protected final synchronized void showNotify()
  {
    this.screens[this.state].resume();
  }
}
