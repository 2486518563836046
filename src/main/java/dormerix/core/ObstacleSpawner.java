/*
 * Runs the scrolling obstacle field from a pool of reusable Sprite objects and a list of active
 * ones, with each new row placed above the last. reset or restart places a type-0 sprite at (240,
 * 0) and then generates rows. updateSprites recycles sprites that pass the screen bottom or take
 * three hits, and it generates another batch when the topmost sprite comes near the camera. All
 * state is static and shared, and the other methods need reset to have run first, because reset
 * creates both lists.
 */
package dormerix.core;

import java.util.Vector;
import dormerix.game.Game;
import dormerix.game.MathUtil;

public final class ObstacleSpawner {
  /**
   * Idle sprites kept for reuse; reset fills the pool to 300, and returned sprites are only
   * accepted while it holds fewer than 300.
   */
  private static Vector spritePool;
  /**
   * Active sprites in spawn order; each row is placed above the one before it, so later entries
   * have smaller y, which spriteAtY and the spawn check depend on.
   */
  private static Vector activeSprites;
  /**
   * The y where the next generated row starts; it becomes more negative with each batch.
   */
  private static float scrollY = -300.0F;
  /**
   * Vertical gap between rows; it grows by 0.08 per row and decides which generation phase
   * spawnRows uses.
   */
  private static float rowStep = 70.0F;
  /**
   * Countdown, in the units of updateSprites' delta, to the next spawn check.
   */
  private static int spawnTimer = 0;

  public static void reset() {
    spritePool = new Vector();

    for(int i = 0; i < 300; ++i) {
      Sprite sprite = new Sprite();
      spritePool.addElement(sprite);
    }

    activeSprites = new Vector();
    scrollY = -100.0F;
    rowStep = 50.0F;
    spawnTimer = 0;
    // The seed sprite is at y 0, and the first generated row starts 100 above it, at y -100.
    Sprite first = obtainSprite();
    first.setType(0);
    first.x = 240.0F;
    first.y = 0.0F;
    activeSprites.addElement(first);
    spawnRows();
  }

  /**
   * Takes the front pool entry, or allocates a new Sprite when the pool is empty, so a caller
   * always gets a sprite.
   */
  private static Sprite obtainSprite() {
    if (spritePool.size() > 0) {
      Sprite sprite = (Sprite)spritePool.elementAt(0);
      spritePool.removeElementAt(0);
      return sprite;
    } else {
      return new Sprite();
    }
  }

  // Adds 30 more rows above the last one; the mix of sprite types depends on the row spacing and the distance travelled.
  private static void spawnRows() {
    System.out.println("Generate...");
    float y = scrollY;

    for(int row = 0; row < 30; ++row) {
      Sprite sprite = obtainSprite();
      int type = 0;
      int roll;
      // Dense phase while rows are under 100 apart: one sprite per row, and the type mix widens as
      // Player.distance passes 3000 and then 8000; below 3000, a roll of 85 gives type 4 and a
      // roll of 50 matches no band and stays type 0.
      if (rowStep < 100.0F) {
        roll = MathUtil.randomInt(100);
        if (Player.distance < 3000) {
          if (roll > 80) {
            type = 4;
          } else if (roll > 60) {
            type = 1;
          } else if (roll > 59) {
            type = 2;
          }
        } else if (Player.distance >= 3000 && Player.distance < 8000) {
          if (roll > 90) {
            type = 4;
          } else if (roll > 60) {
            type = 1;
          } else if (roll > 50) {
            type = 6;
          } else if (roll > 45) {
            type = 2;
          }
        } else if (Player.distance >= 8000) {
          if (roll > 90) {
            type = 4;
          } else if (roll > 60) {
            type = 1;
          } else if (roll > 50) {
            type = 6;
          } else if (roll > 40) {
            type = 7;
          } else if (roll > 35) {
            type = 2;
          }
        }

        sprite.setType(type);
        sprite.y = y;
        sprite.x = 40.0F + (float)MathUtil.randomInt(400);
        activeSprites.addElement(sprite);
        // Type 2 rows do not widen the gap; at 0.08 per row, a gap that starts at 50 needs 625
        // growing rows to reach 100 and leave this phase.
        y -= rowStep;
        if (type != 2 && rowStep < 250.0F) {
          rowStep += 0.08F;
        }
      } else if (rowStep < 200.0F) {
        roll = MathUtil.randomInt(100);
        if (Player.distance < 12000) {
          if (roll < 20) {
            type = 4;
          } else if (roll >= 92) {
            type = 1;
          } else if (roll >= 73) {
            type = 2;
            y -= 40.0F;
          } else if (roll >= 70) {
            type = 5;
          } else if (roll >= 67) {
            type = 6;
          } else if (roll >= 65) {
            type = 7;
          }
        } else if (roll < 15) {
          type = 4;
        } else if (roll >= 95) {
          type = 1;
        } else if (roll >= 83) {
          type = 2;
          y -= 40.0F;
        } else if (roll >= 81) {
          type = 5;
        } else if (roll >= 78) {
          type = 6;
        } else if (roll >= 76) {
          type = 7;
        }

        sprite.setType(type);
        sprite.y = y;
        sprite.x = 40.0F + (float)MathUtil.randomInt(400);
        activeSprites.addElement(sprite);
        if (type != 2 && MathUtil.randomInt(100) > 70) {
          Sprite extra = obtainSprite();
          extra.setType(3);
          // The extra is placed 30 plus a random offset above the row's sprite.
          extra.y = y - 30.0F - (float)MathUtil.randomInt(30);
          extra.x = (float)MathUtil.randomInt(400);
          activeSprites.addElement(extra);
        }

        y -= rowStep;
        if (rowStep < 300.0F) {
          rowStep += 0.08F;
        }
      } else {
        roll = MathUtil.randomInt(100);
        if (roll < 15) {
          type = 4;
        } else if (roll >= 95) {
          type = 1;
        } else if (roll >= 83) {
          type = 2;
          y -= 40.0F;
        } else if (roll >= 81) {
          type = 5;
        } else if (roll >= 78) {
          type = 6;
        } else if (roll >= 77) {
          type = 7;
        }

        sprite.setType(type);
        sprite.y = y;
        sprite.x = 40.0F + (float)MathUtil.randomInt(400);
        activeSprites.addElement(sprite);
        if (type != 2 && MathUtil.randomInt(100) > 50) {
          Sprite extra = obtainSprite();
          extra.setType(3);
          extra.y = y - 50.0F - (float)MathUtil.randomInt(100);
          extra.x = (float)MathUtil.randomInt(400);
          activeSprites.addElement(extra);
        }

        y -= rowStep;
        if (rowStep < 250.0F) {
          rowStep += 0.08F;
        }
      }
    }

    System.out.println("-----------rowStep = " + rowStep);
    // The next batch continues from where this one stopped.
    scrollY = y;
  }

  /**
   * Sets every active sprite's state to -1 and its hit count to 0, but leaves all of them in the
   * active list.
   */
  public static void clearActive() {
    for(int i = activeSprites.size() - 1; i >= 0; --i) {
      Sprite sprite = (Sprite)activeSprites.elementAt(i);
      sprite.state = -1;
      sprite.hitCount = 0;
    }

  }

  /**
   * Works like reset but keeps the existing pool: active sprites go back to the pool, and any
   * beyond 300 are dropped; then the seed sprite and a new batch are placed the same way reset
   * places them.
   */
  public static void restart() {
    for(int i = activeSprites.size() - 1; i >= 0; --i) {
      Sprite sprite = (Sprite)activeSprites.elementAt(i);
      if (spritePool.size() < 300) {
        spritePool.addElement(sprite);
      }

      activeSprites.removeElementAt(i);
    }

    scrollY = -100.0F;
    rowStep = 50.0F;
    spawnTimer = 0;
    Sprite first = obtainSprite();
    first.setType(0);
    first.x = 240.0F;
    first.y = 0.0F;
    activeSprites.addElement(first);
    spawnTimer = 0;
    spawnRows();
  }

  /**
   * Returns the entry just before the first one, from index 1 on, whose y is at or above the query
   * in scroll terms; with y values 0, -50, -100 and a query of -60, index 2 matches first, so
   * index 1 (y -50) is returned.
   */
  public static Sprite spriteAtY(float y) {
    for(int i = 1; i < activeSprites.size(); ++i) {
      if (((Sprite)activeSprites.elementAt(i)).y <= y) {
        return (Sprite)activeSprites.elementAt(i - 1);
      }
    }

    // When nothing matched, the last sprite is returned if its y is at or beyond the query: with a
    // query of -200, the last sprite at -100 qualifies, and otherwise the result is null.
    if (((Sprite)activeSprites.elementAt(activeSprites.size() - 1)).y >= y) {
      return (Sprite)activeSprites.elementAt(activeSprites.size() - 1);
    } else {
      return null;
    }
  }

  /**
   * Scans from index 1, so the seed sprite is skipped, for a type 7 sprite within 100 of the point
   * on both axes, which makes the test area a 200 by 200 square.
   */
  public static boolean hasTargetNear(float x, float y) {
    for(int i = 1; i < activeSprites.size(); ++i) {
      Sprite sprite;
      if ((sprite = (Sprite)activeSprites.elementAt(i)).type == 7 && Math.abs(sprite.y - y) < 100.0F && Math.abs(sprite.x - x) < 100.0F) {
        return true;
      }
    }

    return false;
  }

  /**
   * Walks backward, so removing index i does not shift the lower indexes that are still to be
   * visited.
   */
  public static void updateSprites(int delta) {
    int count = activeSprites.size();

    for(int i = count - 1; i >= 0; --i) {
      Sprite sprite = (Sprite)activeSprites.elementAt(i);
      // Maps the sprite's top (y minus its height) to screen space: y 500, height 20, cameraY 300,
      // scale 2 and Camera.y 10 give 10 + 180 * 2 = 370.
      float offset = sprite.y - (float)sprite.getHeight() - GameState.cameraY;
      float screenY = Camera.y + offset * GameState.scale;
      // A sprite below the screen bottom or hit three times is removed instead of updated.
      if (screenY > (float)Game.screenHeight || sprite.hitCount >= 3) {
        if (spritePool.size() < 300) {
          spritePool.addElement(sprite);
        }

        activeSprites.removeElementAt(i);
      } else {
        sprite.update(delta);
      }
    }

    spawnTimer -= delta;
    // Runs at most once per 500 delta units; rows are only generated while GameState.running is
    // set, and only when the list is empty or the last-added sprite's y is within 1600 of cameraY.
    if (spawnTimer <= 0) {
      if (GameState.running) {
        count = activeSprites.size();
        if (count <= 0) {
          spawnRows();
        } else {
          Sprite last = (Sprite)activeSprites.elementAt(count - 1);
          if (last.y + 1600.0F > GameState.cameraY) {
            spawnRows();
          }
        }
      }

      spawnTimer = 500;
    }

  }

  /**
   * Paints in list order, so sprites added later, which are higher up, are drawn over earlier
   * ones.
   */
  public static void paintSprites() {
    int count = activeSprites.size();

    for(int i = 0; i < count; ++i) {
      ((Sprite)activeSprites.elementAt(i)).paint();
    }

  }
}
