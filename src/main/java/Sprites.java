/**
 * Size of each image by number, filled in as Graphics loads or builds it.
 */
public final class Sprites
{
  public static int[] widths = new int[64];
  public static int[] heights = new int[64];
}
