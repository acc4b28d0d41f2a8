/*
 * Table cell for the "Buy" and "Sell" columns: a button showing the best price for the slot's
 * resource in one trade direction; its tooltip names the partner that offers it.
 */
package ralrivia.industryInsights;

import java.util.function.Supplier;

import game.faction.FACTIONS;
import game.faction.trade.PlayerPrices;
import init.resources.RESOURCE;
import snake2d.util.sets.LIST;
import util.gui.misc.GBox;
import util.gui.misc.GButt;
import util.gui.misc.GText;
import util.info.GFORMAT;

final class BestTraderButton extends GButt.ButtPanel {
    private final Supplier<RESOURCE> resource;
    private final ThalUtilities.TradeDirection direction;

    BestTraderButton(Supplier<RESOURCE> resource, ThalUtilities.TradeDirection direction) {
        super((r, x1, y1) -> GFORMAT.f(new GText(), ThalUtilities.bestPrice(resource.get(), direction)).render(r, x1, y1));
        this.resource = resource;
        this.direction = direction;
    }

    /**
     * For BUY the partners that sell to the player, for SELL those that buy from the player, the
     * best price first, as bestPrice finds it.
     */
    @Override
    public void hoverInfoGet(GBox b) {
        RESOURCE res = resource.get();
        boolean buying = direction == ThalUtilities.TradeDirection.BUY;
        LIST<PlayerPrices.TradeHolder> partners = buying
                ? FACTIONS.tradeUtil().getSellers(FACTIONS.player(), res)
                : FACTIONS.tradeUtil().getBuyers(FACTIONS.player(), res);
        b.title(res.name);
        if (partners.size() == 0) {
            b.text(buying ? "No trade partner sells it." : "No trade partner buys it.");
        } else {
            PlayerPrices.TradeHolder best = partners.get(0);
            b.text(best.faction().name + (buying ? " sells it for " : " buys it for ") + best.price());
        }
    }
}
