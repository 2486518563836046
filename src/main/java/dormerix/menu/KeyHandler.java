/*
 * Turns digit key presses into a three-digit debug code, runs that code on '#', and draws the
 * optional FPS readout. pressedCode and digitCount are static and persist between calls, so digits
 * typed in separate presses combine into one code.
 */
package dormerix.menu;

import javax.microedition.lcdui.Graphics;

import dormerix.core.AchievementStore;
import dormerix.core.HighScores;
import dormerix.game.Game;
import dormerix.game.TextRenderer;
import dormerix.graphics.ImageDrawer;

public final class KeyHandler {
  private static int pressedCode;
  private static int digitCount = 0;
  private static boolean showFps = false;
  private static boolean showMemory = false;

  // Debug codes: three digits are collected, '#' runs the code and '*' clears it.
  public static void handleKey(int key) {
    int code;
    switch(key) {
    case 35:
      // Key 35 is '#': code 100 resets the high scores, codes 200 to 225 unlock achievement code
      // minus 200, 998 toggles showMemory and 999 toggles showFps; codes 101, 103 and 104 do
      // nothing, and the code is not cleared after it runs.
      if ((code = pressedCode) == 100) {
        HighScores.reset();
      } else if (code != 101 && code != 103 && code != 104) {
        if (code >= 200 && code <= 225) {
          AchievementStore.unlock(code - 200);
          return;
        }

        if (code == 998) {
          showMemory = !showMemory;
          return;
        }

        if (code == 999) {
          showFps = !showFps;
        }
      }
      break;
    case 42:
      pressedCode = 0;
      digitCount = 0;
      break;
    case 48:
    case 49:
    case 50:
    case 51:
    case 52:
    case 53:
    case 54:
    case 55:
    case 56:
    case 57:
      // Key codes 48 to 57 are the ASCII digits, so key 55 gives 7; typing 2, 0, 5 builds 200 + 0
      // + 5 = 205, and a fourth digit starts a new code.
      code = key - 48;
      if (digitCount == 3) {
        pressedCode = 0;
        digitCount = 0;
      }

      if (digitCount == 0) {
        pressedCode += 100 * code;
      }

      if (digitCount == 1) {
        pressedCode += 10 * code;
      }

      if (digitCount == 2) {
        pressedCode += code;
      }

      ++digitCount;
      break;
    default:
      break;
    }

  }

  public static void drawDebugInfo() {
    if (showFps) {
      ImageDrawer.setColor(16740464);
      // The FPS text is anchored to the bottom-left corner of the screen.
      TextRenderer.drawString(Game.font.prepareText("FPS: " + Game.fps), 0, Game.screenHeight, Graphics.BOTTOM | Graphics.LEFT, 0);
    }

    if (showMemory) {
      Runtime.getRuntime().freeMemory();
      Runtime.getRuntime().totalMemory();
      int width = Game.screenWidth;
    }

  }
}
