/*
 * Stand-in for the host game's blueprint of an industry room: a key and its industries.
 */
package settlement.room.industry.module;

import settlement.room.main.RoomBlueprint;
import snake2d.util.sets.ArrayList;
import snake2d.util.sets.LIST;

public class IndustryBlueprint extends RoomBlueprint implements INDUSTRY_HASER {
    private final LIST<Industry> industries;

    public IndustryBlueprint(String key, Industry... industries) {
        super(key);
        this.industries = new ArrayList<>(industries);
    }

    @Override
    public LIST<Industry> industries() {
        return industries;
    }
}
