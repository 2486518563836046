/*
 * Full-screen message menu that wraps its text into lines and centres them, with an image below.
 * The constructor loads frameCount images named imagePrefix plus the index plus ".png"; if any of
 * them is missing, it keeps only frame 0. paintContent draws the first frame and centres the text
 * and image together as one block.
 */
package dormerix.menu;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import dormerix.game.Game;
import dormerix.game.TextRenderer;
import dormerix.graphics.Image;
import dormerix.graphics.ImageDrawer;
import dormerix.graphics.ImageLoader;
import dormerix.system.SoftKeyIcons;

public class MessageMenu extends BaseMenu {
  private Vector lines = new Vector();
  private Image icon;
  private Image[] frames;
  private int frameIndex = 0;

  public MessageMenu(String title, String text, int style, String imagePrefix, int frameCount) {
    this.drawFrame = false;
    this.drawBackground = false;
    this.width = Game.screenWidth;
    this.height = Game.screenHeight;
    // Lines of the message are separated by '+'
    this.lines = TextRenderer.wrapText(text, "+", this.width, 0);
    this.setSoftKeys(SoftKeyIcons.ok, SoftKeyIcons.okSelected, SoftKeyIcons.cancel, SoftKeyIcons.cancelSelected);
    this.frames = new Image[frameCount];

    // Load errors are swallowed; a failure leaves the later slots null, which the check below
    // turns into the single-frame fallback.
    try {
      for(int i = 0; i < frameCount; ++i) {
        this.frames[i] = ImageLoader.load(imagePrefix + i + ".png");
      }
    } catch (Exception e) {
    }

    boolean allLoaded = true;

    for(int i = 0; i < frameCount; ++i) {
      if (this.frames[i] == null) {
        allLoaded = false;
        break;
      }
    }

    // Fall back to the first frame only when any frame is missing
    if (!allLoaded) {
      this.frames = new Image[1];
      this.frames[0] = ImageLoader.load(imagePrefix + "0.png");
    }
  }

  public final void onEnter() {
  }

  public final void paint() {
    // paint only clears the repaint flag; the drawing itself is done in paintContent.
    this.repaintNeeded = false;
  }

  public void paintContent() {
    if (this.frames != null) {
      // The icon is frame 0 each time this runs.
      this.icon = this.frames[0];
    }

    int lineHeight = Game.font.getHeight();
    // The text and image are centred as one block: a height of 320, 4 lines of 20 and an image 60
    // high give top = (320 - 80 - 60) / 2 = 90.
    int top = (this.height - lineHeight * this.lines.size() - (this.icon != null ? this.icon.getHeight() : 0)) / 2;
    int y = 0;

    for(int i = 0; i < this.lines.size(); ++i) {
      y = i * lineHeight + top;
      TextRenderer.drawString((String)this.lines.elementAt(i), this.width >> 1, y, Graphics.HCENTER | Graphics.TOP, 0);
    }

    if (this.icon != null) {
      // The image goes one line below the top of the last text line; with no lines, y stays 0 and
      // the image is drawn at one line-height.
      ImageDrawer.drawImage(this.icon, this.width >> 1, y + lineHeight, Graphics.HCENTER | Graphics.TOP);
    }
  }
}
