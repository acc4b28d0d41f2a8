/*
 * Stand-in for the host game's section: keeps its children, grows its body to hold them, moves them
 * with its body, and passes drawing, hover, the tooltip and clicks on to them.
 */
package snake2d.util.gui;

import java.util.ArrayList;
import java.util.List;

import snake2d.SPRITE_RENDERER;
import snake2d.util.datatypes.DIR;
import snake2d.util.datatypes.RecFacade;
import snake2d.util.gui.Hoverable.HOVERABLE;
import snake2d.util.gui.clickable.CLICKABLE;
import snake2d.util.gui.renderable.RENDEROBJ;
import util.gui.misc.GBox;

public class GuiSection implements CLICKABLE {
    private final List<RENDEROBJ> children = new ArrayList<>();
    private HOVERABLE hovered;
    private final RecFacade body = new RecFacade() {
        @Override
        public void moveX1Y1(double x1, double y1) {
            int dx = (int) x1 - x1();
            int dy = (int) y1 - y1();
            super.moveX1Y1(x1, y1);
            for (RENDEROBJ child : children) {
                child.body().moveX1Y1(child.body().x1() + dx, child.body().y1() + dy);
            }
        }
    };

    @Override
    public RecFacade body() {
        return body;
    }

    public void add(RENDEROBJ obj) {
        body.unite(obj.body());
        children.add(obj);
    }

    /**
     * Puts obj margin apart beside the body on the side dir, lined up with the body's left or top
     * edge, and adds it.
     */
    public void addRelBody(int margin, DIR dir, RENDEROBJ obj) {
        RecFacade o = obj.body();
        switch (dir) {
            case N -> o.moveX1Y1(body.x1(), body.y1() - margin - o.height());
            case S -> o.moveX1Y1(body.x1(), body.y2() + margin);
            case E -> o.moveX1Y1(body.x2() + margin, body.y1());
        }
        add(obj);
    }

    @Override
    public void render(SPRITE_RENDERER r, float ds) {
        for (RENDEROBJ child : children) {
            if (child.visableIs()) {
                child.render(r, ds);
            }
        }
    }

    /**
     * Remembers the last added hoverable child under the point, for the tooltip and a click.
     */
    @Override
    public boolean hover(int x, int y) {
        hovered = null;
        for (int i = children.size() - 1; i >= 0 && hovered == null; i--) {
            if (children.get(i) instanceof HOVERABLE h && h.hover(x, y)) {
                hovered = h;
            }
        }
        return hovered != null;
    }

    @Override
    public void hoverInfoGet(GBox b) {
        if (hovered != null) {
            hovered.hoverInfoGet(b);
        }
    }

    @Override
    public void click() {
        if (hovered instanceof CLICKABLE c) {
            c.click();
        }
    }
}
