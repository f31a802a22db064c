/*
 * Plays the game screen of state 11 through the engine's key methods, and reads or changes its
 * private fields by reflection. Tests hold the engine's lock around key sequences so that no tick
 * moves a team or changes energy between a press and its asserts.
 */
import static org.junit.Assert.*;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class GameTest
  extends Phone
{
  // NUEVO JUEGO from the main menu, then down until the UFO flies low enough to beam
  private void startLow() throws Exception
  {
    this.engine.setState((byte)3);
    press(-5);
    assertEquals(11, this.engine.getState());
    this.engine.keyPressed(-2);
    // ufoY starts at 40 and gains 6 a tick, so 14 ticks bring it to 124, past the beam height of
    // 120.
    for (int i = 0; (((Integer)screen("ufoY")).intValue() < 120) && (i < 100); i++) {
      Thread.sleep(50);
    }
    this.engine.keyReleased(-2);
  }

  private int energy() throws Exception
  {
    return ((Integer)screen("energy")).intValue();
  }

  @Test
  public void newGameDevoursTheHumanUnderTheUfo() throws Exception
  {
    startLow();
    assertEquals(1, Intro.level);
    assertEquals(0, Defaults.score);
    synchronized (this.engine) {
      set("energy", 50);
      // At level 1 the three humans stand at 20, 120 and 220, so the UFO at 120 devours one: score
      // 100, energy 50 + 10.
      press(53);
      assertEquals(100, Defaults.score);
      assertEquals(60, energy());
    }
  }

  @Test
  public void carDroppedOnTeamDestroysItAndTeamsLowerEnergy() throws Exception
  {
    startLow();
    set("ufoX", 70);
    // The array is the screen's own, so team 0 now stands under the UFO; while the UFO is low and
    // within 30 of it, each tick costs 1 energy.
    int[] teams = (int[])screen("teams");
    teams[0] = 70;
    Thread.sleep(300);
    assertTrue(energy() < 100);
    synchronized (this.engine) {
      // picks up the car at 70, then drops it on the team
      press(53, 53);
      assertEquals(-1000, teams[0]);
      assertEquals(200, Defaults.score);
    }
  }

  @Test
  public void clearedLevelGivesTheNextAndContinueStartsThere() throws Exception
  {
    startLow();
    synchronized (this.engine) {
      // x takes 20, 120 and 220, the human positions of level 1; the third one devoured clears the
      // level and saves level 2.
      for (int x = 20; x <= 220; x += 100) {
        set("ufoX", x);
        press(53);
      }
    }
    assertEquals(2, Intro.level);
    assertEquals(2, ((int[])screen("teams")).length);
    assertEquals(2, new GameData().getLastLevel());
    this.engine.setState((byte)3);
    press(56, -5);
    assertEquals(11, this.engine.getState());
    assertEquals(2, Intro.level);
    assertEquals(0, Defaults.score);
  }

  @Test
  public void pauseMenuResumesOpensSettingsAndReturnsToMenu() throws Exception
  {
    startLow();
    set("energy", 70);
    press(53);
    press(-6);
    assertEquals(6, this.engine.getState());
    press(-5);
    assertEquals(11, this.engine.getState());
    press(-7, 56, -5);
    assertEquals(5, this.engine.getState());
    press(-7);
    assertEquals(6, this.engine.getState());
    press(56, 56, -5);
    assertEquals("REANUDAR JUEGO", ((String[])screen("items"))[0]);
    press(-5);
    assertEquals(11, this.engine.getState());
    assertEquals(100, Defaults.score);
    assertEquals(80, energy());
  }

  @Test
  public void gameOverEntersANameOnlyForAScoreInTheTable() throws Exception
  {
    startLow();
    // With the default scores 1000, 800, 600, 400 and 200, a score of 500 ranks 3, inside the
    // table, so game over leads to state 10.
    Defaults.score = 500;
    set("energy", 0);
    waitFor(10);
    // C in the first column, the space before A in the second
    press(-2, 56, -4, -1, 53);
    assertEquals(7, this.engine.getState());
    assertEquals("C AAA", this.data.getNames()[3]);
    startLow();
    set("energy", 0);
    // The new game's score of 0 is below all five rows, so this game over leads to state 3
    // instead.
    waitFor(3);
  }

  @Test
  public void suspendingPausesAndResumingDrawsTheGameBehind() throws Exception
  {
    startLow();
    MIDletBridge.getMIDletAccess().pauseApp();
    assertEquals(6, this.engine.getState());
    int[] pixel = new int[1];
    int y = ((Integer)field(this.engine.screens[11], "ufoY")).intValue() + 5;
    // Under the lock the run thread cannot paint, so after the buffer is blacked out, the UFO's
    // grey can come only from what startApp draws.
    synchronized (this.engine) {
      this.engine.getGraphics().setColor(0);
      this.engine.getGraphics().fillRect(0, 0, 240, 240);
      MIDletBridge.getMIDletAccess().startApp();
      ((javax.microedition.lcdui.Image)field(this.engine, "buffer")).getRGB(pixel, 0, 1, 120, y, 1, 1);
    }
    assertEquals(0xAAAAAA, pixel[0] & 0xFFFFFF);
  }
}
