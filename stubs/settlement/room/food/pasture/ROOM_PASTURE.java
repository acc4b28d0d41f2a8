/*
 * Stand-in for the host game's pasture blueprint.
 */
package settlement.room.food.pasture;

import settlement.room.industry.module.Industry;
import settlement.room.industry.module.IndustryBlueprint;

public final class ROOM_PASTURE extends IndustryBlueprint {
    public ROOM_PASTURE(String key, Industry... industries) {
        super(key, industries);
    }
}
