/*
 * Stand-in for the host game's industry room: a room with a current industry that the player can
 * change.
 */
package settlement.room.industry.module;

import settlement.room.main.RoomBlueprint;
import settlement.room.main.RoomInstance;

public final class IndustryRoom extends RoomInstance implements ROOM_PRODUCER_INSTANCE {
    public Industry industry;

    public IndustryRoom(RoomBlueprint blueprint, Industry industry) {
        super(blueprint);
        this.industry = industry;
    }

    @Override
    public Industry industry() {
        return industry;
    }
}
