import java.util.Vector;
import javax.microedition.lcdui.Font;

/**
 * A device font in one colour; y is always the top of the text.
 */
public final class TextFont
{
  private Font font;
  private int color;

  public TextFont(int style, int size, int color)
  {
    this.font = Font.getFont(Font.FACE_PROPORTIONAL, style, size);
    this.color = color;
  }

  public final int getHeight()
  {
    return this.font.getHeight();
  }

  public final int stringWidth(String text)
  {
    return this.font.stringWidth(text);
  }

  public final void drawString(Graphics g, int x, int y, String text)
  {
    drawString(g, x, y, text, (byte)0);
  }

  /**
   * Anchor 0 puts the text right of x, 1 centres it on x, 2 puts it left of x.
   */
  public final void drawString(Graphics g, int x, int y, String text, byte anchor)
  {
    g.g.setFont(this.font);
    g.g.setColor(this.color);
    g.g.drawString(text, x - anchor * this.font.stringWidth(text) / 2, y, 20);
  }

  /**
   * Breaks the text at each '\n' and between words, so that no line is wider than width unless a
   * single word is.
   */
  public final String[] wrapText(char[] text, int width)
  {
    Vector lines = new Vector();
    StringBuffer line = new StringBuffer();
    int start = 0;
    for (int i = 0; i <= text.length; i++) {
      if ((i < text.length) && (text[i] != ' ') && (text[i] != '\n')) {
        continue;
      }
      String word = new String(text, start, i - start);
      if ((line.length() > 0) && (this.font.stringWidth(line.toString() + " " + word) > width)) {
        lines.addElement(line.toString());
        line.setLength(0);
      }
      if (line.length() > 0) {
        line.append(' ');
      }
      line.append(word);
      if ((i == text.length) || (text[i] == '\n')) {
        lines.addElement(line.toString());
        line.setLength(0);
      }
      start = i + 1;
    }
    String[] result = new String[lines.size()];
    lines.copyInto(result);
    return result;
  }
}
