/*
 * Stand-in for the host game's recipe entry: a resource and its rate per worker per day.
 */
package settlement.room.industry.module;

import init.resources.RESOURCE;

public final class IndustryResource {
    public final RESOURCE resource;
    public final double rate;

    public IndustryResource(RESOURCE resource, double rate) {
        this.resource = resource;
        this.rate = rate;
    }
}
