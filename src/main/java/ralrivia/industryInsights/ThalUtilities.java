/*
 * Shared helpers of the module: which side of a trade or recipe a value is for, the best price the
 * player's trade partners offer for a resource, and rounding for display.
 */
package ralrivia.industryInsights;

import java.math.BigDecimal;
import java.math.RoundingMode;

import game.faction.FACTIONS;
import init.resources.RESOURCE;

final class ThalUtilities {
    /**
     * BUY is what the player pays to a partner, SELL what a partner pays the player.
     */
    enum TradeDirection {
        BUY, SELL
    }

    enum RecipeDirection {
        INPUT, OUTPUT
    }

    private ThalUtilities() {
    }

    /**
     * For BUY the lowest price at which a partner sells the resource, for SELL the highest price a
     * partner pays for it; 0 where no partner trades it.
     */
    static int bestPrice(RESOURCE resource, TradeDirection direction) {
        return direction == TradeDirection.BUY
                ? FACTIONS.tradeUtil().getSellPriceBest(FACTIONS.player(), resource)
                : FACTIONS.tradeUtil().getBuyPriceBest(FACTIONS.player(), resource);
    }

    /**
     * Rounds half up to the given number of decimals.
     */
    static double round(double value, int decimals) {
        return BigDecimal.valueOf(value).setScale(decimals, RoundingMode.HALF_UP).doubleValue();
    }
}
