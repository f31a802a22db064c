import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import javax.microedition.lcdui.Font;
import javax.microedition.rms.RecordStore;

/**
 * The fonts, and the high-score table and the last level reached, kept as records 1 and 2 of the
 * record store.
 */
public final class GameData
{
  public TextFont textFont = new TextFont(Font.STYLE_PLAIN, Font.SIZE_SMALL, 16777215);
  public TextFont menuFont = new TextFont(Font.STYLE_PLAIN, Font.SIZE_MEDIUM, 16777215);
  public TextFont selectedFont = new TextFont(Font.STYLE_BOLD, Font.SIZE_MEDIUM, 16777215);
  public TextFont titleFont = new TextFont(Font.STYLE_BOLD, Font.SIZE_LARGE, 16776960);
  public static TextFont softKeyFont = new TextFont(Font.STYLE_BOLD, Font.SIZE_SMALL, 16777215);
  private String[] names = new String[5];
  private int[] scores = new int[5];
  private byte[] levels = new byte[5];
  private RecordStore store;

  public GameData()
  {
    try {
      this.store = RecordStore.openRecordStore("game", true);
      if (this.store.getNumRecords() == 0) {
        // a new store starts with the default table
        for (int i = 0; i < this.names.length; i++) {
          this.names[i] = "UFO " + (i + 1);
          this.scores[i] = (5 - i) * 200;
          this.levels[i] = 1;
        }
        this.store.addRecord(null, 0, 0);
        this.store.addRecord(new byte[] { 1 }, 0, 1);
        saveScores();
        return;
      }
      DataInputStream in = new DataInputStream(new ByteArrayInputStream(this.store.getRecord(1)));
      for (int i = 0; i < this.names.length; i++) {
        this.names[i] = in.readUTF();
        this.scores[i] = in.readInt();
        this.levels[i] = in.readByte();
      }
    }
    catch (Exception e) {
      // without a record store the table is not kept
    }
  }

  public final String[] getNames()
  {
    String[] copy = new String[this.names.length];
    System.arraycopy(this.names, 0, copy, 0, copy.length);
    return copy;
  }

  public final int[] getScores()
  {
    int[] copy = new int[this.scores.length];
    System.arraycopy(this.scores, 0, copy, 0, copy.length);
    return copy;
  }

  public final byte[] getLevels()
  {
    byte[] copy = new byte[this.levels.length];
    System.arraycopy(this.levels, 0, copy, 0, copy.length);
    return copy;
  }

  /**
   * The row a result takes, the higher level first among equal scores; the table's length when it
   * takes none.
   */
  public final int getRank(byte level, int score)
  {
    int rank = 0;
    while ((rank < this.scores.length) && ((score < this.scores[rank]) || ((score == this.scores[rank]) && (level <= this.levels[rank])))) {
      rank++;
    }
    return rank;
  }

  public final void addScore(String name, byte level, int score)
  {
    int rank = getRank(level, score);
    // the last row drops off
    for (int i = this.names.length - 1; i > rank; i--) {
      this.names[i] = this.names[i - 1];
      this.scores[i] = this.scores[i - 1];
      this.levels[i] = this.levels[i - 1];
    }
    if (rank < this.names.length) {
      this.names[rank] = name;
      this.scores[rank] = score;
      this.levels[rank] = level;
    }
  }

  public final byte getLastLevel()
  {
    try {
      return this.store.getRecord(2)[0];
    }
    catch (Exception e) {
      return 1;
    }
  }

  public final void saveLevel(byte level)
  {
    try {
      this.store.setRecord(2, new byte[] { level }, 0, 1);
    }
    catch (Exception e) {
      // CONTINUAR starts at the level saved before
    }
  }

  public final void saveScores()
  {
    try {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      DataOutputStream out = new DataOutputStream(bytes);
      for (int i = 0; i < this.names.length; i++) {
        out.writeUTF(this.names[i]);
        out.writeInt(this.scores[i]);
        out.writeByte(this.levels[i]);
      }
      this.store.setRecord(1, bytes.toByteArray(), 0, bytes.size());
    }
    catch (Exception e) {
      // the table stays as it was stored
    }
  }
}
