/*
 * Stand-in for the host game's room degrader: a base rate and the amounts of the resources that
 * maintenance uses.
 */
package settlement.maintenance;

import init.resources.RESOURCE;

public final class ROOM_DEGRADER {
    private final double base;
    private final RESOURCE[] res;
    private final int[] amounts;

    public ROOM_DEGRADER(double base, RESOURCE[] res, int[] amounts) {
        this.base = base;
        this.res = res;
        this.amounts = amounts;
    }

    public int resSize() {
        return res.length;
    }

    public RESOURCE res(int i) {
        return res[i];
    }

    public int resAmount(int i) {
        return amounts[i];
    }

    public double base() {
        return base;
    }

    /**
     * Daily use of one resource, the stand-in's rule: boost * base * (1 + isolation) * amount.
     */
    public static double rateResource(double boost, double base, double isolation, int amount) {
        return boost * base * (1 + isolation) * amount;
    }
}
