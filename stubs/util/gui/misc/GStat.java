/*
 * Stand-in for the host game's stat: a text that is cleared and filled by update each time it is
 * drawn.
 */
package util.gui.misc;

import snake2d.SPRITE_RENDERER;
import snake2d.util.datatypes.DIR;
import snake2d.util.datatypes.RecFacade;
import snake2d.util.gui.Hoverable.HOVERABLE;

public abstract class GStat {
    private final GText text = new GText();

    public abstract void update(GText text);

    public void hoverInfoGet(GBox b) {
    }

    /**
     * A hoverable that draws this stat at its body's top left and takes its tooltip from
     * hoverInfoGet; the stand-in draws it the same whatever the side.
     */
    public HOVERABLE r(DIR dir) {
        RecFacade body = new RecFacade();
        return new HOVERABLE() {
            @Override
            public RecFacade body() {
                return body;
            }

            @Override
            public void render(SPRITE_RENDERER r, float ds) {
                text.clear();
                update(text);
                text.render(r, body.x1(), body.y1());
            }

            @Override
            public void hoverInfoGet(GBox b) {
                GStat.this.hoverInfoGet(b);
            }
        };
    }
}
