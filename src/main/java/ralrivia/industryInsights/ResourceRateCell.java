/*
 * Table cell showing a slot's resource icon and a value beside it, such as the per-worker rate,
 * both read each time the cell is drawn.
 */
package ralrivia.industryInsights;

import java.util.function.Supplier;

import init.resources.RESOURCE;
import snake2d.util.gui.Hoverable.HOVERABLE;
import snake2d.util.sprite.SPRITE;
import util.gui.misc.GText;
import util.info.GFORMAT;

class ResourceRateCell extends HOVERABLE.Sprite {
    /**
     * Room the icon takes before the value.
     */
    private static final int ICON_WIDTH = 24;

    ResourceRateCell(Supplier<RESOURCE> resource, Supplier<Double> rate) {
        super(iconAndValue(resource, rate));
    }

    /**
     * A sprite that draws the supplied resource's icon and, beside it, the supplied value formatted
     * with GFORMAT.
     */
    static SPRITE iconAndValue(Supplier<RESOURCE> resource, Supplier<Double> value) {
        return (r, x1, y1) -> {
            resource.get().icon().render(r, x1, y1);
            GText text = new GText();
            GFORMAT.f(text, value.get());
            text.render(r, x1 + ICON_WIDTH, y1);
        };
    }
}
