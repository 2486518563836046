/*
 * Builds MovingSprite objects and keeps them in a public vector that callers read and walk
 * directly.
 */
package dormerix.core;

import java.util.Vector;
import dormerix.graphics.Image;
import dormerix.graphics.ImageLoader;

public final class SpriteList {
  public Vector sprites = new Vector();
  public float scale = 1.0F;
  public int limit = 800;

  /**
   * Note the parameter order, with height before width; each of the three paths goes straight to
   * ImageLoader.load, and the sprite stores whatever that call returns.
   */
  public final void addSprite(float x, float y, float height, float width, String framePath0, String framePath1, String framePath2, float speed, float direction) {
    MovingSprite sprite;
    (sprite = new MovingSprite()).x = x;
    sprite.y = y;
    sprite.height = height;
    sprite.width = width;
    sprite.speed = speed;
    sprite.direction = direction;
    sprite.frames = new Image[3];
    sprite.frames[0] = ImageLoader.load(framePath0);
    sprite.frames[1] = ImageLoader.load(framePath1);
    sprite.frames[2] = ImageLoader.load(framePath2);
    this.sprites.addElement(sprite);
  }
}
