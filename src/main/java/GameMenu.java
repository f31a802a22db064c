/**
 * Runs the game's menu-style screens, picking what to set up, advance, paint and accept as input
 * from the engine's current state number. initState fills the shared items array for that state
 * with menu labels, settings rows, wrapped text lines or high-score names. tick, paint and the key
 * handlers then read items together with the shared selected index, which acts as a menu cursor, a
 * scroll offset or a name-letter position depending on the state. Key handlers keep selected
 * within bounds and switch the engine to other states, so initState must run for a state before
 * that state's paint or key handling reads items. Held keys repeat through lastKey and
 * repeatDelay, which handleKey sets and tick counts down.
 */
public final class GameMenu
  implements Screen
{
  private GameEngine engine;
  private GameData data;
  /**
   * Per-state counter: the splash delay in state 1, a 0..9 blink phase in state 2 and the
   * pause-panel slide in state 6; initState resets it only for state 6.
   */
  private int ticks = 0;
  /**
   * Rows for the current state; what each entry means changes with the state, and paint and the
   * key handlers index it with selected.
   */
  private String[] items;
  /**
   * Working copies of the score table for state 10, kept parallel to items and levels by index
   * while the new entry is inserted.
   */
  private int[] scores;
  private byte[] levels;
  /**
   * Row taken by the new score, from the data's rank for the current level and score.
   */
  private byte newEntryIndex;
  /**
   * initState does not reset this, so a state starts with whatever index the previous state left.
   */
  private int selected;
  // key that is held down, -9999 when none
  private int lastKey;
  // ticks left until the held key repeats
  private int repeatDelay;
  /**
   * Text area size in pixels, used for wrapping width and for visibleLines.
   */
  private int textWidth = 191;
  private int textHeight = 157;
  /**
   * Number of text lines that fit in textHeight; with a 12-pixel font plus the 2-pixel gap, 157 /
   * 14 gives 11 lines.
   */
  private int visibleLines;
  /**
   * Indices into the 37-character alphabet string, one per letter of the entered name; they start
   * at 0, the first character.
   */
  private int[] nameChars = new int[5];
  /**
   * Set by resume in state 6 so that the next paint draws screen 11 once before the pause panel.
   */
  private boolean paintGameBehind = false;
  /**
   * Read and cleared when state 3 is set up, so the menu music starts only on the first entry
   * after something sets it.
   */
  public static boolean playMenuMusic = false;

  public GameMenu(GameEngine engine, GameData data)
  {
    this.engine = engine;
    this.data = data;

    engine.getGraphics().createImage(1, 46, 60, 0, 0, 0);
  }

  public final void initState() {
    this.engine.getGraphics().recolorImage(10, 42, new int[] { 6736998 }, new int[] { 16777214 });

    // Each case prepares the fields that this state's paint and key handler read.
    switch (this.engine.getState())
    {
    case 2:
      SoundManager.play(0, false);
      return;
    case 3:
      // Game mode 1 adds a resume entry at the top; handleMainMenuKey matches these exact labels,
      // so a renamed label must change in both places.
      if (this.engine.getGameMode() == 1)
        this.items = new String[] { "REANUDAR JUEGO", "NUEVO JUEGO", "CONTINUAR", "PUNTUACION ALTA", "CONFIGURACION", "INSTRUCCIONES", "ACERCA" };
      else {
        this.items = new String[] { "NUEVO JUEGO", "CONTINUAR", "PUNTUACION ALTA", "CONFIGURACION", "INSTRUCCIONES", "ACERCA" };
      }

      if (playMenuMusic) {
        SoundManager.play(0, false);

        playMenuMusic = false;
      }

      return;
    case 4:
    case 5:
      // Both rows end in a three-letter status; handleSettingsKey toggles and reads the sound row
      // only by its " Act" or " Des" ending, while the vibration row stays " N/A".
      this.items = new String[2];
      this.items[0] = "Sonido          ";
      if (SoundManager.isEnabled()) {
        this.items[0] = new StringBuffer().append(this.items[0]).append(" Act").toString();
      }
      else {
        this.items[0] = new StringBuffer().append(this.items[0]).append(" Des").toString();
      }

      this.items[1] = "Vibracion      ";
      this.items[1] = new StringBuffer().append(this.items[1]).append(" N/A").toString();

      return;
    case 6:
      // Restarting ticks replays the slide-in of the pause panel each time the pause state is
      // entered.
      this.ticks = 0;
      this.items = new String[] { "Reanudar Juego", "Configuracion", "Volver a Inicio" };
      return;
    case 7:
      this.items = this.data.getNames();
      return;
    case 8:
      // visibleLines must be set here, because paintScrollText and handleInstructionKey use it to
      // bound scrolling over the wrapped lines.
      this.visibleLines = this.textHeight / (this.data.textFont.getHeight() + 2);
      this.items = this.data.textFont.wrapText("Un extraterrestre ha vagado por la galaxia en su ovni. Perdio su camino y decidio hacer de la Tierra su planeta de origen. \n¡Decidio matar a todos los humanos y lanzar una destruccion a gran escala en la Tierra! \n\n¡Convierte criaturas gigantes y armas avanzadas en equipos de rescate sin valor hoy! \n\n\nInstrucciones: \n\nComo depredador, su objetivo es lanzar una campa?a de destruccion a gran escala y capturar la Tierra. \n\nVuela sobre los humanos y devoralos en tu nave espacial para aumentar el nivel de energia de tu OVNI. \n\nManipula \nelementos de fondo, como coches, para atacar a los equipos de rescate. \n\n\n\nTeclados: \n2/ Arriba: Mover hacia arriba \n8/ Abajo: Mover hacia abajo \n4/ Izquierda: Mover a la izquierda \n6/ Derecha: Mover a la derecha \n5/ Disparar: Lanzar / Cerrar la cupula o para soltar cualquier objeto devorado.\n".toCharArray(), this.textWidth);

      return;
    case 9:
      this.visibleLines = this.textHeight / (this.data.textFont.getHeight() + 2);
      this.items = this.data.textFont.wrapText("Example Studio\nUFO Predator\nV.1.0.0\nProgramado por Example Studio.\n(c) Example Studio 2006.\nAll Rights Reserved.\nhttp://corp.studio.example\n".toCharArray(), this.textWidth);

      return;
    case 10:
      this.items = this.data.getNames();
      this.scores = this.data.getScores();
      this.levels = this.data.getLevels();
      // The rank decides which slot the new score takes before the entries below it are shifted.
      this.newEntryIndex = (byte)this.data.getRank(Intro.level, Defaults.score);
      // shift lower entries down to make room for the new one
      for (int index = this.items.length - 1; index > this.newEntryIndex; index--) {
        // Walks from the last slot upward, so each entry moves before its slot is overwritten and
        // the bottom entry drops off; with five rows and rank 2, row 4 takes row 3 and row 3 takes
        // row 2.
        this.items[index] = this.items[index - 1];
        this.scores[index] = this.scores[index - 1];
        this.levels[index] = this.levels[index - 1];
      }

      // Placeholder until the name is confirmed; paint draws this row's letters from nameChars
      // instead.
      this.items[this.newEntryIndex] = "AAAAA";
      this.levels[this.newEntryIndex] = Intro.level;
      this.scores[this.newEntryIndex] = Defaults.score;
      return;
    case 11:
    }
  }

  public final void cleanup()
  {
  }

  public final void suspend()
  {
  }

  public final void resume() {
    // States 5 and 6 skip the music restart below; only state 6 also flags a one-time repaint of
    // the game screen and, when screen 11 exists, redraws through Intro.
    switch (this.engine.getState()) {
    case 5:
    case 6:
      if (this.engine.getState() == 6)
      {
        this.paintGameBehind = true;
        if (this.engine.screens[11] != null) {
          Intro.needsRedraw = true;

          Intro.redraw(this.engine.getGraphics());
        }

      }

      return;
    }

    // Resuming in any other state restarts sound 0.
    SoundManager.play(0, false);
  }

  public final void tick()
  {
    switch (this.engine.getState()) {
    case 0:
      break;
    case 1:
      this.ticks += 1;

      // Ticks 1..10 return early, 11..20 fall through to the break, and tick 21 moves on to state
      // 2.
      if (this.ticks > 20) {
        this.engine.setState((byte)2);

        return;
      }
      if (this.ticks <= 10)
        return;
      break;
    case 6:
      this.ticks += 1;

      break;
    case 7:
    case 8:
    case 9:
      // repeat the held key while scrolling
      if ((this.lastKey == -9999) || (this.repeatDelay <= 0)) {
        return;
      }
      // Counts down the 5 that handleKey set; at zero the key is replayed, which sets the delay to
      // 5 again, so a held key repeats every five ticks until keyReleased clears lastKey.
      this.repeatDelay -= 1;

      if (this.repeatDelay == 0)
        handleKey(this.lastKey);
      break;
    default:
      return;
    case 2:
      this.ticks += 1;
      // Keeps ticks in 0..9; paint shows the prompt while ticks is at most 6, so it is visible for
      // 7 of every 10 ticks.
      this.ticks %= 10;

      return;
    case 3:
    }
  }

  public final void paint(Graphics g)
  {
    switch (this.engine.getState()) {
    case 0:
      g.setColor(0);
      g.fillRect(0, 0, 240, 240);
      // Subtraction binds tighter than the shift, so the text is centered vertically: a 14-pixel
      // font gives (240 - 14) >> 1 = 113.
      this.data.textFont.drawString(g, 120, 240 - this.data.textFont.getHeight() >> 1, "Habilitar Sonido?", (byte)1);

      paintSoftKeys(g, "SI", "NO");

      break;
    case 1:
      g.setColor(16777215);
      g.fillRect(0, 0, 240, 240);
      g.drawImage(0, 60, 94);

      break;
    case 2:
      g.drawImage(1, 0, 0);
      g.drawImage(5, 0, 0);

      if (this.ticks <= 6) {
        this.data.textFont.drawString(g, 120, 167, "Presione cualquier tecla", (byte)1);
      }

      break;
    case 3:
      g.drawImage(1, 0, 0);
      g.drawImage(5, 0, 0);
      g.setColor(0);
      g.fillRect(0, 169, 240, 31);
      g.drawImage(3, 0, 172);
      // Only the selected label is drawn; the two arrow regions appear only when there is an entry
      // above or below it.
      this.data.selectedFont.drawString(g, 120, 178, this.items[this.selected], (byte)1);

      if (this.selected > 0) {
        g.drawImageRegion(7, 113, 161, 13, 9, 0, 0);
      }
      if (this.selected < this.items.length - 1) {
        g.drawImageRegion(7, 113, 200, 13, 9, -13, 0);
      }

      paintSoftKeys(g, "SELECC.", "SALIR");

      break;
    case 4:
    case 5:
      int y;
      // State 4 paints a full screen, while state 5 paints a panel over the lower part of the
      // screen that is already shown.
      if (this.engine.getState() == 4) {
        g.drawImage(46, 0, 0);

        paintTitle(g, "CONFIGURACION");

        y = 107;
        for (int k = 0; k < this.items.length; k++)
        {
          if (k != this.selected) {
            this.data.menuFont.drawString(g, 54, y, this.items[k]);
          }
          else
          {
            g.drawImage(3, 0, y - 5);

            g.drawImageRegion(6, 131, y + 1, 9, 13, 0, 0);

            g.drawImageRegion(6, 183, y + 1, 9, 13, -9, 0);

            this.data.selectedFont.drawString(g, 54, y, this.items[k]);
          }

          // Rows step by 14 pixels plus the font height in the full screen, and by 9 plus the
          // height in the panel.
          y += 14 + this.data.menuFont.getHeight();
        }

      }
      else
      {
        g.setColor(0);
        g.fillRect(0, 115, 240, 125);

        this.data.titleFont.drawString(g, 120, 120, "CONFIGURACION", (byte)1);

        y = 157;
        for (int k = 0; k < this.items.length; k++)
        {
          if (k != this.selected) {
            this.data.menuFont.drawString(g, 54, y, this.items[k], (byte)0);
          }
          else
          {
            g.drawImageRegion(3, 0, y - 5, Sprites.widths[3], Sprites.heights[3], 0, 0);

            g.drawImageRegion(6, 131, y + 1, 9, 13, 0, 0);

            g.drawImageRegion(6, 183, y + 1, 9, 13, -9, 0);

            this.data.selectedFont.drawString(g, 54, y, this.items[k], (byte)0);
          }

          y += this.data.menuFont.getHeight() + 9;
        }
      }

      paintSoftKeys(g, "SELECC.", "CONFIRMAR");

      break;
    case 6:
      // Paints the game screen once and returns, so the panel is drawn from the next paint onward.
      if (this.paintGameBehind)
      {
        this.engine.screens[11].paint(g);

        this.paintGameBehind = false;

        return;
      }
      if (this.ticks < 5) {
        g.setColor(0);

        // panel slides up from the bottom
        int height = 125 * this.ticks / 5;

        // Height grows 25 pixels per tick, giving 0, 25, 50, 75 and 100 for ticks 0..4, and from
        // tick 5 the full 125-pixel panel is drawn.
        g.fillRect(0, 240 - height, 240, height);

        return;
      }

      g.setColor(0);
      g.fillRect(0, 115, 240, 125);

      this.data.titleFont.drawString(g, 120, 120, "PAUSADO", (byte)1);

      y = 149;
      for (int j = 0; j < this.items.length; j++)
      {
        if (j != this.selected) {
          this.data.menuFont.drawString(g, 120, y, this.items[j], (byte)1);
        }
        else
        {
          g.drawImageRegion(3, 0, y - 6, Sprites.widths[3], Sprites.heights[3], 0, 0);

          this.data.selectedFont.drawString(g, 120, y, this.items[j], (byte)1);
        }

        y += this.data.menuFont.getHeight() + 9;
      }

      paintSoftKeys(g, "SELECC.", null);

      break;
    case 7:
      g.drawImage(46, 0, 0);

      paintTitle(g, "PUNTUACION ALTA");

      // Levels and scores are read from the data on each paint, while the names come from items
      // that initState loaded.
      byte[] savedLevels = this.data.getLevels();
      int[] savedScores = this.data.getScores();
      int lineY = 59;
      for (int k = 0; k < this.items.length; k++)
      {
        // Rank numbers and scores use alignment 2 so their ends line up at x 24 and x 225.
        this.data.menuFont.drawString(g, 24, lineY, new StringBuffer().append(k + 1).append(".").toString(), (byte)2);

        this.data.menuFont.drawString(g, 45, lineY, this.items[k], (byte)0);

        this.data.menuFont.drawString(g, 120, lineY, new StringBuffer().append("LV ").append(savedLevels[k]).toString(), (byte)0);

        this.data.menuFont.drawString(g, 225, lineY, new StringBuffer().append(savedScores[k]).toString(), (byte)2);

        lineY += 6 + this.data.menuFont.getHeight();
      }

      paintSoftKeys(g, null, "ATRAS");

      break;
    case 8:
      g.drawImage(46, 0, 0);

      paintTitle(g, "INSTRUCCIONES");

      paintScrollText(g, 21, 53, this.textWidth, this.textHeight, 2);

      paintSoftKeys(g, null, "ATRAS");

      break;
    case 9:
      g.drawImage(46, 0, 0);

      paintTitle(g, "ACERCA");

      paintScrollText(g, 45, 53, this.textWidth, this.textHeight, 2);

      paintSoftKeys(g, null, "ATRAS");

      break;
    case 10:
      g.drawImage(46, 0, 0);

      paintTitle(g, "PUNTUACION ALTA");

      TextFont font = this.data.menuFont;
      int rowY = 59;
      for (int index = 0; index < this.items.length; index++)
      {
        font = this.data.menuFont;
        if (index != this.newEntryIndex) {
          font.drawString(g, 50, rowY, this.items[index], (byte)0);
        }
        else
        {
          // The new entry's row uses the selected font, and its name is drawn letter by letter
          // from nameChars.
          font = this.data.selectedFont;

          for (int pos = 0; pos < this.nameChars.length; pos++) {
            // Letter pos is centered at 58 + 13 * pos, matching the 13-pixel steps the arrows use
            // below.
            font.drawString(g, 50 + pos * 13 + 6 + 2, rowY, new StringBuffer().append("ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789 ".charAt(this.nameChars[pos])).toString(), (byte)1);
          }

        }

        font.drawString(g, 44, rowY, new StringBuffer().append(index + 1).append(".").toString(), (byte)2);

        font.drawString(g, 130, rowY, new StringBuffer().append("LV ").append(this.levels[index]).toString(), (byte)0);

        font.drawString(g, 230, rowY, new StringBuffer().append(this.scores[index]).toString(), (byte)2);

        rowY += 6 + font.getHeight();
      }

      // Recomputes the new row's y; for rank 2 and an 8-pixel font, 59 + 2 * 14 = 87.
      rowY = 59 + this.newEntryIndex * (6 + font.getHeight());
      g.drawImage(3, 0, rowY - 6);

      // Places arrows above and below the letter at selected, the one that up and down change.
      g.drawImageRegion(7, 45 + this.selected * 13 + 6, rowY - 2 - 9, 13, 9, 0, 0);

      g.drawImageRegion(7, 45 + this.selected * 13 + 6, rowY + font.getHeight() + 1 - 2, 13, 9, -13, 0);

      paintSoftKeys(g, "CONFIRMAR", null);
    case 11:
    }
  }

  public final void keyReleased(int key)
  {
    // Ends key repeat, because tick checks lastKey against -9999.
    this.lastKey = -9999;
  }

  public final void handleKey(int key)
  {
    // Stores the key and a 5-tick delay so that tick can repeat it while it is held.
    this.lastKey = key;

    this.repeatDelay = 5;

    switch (this.engine.getState()) {
    case 0:
      handleSoundPromptKey(key);

      return;
    case 1:
      return;
    case 2:
      this.engine.setState((byte)3);

      return;
    case 3:
      handleMainMenuKey(key);

      return;
    case 4:
    case 5:
      handleSettingsKey(key);

      return;
    case 6:
      handlePauseKey(key);

      return;
    case 7:
    case 8:
    case 9:
      handleInstructionKey(key);

      return;
    case 10:
      handleNameKey(key);

      return;
    // In state 12 any key exits, and handleHighScoreKey saves the scores first only for key -6.
    case 12:
      handleHighScoreKey(key);
    }
  }

  private void handlePauseKey(int key)
  {
    switch (key)
    {
    case 53:
    case -6:
    case -5:
      // Chooses the action by the label text, so it depends on the exact strings set in initState.
      String label = this.items[this.selected];
      if (label.equals("Reanudar Juego"))
      {
        // Resuming sets game mode 2, stops the sound and hands over to state 11, as the main
        // menu's resume entry does.
        this.engine.setGameMode((byte)2);

        SoundManager.stop();

        this.engine.setState((byte)11);
      }
      else if (label.equals("Configuracion"))
      {
        this.engine.setState((byte)5);
      }
      else if (label.equals("Volver a Inicio"))
      {
        // Game mode 1 makes the main menu list its resume entry when state 3 is set up.
        this.engine.setGameMode((byte)1);

        this.engine.setState((byte)3);
      }

      break;
    case 50:
    case -1:
      if (this.selected > 0)
        this.selected -= 1;

      break;
    case 56:
    case -2:
      if (this.selected < this.items.length - 1) {
        this.selected += 1;
      }
      break;
    default:
    }
  }

  private void handleInstructionKey(int key)
  {
    switch (key)
    {
    case -7:
      this.engine.setState((byte)3);

      break;
    case 50:
    case -1:
      if (this.selected > 0)
        this.selected -= 1;

      break;
    case 56:
    case -2:
      // selected is the top visible line, so it stops at items.length - visibleLines; 30 lines
      // with 11 visible allow offsets 0..19, and fewer lines than visible allow no scrolling down.
      if (this.selected < this.items.length - this.visibleLines) {
        this.selected += 1;
      }
      break;
    default:
    }
  }

  private void handleSoundPromptKey(int key)
  {
    switch (key)
    {
    // Either answer stores the sound setting and moves on to the splash in state 1.
    case -6:
      SoundManager.setEnabled(true);

      this.engine.setState((byte)1);

      break;
    case -7:
      SoundManager.setEnabled(false);

      this.engine.setState((byte)1);
    default:
    }
  }

  private void handleMainMenuKey(int key)
  {
    switch (key)
    {
    case 53:
    case -6:
    case -5:
      String label = this.items[this.selected];
      if (label.equals("REANUDAR JUEGO"))
      {
        this.engine.setGameMode((byte)2);

        SoundManager.stop();

        this.engine.setState((byte)11);
      }
      else if (label.equals("NUEVO JUEGO"))
      {
        this.engine.setGameMode((byte)0);

        SoundManager.stop();

        this.engine.setState((byte)11);
      }
      else if (label.equals("CONTINUAR"))
      {
        this.engine.setGameMode((byte)3);

        SoundManager.stop();

        this.engine.setState((byte)11);
      }
      else if (label.equals("PUNTUACION ALTA"))
      {
        this.engine.setState((byte)7);
      }
      else if (label.equals("CONFIGURACION"))
      {
        this.engine.setState((byte)4);
      }
      else if (label.equals("INSTRUCCIONES"))
      {
        this.engine.setState((byte)8);
      }
      else if (label.equals("ACERCA"))
      {
        this.engine.setState((byte)9);
      }

      break;
    case 50:
    case -1:
      if (this.selected > 0)
        this.selected -= 1;

      break;
    case 56:
    case -2:
      if (this.selected < this.items.length - 1)
        this.selected += 1;

      break;
    case -7:
      this.engine.exit();
    }
  }

  private void handleSettingsKey(int key)
  {
    switch (key)
    {
    case 52:
    case 53:
    case 54:
    case -6:
    case -5:
    case -4:
    case -3:
      // These keys only flip the label; the sound setting changes only when key -7 leaves the
      // screen.
      if (this.selected == 0)
      {
        if (this.items[0].endsWith(" Des"))
          this.items[0] = "Sonido           Act";
        else
          this.items[0] = "Sonido           Des";
      }
      break;
    case -1:
    case 50:
      if (this.selected > 0)
        this.selected -= 1;

      break;
    case -2:
    case 56:
      if (this.selected < this.items.length - 1)
        this.selected += 1;

      break;
    case -7:
      // Compares the label with the setting as it was on entry and changes the setting only when
      // they differ.
      boolean soundOn = SoundManager.isEnabled();
      if ((!soundOn) && (this.items[0].endsWith(" Act"))) {
        SoundManager.setEnabled(true);
      }
      else if ((soundOn) && (this.items[0].endsWith(" Des"))) {
        SoundManager.setEnabled(false);
      }

      switch (this.engine.getState()) {
      case 4:
        // Only the full settings screen starts the menu music, and only when sound was just
        // switched on; leaving the pause version returns to state 6 in silence.
        if ((!soundOn) && (this.items[0].endsWith(" Act"))) {
          SoundManager.play(0, false);
        }

        this.engine.setState((byte)3);

        break;
      case 5:
        this.engine.setState((byte)6);
      }
    }
  }

  private void handleNameKey(int key)
  {
    switch (key)
    {
    case -4:
    case 54:
      if (this.selected < this.nameChars.length - 1)
        this.selected += 1;

      break;
    case -3:
    case 52:
      if (this.selected > 0)
        this.selected -= 1;

      break;
    case -2:
    case 56:
      // Steps forward through the alphabet and wraps from index 36 back to 0.
      this.nameChars[this.selected] = (this.nameChars[this.selected] + 1) % "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789 ".length();

      break;
    case -1:
    case 50:
      // Adding length - 1 before the modulo steps back one without going negative, so index 0
      // becomes 36.
      this.nameChars[this.selected] = (this.nameChars[this.selected] + "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789 ".length() - 1) % "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789 ".length();

      break;
    case -6:
    case -5:
    case 53:
      String name = "";
      // Builds the five-character name from the chosen indices, spaces included.
      for (int pos = 0; pos < this.nameChars.length; pos++) {
        name = new StringBuffer().append(name).append("ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789 ".charAt(this.nameChars[pos])).toString();
      }

      this.items[this.newEntryIndex] = name;

      // The entry is recorded in the data before the high-score table is shown in state 7.
      this.data.addScore(name, Intro.level, Defaults.score);

      this.engine.setState((byte)7);
    default:
    }
  }

  private void handleHighScoreKey(int key)
  {
    switch (key)
    {
    case -6:
      this.data.saveScores();
    }

    // Any key exits, so this state does not wait for a choice.
    this.engine.exit();
  }

  public final void paintTitle(Graphics g, String title)
  {
    g.drawImage(4, 0, 20);

    // Centers the title in a 150-pixel band that starts at x 20; a title 90 pixels wide starts at
    // 20 + 30 = 50.
    int x = 20 + (150 - this.data.titleFont.stringWidth(title) >> 1);

    this.data.titleFont.drawString(g, x, 15, title);
  }

  private void paintScrollText(Graphics g, int x, int y, int width, int height, int lineGap)
  {
    // center short texts vertically
    if (this.visibleLines > this.items.length) {
      // With a 12-pixel font and a gap of 2, five lines take 70 pixels, so y moves down by (157 -
      // 70) >> 1 = 43.
      y += (height - this.items.length * (this.data.textFont.getHeight() + lineGap) >> 1);
    }
    // Draws the lines from selected up to visibleLines of them, stopping at the end of items.
    for (int line = this.selected; (line < this.selected + this.visibleLines) && (line < this.items.length); line++) {
      this.data.textFont.drawString(g, x, y + (line - this.selected) * (this.data.textFont.getHeight() + lineGap), this.items[line]);
    }

    if (this.selected > 0) {
      g.drawImageRegion(7, 223, 48, 13, 9, 0, 0);
    }
    // The down arrow appears only while handleInstructionKey still allows scrolling down.
    if (this.selected < this.items.length - this.visibleLines)
      g.drawImageRegion(7, 223, 211, 13, 9, -13, 0);
  }

  /**
   * A null label leaves that corner empty; the right label uses the same image drawn with
   * transform 1 at the right edge.
   */
  public static final void paintSoftKeys(Graphics g, String leftLabel, String rightLabel)
  {
    if (leftLabel != null) {
      g.resetClip();
      g.drawImage(2, 0, 240 - Sprites.heights[2]);

      // Centers the label inside a 12-pixel band that starts 2 pixels below the top of the
      // soft-key image.
      GameData.softKeyFont.drawString(g, 40, 240 - Sprites.heights[2] + 2 + (12 - GameData.softKeyFont.getHeight() >> 1), leftLabel, (byte)1);
    }

    if (rightLabel != null) {
      g.drawImageTransformed(2, 240 - Sprites.widths[2], 240 - Sprites.heights[2], 1);

      GameData.softKeyFont.drawString(g, 240 - Sprites.widths[2] + 48, 240 - Sprites.heights[2] + 2 + (12 - GameData.softKeyFont.getHeight() >> 1), rightLabel, (byte)1);
    }
  }
}
