/*
 * Scene contract: int-returning load, update by elapsed ms, render, and key and pointer fallbacks.
 */
package dormerix.scene;

import dormerix.game.PointerEvent;

public abstract class GameScene {
    public abstract int load();

    public abstract void update(int ms);

    public abstract void render();

    public abstract void onUnhandledKey();

    public abstract void onPointer(PointerEvent event);
}
