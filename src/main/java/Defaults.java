/**
 * Score of the game in play, read by the name entry when the game ends.
 */
public final class Defaults
{
  public static int score;
}
