/*
 * Stand-in for the host game's drawable: what a section holds and draws.
 */
package snake2d.util.gui.renderable;

import snake2d.SPRITE_RENDERER;
import snake2d.util.datatypes.RecFacade;

public interface RENDEROBJ {
    RecFacade body();

    void render(SPRITE_RENDERER r, float ds);

    /**
     * A section skips drawing this while it is false.
     */
    default boolean visableIs() {
        return true;
    }
}
