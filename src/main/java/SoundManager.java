import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * Plays track N, the MIDI resource /N.mid, while sound is on.
 */
public final class SoundManager
{
  private static boolean enabled = false;
  static Player player;

  public static final boolean isEnabled()
  {
    return enabled;
  }

  public static final void setEnabled(boolean on)
  {
    enabled = on;
    if (!on) {
      stop();
    }
  }

  public static final void play(int track, boolean loop)
  {
    if (!enabled) {
      return;
    }
    stop();
    try {
      player = Manager.createPlayer(SoundManager.class.getResourceAsStream("/" + track + ".mid"), "audio/midi");
      player.setLoopCount(loop ? -1 : 1);
      player.start();
    }
    catch (Exception e) {
      // a phone that cannot play it stays silent
    }
  }

  public static final void stop()
  {
    if (player != null) {
      player.close();
      player = null;
    }
  }
}
