/*
 * Holds one table cell in a section and hides it while its visibility supplier says false: then
 * the cell is neither drawn, nor hovered, nor clicked. Otherwise everything passes to the cell.
 */
package ralrivia.industryInsights;

import java.util.function.Supplier;

import snake2d.SPRITE_RENDERER;
import snake2d.util.datatypes.RecFacade;
import snake2d.util.gui.Hoverable.HOVERABLE;
import snake2d.util.gui.clickable.CLICKABLE;
import snake2d.util.gui.renderable.RENDEROBJ;
import util.gui.misc.GBox;

final class VisibilityWrapper implements CLICKABLE {
    private final RENDEROBJ cell;
    private final Supplier<Boolean> visible;

    VisibilityWrapper(RENDEROBJ cell, Supplier<Boolean> visible) {
        this.cell = cell;
        this.visible = visible;
    }

    /**
     * The cell's own body, so moving the section moves the cell.
     */
    @Override
    public RecFacade body() {
        return cell.body();
    }

    /**
     * Read on every call, so the cell follows the selected room. The section skips drawing while
     * this is false.
     */
    @Override
    public boolean visableIs() {
        return visible.get() && cell.visableIs();
    }

    @Override
    public void render(SPRITE_RENDERER r, float ds) {
        cell.render(r, ds);
    }

    @Override
    public boolean hover(int x, int y) {
        return visableIs() && cell instanceof HOVERABLE hoverable && hoverable.hover(x, y);
    }

    @Override
    public void hoverInfoGet(GBox b) {
        if (visableIs() && cell instanceof HOVERABLE hoverable) {
            hoverable.hoverInfoGet(b);
        }
    }

    @Override
    public void click() {
        if (visableIs() && cell instanceof CLICKABLE clickable) {
            clickable.click();
        }
    }
}
