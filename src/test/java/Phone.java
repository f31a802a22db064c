/*
 * Gives each test a running engine and its GameData, found through the display and by reflection,
 * plus helpers that press keys, wait for states and reach private fields. After each test the
 * MIDlet is ended through the exit prompt.
 */
import java.lang.reflect.Field;
import javax.microedition.lcdui.Display;
import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the real MIDlet headless before each test, with a new record store, and ends it after.
 */
public abstract class Phone
{
  protected GameEngine engine;
  protected GameData data;

  @Before
  public void start() throws Exception
  {
    Headless.main(new String[] { "--resizableDevice", "240", "240", "--rms", "memory", "--appclassloader", "system", "GameMidlet" });
    // Waits up to 100 times 50 ms for the engine to become the current displayable.
    for (int i = 0; (this.engine == null) && (i < 100); i++) {
      Thread.sleep(50);
      this.engine = (GameEngine)Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent();
    }
    this.data = (GameData)field(this.engine, "data");
  }

  @After
  public void stop()
  {
    // exit from any other state would only open the prompt of state 12.
    this.engine.setState((byte)12);
    this.engine.exit();
  }

  protected void press(int... keys)
  {
    // Each key is released straight away, so a move key in the game clears its move before any
    // tick.
    for (int i = 0; i < keys.length; i++) {
      this.engine.keyPressed(keys[i]);
      this.engine.keyReleased(keys[i]);
    }
  }

  protected void waitFor(int state) throws InterruptedException
  {
    for (int i = 0; (this.engine.getState() != state) && (i < 100); i++) {
      Thread.sleep(50);
    }
    Assert.assertEquals(state, this.engine.getState());
  }

  // a field of the current screen
  protected Object screen(String name) throws Exception
  {
    return field(this.engine.screens[this.engine.getState()], name);
  }

  protected void set(String name, int value) throws Exception
  {
    // Always writes Intro's field on the kept game screen, whatever the current state.
    Field field = Intro.class.getDeclaredField(name);
    field.setAccessible(true);
    field.setInt(this.engine.screens[11], value);
  }

  protected static Object field(Object owner, String name) throws Exception
  {
    Field field = owner.getClass().getDeclaredField(name);
    field.setAccessible(true);
    return field.get(owner);
  }
}
