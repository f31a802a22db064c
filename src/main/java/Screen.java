/**
 * One screen of the engine: the engine calls it for the state it was made for.
 */
public interface Screen
{
  void initState();

  void cleanup();

  void suspend();

  void resume();

  void tick();

  void paint(Graphics g);

  void handleKey(int key);

  void keyReleased(int key);
}
