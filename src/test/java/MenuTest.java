/*
 * Drives the menu states with key codes on the running MIDlet and checks the state reached, the
 * sound setting and the stored score table.
 */
import static org.junit.Assert.*;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class MenuTest
  extends Phone
{
  @Test
  public void soundPromptLeadsThroughSplashAndTitleToMenu() throws Exception
  {
    assertEquals(0, this.engine.getState());
    // The right soft key is expected to turn sound off and the left one on; either way state 1
    // follows, and state 2 is awaited without keys.
    press(-7);
    assertFalse(SoundManager.isEnabled());
    assertEquals(1, this.engine.getState());
    this.engine.setState((byte)0);
    press(-6);
    assertTrue(SoundManager.isEnabled());
    assertEquals(1, this.engine.getState());
    waitFor(2);
    // 35 is the pound key's code.
    press(35);
    assertEquals(3, this.engine.getState());
  }

  @Test
  public void menuMovesWithinItemsAndOpensTheChosenOne() throws Exception
  {
    this.engine.setState((byte)3);
    // up at the top stays on the first item
    press(-1, 56, -2, -2, 50);
    // Down, down, down and up from item 0 end on item 2.
    assertEquals(2, ((Integer)screen("selected")).intValue());
    press(53);
    assertEquals(7, this.engine.getState());
  }

  @Test
  public void settingsToggleSoundAndStartMusicWhenTurnedOn() throws Exception
  {
    // Sound starts off so that the toggle's direction is known; the test expects -4 to leave it
    // off and -7 to turn it on, start a player and return to state 3.
    SoundManager.setEnabled(false);
    this.engine.setState((byte)3);
    press(56, 56, 56, -5);
    assertEquals(4, this.engine.getState());
    press(-4);
    assertFalse(SoundManager.isEnabled());
    press(-7);
    assertTrue(SoundManager.isEnabled());
    assertNotNull(SoundManager.player);
    assertEquals(3, this.engine.getState());
  }

  @Test
  public void highScoreTableShowsTheStoredNames() throws Exception
  {
    this.engine.setState((byte)7);
    // The store is new for each test, so the table holds the default names.
    assertArrayEquals(this.data.getNames(), (String[])screen("items"));
    assertEquals("UFO 1", this.data.getNames()[0]);
    press(-7);
    assertEquals(3, this.engine.getState());
  }

  @Test
  public void textScreensWrapAndScrollWithinBounds() throws Exception
  {
    this.engine.setState((byte)8);
    String[] lines = (String[])screen("items");
    int visible = ((Integer)screen("visibleLines")).intValue();
    for (int i = 0; i < lines.length; i++) {
      assertTrue(lines[i], this.data.textFont.stringWidth(lines[i]) <= 191);
    }
    for (int i = 0; i < lines.length; i++) {
      press(56);
    }
    // Pressing down once per line stops on the first line of the last page.
    assertEquals(lines.length - visible, ((Integer)screen("selected")).intValue());
    press(-7);
    assertEquals(3, this.engine.getState());
    // entered again, the text starts at the top and goes no higher
    this.engine.setState((byte)8);
    press(-1);
    assertEquals(0, ((Integer)screen("selected")).intValue());
    this.engine.setState((byte)9);
    // the about text fits on one page and does not scroll
    press(56);
    assertEquals(0, ((Integer)screen("selected")).intValue());
    press(-7);
    assertEquals(3, this.engine.getState());
  }

  @Test
  public void exitSavesTheTableOnlyWithTheLeftSoftKey() throws Exception
  {
    // The added row is in memory only; the test expects the stored table to change only when the
    // exit prompt is left with -6.
    this.data.addScore("TEST1", (byte)9, 5000);
    this.engine.setState((byte)3);
    press(-7);
    assertEquals(12, this.engine.getState());
    press(53);
    // Once running is false the run loop has ended, but the key methods are still called directly.
    assertFalse(((Boolean)field(this.engine, "running")).booleanValue());
    assertEquals("UFO 1", new GameData().getNames()[0]);
    this.engine.setState((byte)3);
    press(-7, -6);
    assertEquals("TEST1", new GameData().getNames()[0]);
  }

  @Test
  public void resumeRestartsTheMenuMusic() throws Exception
  {
    SoundManager.setEnabled(true);
    this.engine.setState((byte)3);
    SoundManager.stop();
    MIDletBridge.getMIDletAccess().pauseApp();
    MIDletBridge.getMIDletAccess().startApp();
    assertNotNull(SoundManager.player);
  }
}
