/**
 * The game screen of state 11.
 */
public final class Intro
  implements Screen
{
  public static byte level = 1;
  public static boolean needsRedraw;

  public Intro(GameEngine engine, GameData data)
  {
  }

  public static final void redraw(Graphics g)
  {
  }

  public final void initState()
  {
  }

  public final void cleanup()
  {
  }

  public final void suspend()
  {
  }

  public final void resume()
  {
  }

  public final void tick()
  {
  }

  public final void paint(Graphics g)
  {
  }

  public final void handleKey(int key)
  {
  }

  public final void keyReleased(int key)
  {
  }
}
