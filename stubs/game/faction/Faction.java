/*
 * Stand-in for the host game's faction: a name and the prices at which it sells resources to the
 * player and buys them from the player.
 */
package game.faction;

import java.util.HashMap;
import java.util.Map;

import init.resources.RESOURCE;

public final class Faction {
    public final CharSequence name;
    public final Map<RESOURCE, Integer> sells = new HashMap<>();
    public final Map<RESOURCE, Integer> buys = new HashMap<>();

    public Faction(CharSequence name) {
        this.name = name;
    }
}
