/*
 * Stand-in for the host game's settlement: the import room's icon, the stockpiles' amounts and the
 * maintenance speed, which a caller sets.
 */
package settlement.main;

import java.util.HashMap;
import java.util.Map;

import init.resources.RESOURCE;
import snake2d.util.sprite.SPRITE;

public final class SETT {
    private static final Rooms ROOMS = new Rooms();
    private static final Maintenance MAINTENANCE = new Maintenance();

    private SETT() {
    }

    public static Rooms ROOMS() {
        return ROOMS;
    }

    public static Maintenance MAINTENANCE() {
        return MAINTENANCE;
    }

    public static final class Rooms {
        public final Import IMPORT = new Import();
        public final Stockpile STOCKPILE = new Stockpile();
    }

    public static final class Import {
        public final Icon icon = new Icon();
    }

    public static final class Icon {
        public final SPRITE medium = (r, x, y) -> r.sprite(x, y, "import");
    }

    public static final class Stockpile {
        private final Tally tally = new Tally();

        public Tally tally() {
            return tally;
        }
    }

    public static final class Tally {
        public final Map<RESOURCE, Integer> amounts = new HashMap<>();

        public int amountTotal(RESOURCE res) {
            return amounts.getOrDefault(res, 0);
        }
    }

    public static final class Maintenance {
        public double speed = 1;

        public double speed() {
            return speed;
        }
    }
}
