import java.io.IOException;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Draws into the back buffer by image number; image N is the resource /N.png.
 */
public final class Graphics
{
  public javax.microedition.lcdui.Graphics g;
  private Image[] images = new Image[64];

  public Graphics(javax.microedition.lcdui.Graphics g)
  {
    this.g = g;
    for (int id = 0; id < this.images.length; id++) {
      try {
        setImage(id, Image.createImage("/" + id + ".png"));
      }
      catch (IOException e) {
        // not every number has an image
      }
    }
  }

  private void setImage(int id, Image image)
  {
    this.images[id] = image;
    Sprites.widths[id] = image.getWidth();
    Sprites.heights[id] = image.getHeight();
  }

  public final void drawImage(int id, int x, int y)
  {
    this.g.drawImage(this.images[id], x, y, 20);
  }

  /**
   * Shows the part of the image that falls in x, y, w, h when its top-left is at x + dx, y + dy.
   */
  public final void drawImageRegion(int id, int x, int y, int w, int h, int dx, int dy)
  {
    int clipX = this.g.getClipX();
    int clipY = this.g.getClipY();
    int clipWidth = this.g.getClipWidth();
    int clipHeight = this.g.getClipHeight();
    this.g.clipRect(x, y, w, h);
    drawImage(id, x + dx, y + dy);
    this.g.setClip(clipX, clipY, clipWidth, clipHeight);
  }

  public final void drawImageTransformed(int id, int x, int y, int transform)
  {
    drawTransformed(this.g, this.images[id], x, y, transform);
  }

  // Transform 1 mirrors the image left to right.
  private static void drawTransformed(javax.microedition.lcdui.Graphics target, Image image, int x, int y, int transform)
  {
    target.drawRegion(image, 0, 0, image.getWidth(), image.getHeight(), transform == 1 ? Sprite.TRANS_MIRROR : Sprite.TRANS_NONE, x, y, 20);
  }

  public final void resetClip()
  {
    this.g.setClip(0, 0, 240, 240);
  }

  public final void setColor(int color)
  {
    this.g.setColor(color);
  }

  public final void fillRect(int x, int y, int w, int h)
  {
    this.g.fillRect(x, y, w, h);
  }

  /**
   * Image id becomes a copy of image base with image overlay drawn on it at x, y.
   */
  public final void createImage(int id, int base, int overlay, int x, int y, int transform)
  {
    Image image = Image.createImage(Sprites.widths[base], Sprites.heights[base]);
    javax.microedition.lcdui.Graphics target = image.getGraphics();
    target.drawImage(this.images[base], 0, 0, 20);
    drawTransformed(target, this.images[overlay], x, y, transform);
    setImage(id, image);
  }

  /**
   * Image id becomes a copy of image source with each colour from[i] replaced by to[i].
   */
  public final void recolorImage(int id, int source, int[] from, int[] to)
  {
    int width = Sprites.widths[source];
    int height = Sprites.heights[source];
    int[] pixels = new int[width * height];
    this.images[source].getRGB(pixels, 0, width, 0, 0, width, height);
    for (int i = 0; i < pixels.length; i++) {
      for (int k = 0; k < from.length; k++) {
        // compare without alpha, and keep the pixel's own alpha
        if ((pixels[i] & 0xFFFFFF) == from[k]) {
          pixels[i] = pixels[i] & 0xFF000000 | to[k];
          break;
        }
      }
    }
    setImage(id, Image.createRGBImage(pixels, width, height, true));
  }
}
