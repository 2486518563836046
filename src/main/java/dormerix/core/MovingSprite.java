/*
 * Moves a sprite sideways, turns it around at the edges of a 480-wide area, and then passes it to
 * SpriteDrawer with the caller's offset.
 */
package dormerix.core;

import dormerix.game.Game;
import dormerix.graphics.Image;

public final class MovingSprite {
  public float x;
  public float y;
  public float width;
  public float height;
  public float speed = 0.0F;
  public float direction = 1.0F;
  public Image[] frames;

  public final void move(float offset) {
    // Speed is scaled by Game.frameDelta / 1000, so a speed of 100 with a frameDelta of 20 moves
    // the sprite 2 units in the current direction.
    this.x += this.direction * this.speed * Game.frameDelta / 1000.0F;
    // Bounce between the left edge and the right edge of the 480 wide area
    if (this.x < 0.0F && this.direction < 0.0F) {
      // The sprite is put back one unit inside the edge and its direction flips, so the next frame
      // moves it away from the edge.
      this.x = 1.0F;
      this.direction = 1.0F;
    } else if (this.x > 480.0F - this.height && this.direction > 0.0F) {
      this.x = 480.0F - this.height - 1.0F;
      this.direction = -1.0F;
    }

    SpriteDrawer.draw(this, offset);
  }
}
