/*
 * Stand-in for the host game's hoverables: a drawable that takes hover at a point and fills a
 * tooltip.
 */
package snake2d.util.gui;

import snake2d.SPRITE_RENDERER;
import snake2d.util.datatypes.RecFacade;
import snake2d.util.gui.renderable.RENDEROBJ;
import snake2d.util.sprite.SPRITE;
import util.gui.misc.GBox;

public final class Hoverable {
    private Hoverable() {
    }

    public interface HOVERABLE extends RENDEROBJ {
        /**
         * True when the point is over this; a section then sends it the tooltip and clicks.
         */
        default boolean hover(int x, int y) {
            return body().holdsPoint(x, y);
        }

        default void hoverInfoGet(GBox b) {
        }

        /**
         * Draws a sprite at its body's top left.
         */
        class Sprite implements HOVERABLE {
            private final RecFacade body = new RecFacade();
            private final SPRITE sprite;

            public Sprite(SPRITE sprite) {
                this.sprite = sprite;
            }

            @Override
            public RecFacade body() {
                return body;
            }

            @Override
            public void render(SPRITE_RENDERER r, float ds) {
                sprite.render(r, body.x1(), body.y1());
            }
        }
    }
}
