/*
 * Stand-in for the host game's header: one line of text, its body as wide as the text.
 */
package util.gui.misc;

import snake2d.SPRITE_RENDERER;
import snake2d.util.datatypes.RecFacade;
import snake2d.util.gui.renderable.RENDEROBJ;

public final class GHeader implements RENDEROBJ {
    private final RecFacade body = new RecFacade();
    private final CharSequence text;

    public GHeader(CharSequence text) {
        this.text = text;
        body.setWidth(text.length() * SPRITE_RENDERER.CHAR_WIDTH);
        body.setHeight(2 * SPRITE_RENDERER.CHAR_WIDTH);
    }

    @Override
    public RecFacade body() {
        return body;
    }

    @Override
    public void render(SPRITE_RENDERER r, float ds) {
        r.text(body.x1(), body.y1(), text);
    }
}
