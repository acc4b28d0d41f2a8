/*
 * Stand-in for the host game's text: a line that is built up and drawn where asked.
 */
package util.gui.misc;

import snake2d.SPRITE_RENDERER;
import snake2d.util.sprite.SPRITE;

public final class GText implements SPRITE {
    private final StringBuilder text = new StringBuilder();

    /**
     * Marks the text as a label; the stand-in draws labels like any text.
     */
    public GText lablify() {
        return this;
    }

    public GText add(CharSequence text) {
        this.text.append(text);
        return this;
    }

    public void clear() {
        text.setLength(0);
    }

    @Override
    public void render(SPRITE_RENDERER r, int x1, int y1) {
        r.text(x1, y1, text);
    }

    @Override
    public String toString() {
        return text.toString();
    }
}
