/*
 * Stand-in for the host game's farm blueprint.
 */
package settlement.room.food.farm;

import settlement.room.industry.module.Industry;
import settlement.room.industry.module.IndustryBlueprint;

public final class ROOM_FARM extends IndustryBlueprint {
    public ROOM_FARM(String key, Industry... industries) {
        super(key, industries);
    }
}
