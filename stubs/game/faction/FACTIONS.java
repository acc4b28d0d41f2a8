/*
 * Stand-in for the host game's factions: the player and the trade prices, which a caller sets.
 */
package game.faction;

import game.faction.trade.PlayerPrices;

public final class FACTIONS {
    public static Faction player = new Faction("Player");
    public static PlayerPrices tradeUtil = new PlayerPrices();

    private FACTIONS() {
    }

    public static Faction player() {
        return player;
    }

    public static PlayerPrices tradeUtil() {
        return tradeUtil;
    }
}
