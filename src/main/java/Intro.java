/**
 * The game screen of state 11: the UFO flies over the ground, beams up humans to raise its energy
 * and the score, and drops cars on the rescue teams that shoot at it when it flies low.
 */
public final class Intro
  implements Screen
{
  public static byte level = 1;
  public static boolean needsRedraw;
  // the screen the engine keeps, drawn by redraw
  private static Intro game;
  // x of a human or team that is gone
  private static final int GONE = -1000;
  // at this height and below, the UFO can beam and the rescue teams can hit it
  private static final int LOW = 120;
  private GameEngine engine;
  private GameData data;
  private int ufoX;
  private int ufoY;
  private int moveX;
  private int moveY;
  private int energy;
  private int[] humans;
  private int humansLeft;
  private int[] teams;
  private int[] cars;
  // the car the UFO carries, -1 when none
  private int held;

  public Intro(GameEngine engine, GameData data)
  {
    this.engine = engine;
    this.data = data;
    game = this;
  }

  /**
   * Mode 0 starts a new game, mode 3 starts at the last level reached, and mode 2 goes on.
   */
  public final void initState()
  {
    // the main menu plays its music again once the game is left
    GameMenu.playMenuMusic = true;
    this.moveX = 0;
    this.moveY = 0;
    if (this.engine.getGameMode() == 2) {
      return;
    }
    level = this.engine.getGameMode() == 3 ? this.data.getLastLevel() : 1;
    Defaults.score = 0;
    this.energy = 100;
    startLevel();
  }

  // Each level has one more human and one more rescue team.
  private void startLevel()
  {
    this.ufoX = 120;
    this.ufoY = 40;
    this.held = -1;
    this.humans = new int[level + 2];
    this.humansLeft = this.humans.length;
    for (int i = 0; i < this.humans.length; i++) {
      this.humans[i] = 20 + i * 200 / (this.humans.length - 1);
    }
    this.teams = new int[level];
    for (int i = 0; i < this.teams.length; i++) {
      this.teams[i] = i % 2 * 240;
    }
    this.cars = new int[] { 70, 170 };
  }

  public final void cleanup()
  {
  }

  // Hiding the phone's screen pauses the game.
  public final void suspend()
  {
    this.engine.setState((byte)6);
  }

  public final void resume()
  {
  }

  public final void tick()
  {
    this.ufoX = Math.max(15, Math.min(225, this.ufoX + this.moveX * 6));
    this.ufoY = Math.max(30, Math.min(180, this.ufoY + this.moveY * 6));
    for (int i = 0; i < this.teams.length; i++) {
      if (this.teams[i] == GONE) {
        continue;
      }
      // teams walk towards the UFO and hit it while it flies low over them
      if (this.teams[i] != this.ufoX) {
        this.teams[i] += this.teams[i] < this.ufoX ? 1 : -1;
      }
      if ((this.ufoY >= LOW) && (Math.abs(this.teams[i] - this.ufoX) < 30)) {
        this.energy -= 1;
      }
    }
    needsRedraw = true;
    if (this.energy <= 0) {
      // a score that enters the table goes to the name entry
      this.engine.setState(this.data.getRank(level, Defaults.score) < this.data.getScores().length ? (byte)10 : (byte)3);
    }
  }

  public final void paint(Graphics g)
  {
    redraw(g);
  }

  public static final void redraw(Graphics g)
  {
    if (needsRedraw) {
      game.drawScene(g);
      needsRedraw = false;
    }
  }

  private void drawScene(Graphics g)
  {
    g.setColor(0x000033);
    g.fillRect(0, 0, 240, 210);
    g.setColor(0x226622);
    g.fillRect(0, 210, 240, 30);
    for (int i = 0; i < this.humans.length; i++) {
      drawThing(g, 0xFFCC99, this.humans[i], 200, 6, 10);
    }
    for (int i = 0; i < this.teams.length; i++) {
      drawThing(g, 0xFF6600, this.teams[i], 198, 10, 12);
    }
    for (int i = 0; i < this.cars.length; i++) {
      if (i == this.held) {
        drawThing(g, 0xCC0000, this.ufoX, this.ufoY + 10, 16, 6);
      }
      else {
        drawThing(g, 0xCC0000, this.cars[i], 204, 16, 6);
      }
    }
    drawThing(g, 0xAAAAAA, this.ufoX, this.ufoY, 30, 10);
    this.data.textFont.drawString(g, 4, 4, "Nivel " + level + "  Puntos " + Defaults.score + "  Energia " + this.energy);
  }

  // A thing centred on x, with its top at y; one that is gone is not drawn.
  private static void drawThing(Graphics g, int color, int x, int y, int width, int height)
  {
    if (x != GONE) {
      g.setColor(color);
      g.fillRect(x - width / 2, y, width, height);
    }
  }

  public final void handleKey(int key)
  {
    switch (key)
    {
    case -6:
    case -7:
      this.engine.setState((byte)6);
      break;
    case 50:
    case -1:
      this.moveY = -1;
      break;
    case 56:
    case -2:
      this.moveY = 1;
      break;
    case 52:
    case -3:
      this.moveX = -1;
      break;
    case 54:
    case -4:
      this.moveX = 1;
      break;
    case 53:
    case -5:
      beam();
    }
  }

  // Releasing a key stops the move along its own axis only.
  public final void keyReleased(int key)
  {
    switch (key)
    {
    case 52:
    case -3:
    case 54:
    case -4:
      this.moveX = 0;
      break;
    case 50:
    case -1:
    case 56:
    case -2:
      this.moveY = 0;
    }
  }

  /**
   * Close to the ground the UFO drops the car it holds, crushing the teams under it, or else
   * devours the human under it, or else picks up the car under it.
   */
  private void beam()
  {
    if (this.ufoY < LOW) {
      return;
    }
    if (this.held >= 0) {
      this.cars[this.held] = this.ufoX;
      this.held = -1;
      for (int i = 0; i < this.teams.length; i++) {
        if (Math.abs(this.teams[i] - this.ufoX) < 16) {
          this.teams[i] = GONE;
          Defaults.score += 200;
        }
      }
      return;
    }
    for (int i = 0; i < this.humans.length; i++) {
      if (Math.abs(this.humans[i] - this.ufoX) < 12) {
        this.humans[i] = GONE;
        Defaults.score += 100;
        this.energy = Math.min(100, this.energy + 10);
        // the level is cleared when its humans are all devoured
        this.humansLeft -= 1;
        if (this.humansLeft == 0) {
          level += 1;
          this.data.saveLevel(level);
          startLevel();
        }
        return;
      }
    }
    for (int i = 0; i < this.cars.length; i++) {
      if (Math.abs(this.cars[i] - this.ufoX) < 16) {
        this.held = i;
        return;
      }
    }
  }
}
