/*
 * Table cell for the "Stockpile" column: a button with the slot's resource icon and how much of it
 * the settlement's stockpiles hold.
 */
package ralrivia.industryInsights;

import java.util.function.Supplier;

import init.resources.RESOURCE;
import settlement.main.SETT;
import util.gui.misc.GBox;
import util.gui.misc.GButt;

final class ThalResourceStockpileButton extends GButt.ButtPanel {
    private final Supplier<RESOURCE> resource;

    ThalResourceStockpileButton(Supplier<RESOURCE> resource) {
        super(ResourceRateCell.iconAndValue(resource, () -> (double) stored(resource.get())));
        this.resource = resource;
    }

    private static int stored(RESOURCE res) {
        return SETT.ROOMS().STOCKPILE.tally().amountTotal(res);
    }

    @Override
    public void hoverInfoGet(GBox b) {
        RESOURCE res = resource.get();
        b.title(res.name);
        b.text("In stockpiles: " + stored(res));
    }
}
