/*
 * Stand-in for the host game's trade prices: finds the partners that trade a resource with the
 * player, best price first, and the best price itself.
 */
package game.faction.trade;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import game.faction.Faction;
import init.resources.RESOURCE;
import snake2d.util.sets.ArrayList;
import snake2d.util.sets.LIST;

public final class PlayerPrices {
    public record TradeHolder(Faction faction, int price) {
    }

    private final List<Faction> partners;

    public PlayerPrices(Faction... partners) {
        this.partners = List.of(partners);
    }

    /**
     * The lowest price at which a partner sells the resource to the player; 0 when none does. The
     * stand-in's partners all trade with the one player.
     */
    public int getSellPriceBest(Faction player, RESOURCE res) {
        LIST<TradeHolder> sellers = getSellers(player, res);
        return sellers.size() == 0 ? 0 : sellers.get(0).price();
    }

    /**
     * The highest price a partner pays the player for the resource; 0 when none does.
     */
    public int getBuyPriceBest(Faction player, RESOURCE res) {
        LIST<TradeHolder> buyers = getBuyers(player, res);
        return buyers.size() == 0 ? 0 : buyers.get(0).price();
    }

    public LIST<TradeHolder> getSellers(Faction player, RESOURCE res) {
        return holders(res, f -> f.sells, Comparator.comparingInt(TradeHolder::price));
    }

    public LIST<TradeHolder> getBuyers(Faction player, RESOURCE res) {
        return holders(res, f -> f.buys, Comparator.comparingInt(TradeHolder::price).reversed());
    }

    private LIST<TradeHolder> holders(RESOURCE res, Function<Faction, Map<RESOURCE, Integer>> prices, Comparator<TradeHolder> bestFirst) {
        return new ArrayList<>(partners.stream()
                .filter(f -> prices.apply(f).containsKey(res))
                .map(f -> new TradeHolder(f, prices.apply(f).get(res)))
                .sorted(bestFirst)
                .toArray(TradeHolder[]::new));
    }
}
