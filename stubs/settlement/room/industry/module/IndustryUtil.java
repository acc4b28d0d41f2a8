/*
 * Stand-in for the host game's industry rates: the stand-in's plain rule is the recipe's own rate
 * per worker per day, with no room bonus.
 */
package settlement.room.industry.module;

import settlement.room.main.RoomInstance;

public final class IndustryUtil {
    private IndustryUtil() {
    }

    public static double calcProductionRate(double rate, Industry industry, RoomInstance room) {
        return rate;
    }

    public static double calcConsumptionRate(double rate, RoomInstance room, Industry industry) {
        return rate;
    }
}
