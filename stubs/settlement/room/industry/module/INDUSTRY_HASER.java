/*
 * Stand-in for the host game's blueprint with industries.
 */
package settlement.room.industry.module;

import snake2d.util.sets.LIST;

public interface INDUSTRY_HASER {
    LIST<Industry> industries();
}
