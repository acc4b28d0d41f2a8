/*
 * Stand-in for the host game's producing room: its current industry, which may be null.
 */
package settlement.room.industry.module;

import settlement.entity.humanoid.Humanoid;
import settlement.room.main.RoomInstance;

public interface ROOM_PRODUCER_INSTANCE {
    Industry industry();

    /**
     * One worker's daily amount of the resource; the stand-in's plain rule is the recipe's rate.
     */
    default double productionRate(RoomInstance room, Humanoid humanoid, Industry industry, IndustryResource resource) {
        return resource.rate;
    }
}
