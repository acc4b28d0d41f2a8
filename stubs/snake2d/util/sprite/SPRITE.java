/*
 * Stand-in for the host game's sprite: anything that draws itself at a point.
 */
package snake2d.util.sprite;

import snake2d.SPRITE_RENDERER;

public interface SPRITE {
    void render(SPRITE_RENDERER r, int x1, int y1);
}
