/*
 * Stand-in for the host game's industry: one recipe's inputs and outputs, either of which may be
 * null.
 */
package settlement.room.industry.module;

import snake2d.util.sets.LIST;

public final class Industry {
    private final LIST<IndustryResource> ins;
    private final LIST<IndustryResource> outs;

    public Industry(LIST<IndustryResource> ins, LIST<IndustryResource> outs) {
        this.ins = ins;
        this.outs = outs;
    }

    public LIST<IndustryResource> ins() {
        return ins;
    }

    public LIST<IndustryResource> outs() {
        return outs;
    }
}
