/*
 * Shows the ten-slot high score table from HighScores under a localized title. The constructor
 * builds each rank line and name once, and paint draws them row by row. A slot with a score of 0
 * or less shows dashes, an empty name and no icon. paint reads HighScores.scores again to decide
 * whether to draw the icon, so the text stays as it was when the menu was built.
 */
package dormerix.menu;

import javax.microedition.lcdui.Graphics;

import dormerix.core.HighScores;
import dormerix.game.Game;
import dormerix.game.TextRenderer;
import dormerix.graphics.Image;
import dormerix.graphics.ImageDrawer;
import dormerix.graphics.ImageLoader;
import dormerix.system.Settings;
import dormerix.system.SoftKeyIcons;

public final class HighScoreMenu extends BaseMenu {
  private Image icon = null;
  private String title = null;
  private String[] scoreLines = null;
  private String[] nameLines = null;

  public HighScoreMenu() {
    this.icon = ImageLoader.load("/menu/ac.png");
    this.drawBackground = false;
    this.title = Game.texts.getText(Settings.language, "TID_HIGHSCORE");
    this.scoreLines = new String[10];
    this.nameLines = new String[10];

    // Ranks start at 1: slot 0 with a score of 1200 becomes "1. 1200", and an empty slot 0 becomes
    // "1. ---".
    for(int i = 0; i < 10; ++i) {
      if (HighScores.scores[i] > 0) {
        this.scoreLines[i] = Game.font.prepareText("" + (i + 1) + ". " + HighScores.scores[i]);
        this.nameLines[i] = HighScores.names[i];
      } else {
        this.scoreLines[i] = Game.font.prepareText("" + (i + 1) + ". ---");
        this.nameLines[i] = "";
      }
    }

    this.setSoftKeys(null, null, SoftKeyIcons.back, SoftKeyIcons.backSelected);
  }

  public final void paint() {
    super.paint();
    // The title sits one line-height from the top; rows start at two line-heights and each row
    // moves down one line.
    TextRenderer.drawString(this.title, Game.screenWidth / 2, Game.font.getHeight(), Graphics.HCENTER | Graphics.TOP, 0);
    int y = 2 * Game.font.getHeight();

    for(int i = 0; i < 10; ++i) {
      // Names are right-aligned to the icon's left edge, and the icon is drawn to the right of
      // them, centred on the text line.
      int nameX = Game.screenWidth - this.icon.getWidth();
      TextRenderer.drawString(this.scoreLines[i], 1, y, Graphics.TOP | Graphics.LEFT, 0);
      TextRenderer.drawString(this.nameLines[i], nameX, y, Graphics.TOP | Graphics.RIGHT, 0);
      if (HighScores.scores[i] > 0) {
        ImageDrawer.drawImage(this.icon, nameX, y + Game.font.getHeight() / 2 - this.icon.getHeight() / 2, Graphics.TOP | Graphics.LEFT);
      }

      y += Game.font.getHeight();
    }

  }

  /**
   * Left empty, because all drawing is done in paint.
   */
  public final void paintContent() {
  }

  public final boolean onCancel() {
    // Closes only when there is a parent menu; otherwise cancel is reported as unhandled.
    if (this.parent != null) {
      this.closed = true;
      return true;
    } else {
      return false;
    }
  }

  public final boolean onConfirm() {
    return false;
  }
}
