/*
 * Stand-in for the host game's room: its blueprint, centre tile, degrader, isolation and
 * employees, which a caller sets.
 */
package settlement.room.main;

import settlement.maintenance.ROOM_DEGRADER;

public class RoomInstance {
    public final RoomBlueprint blueprint;
    public final Employees employees = new Employees();
    public int mX;
    public int mY;
    public ROOM_DEGRADER degrader;
    public double isolation;

    public RoomInstance(RoomBlueprint blueprint) {
        this.blueprint = blueprint;
    }

    public static final class Employees {
        public int employed;
        public int target;

        public int employed() {
            return employed;
        }

        public int target() {
            return target;
        }
    }

    public RoomBlueprint blueprintI() {
        return blueprint;
    }

    public int mX() {
        return mX;
    }

    public int mY() {
        return mY;
    }

    /**
     * The stand-in's room has one degrader and one isolation, whatever its tile.
     */
    public ROOM_DEGRADER degrader(int tx, int ty) {
        return degrader;
    }

    public double isolation(int tx, int ty) {
        return isolation;
    }

    public Employees employees() {
        return employees;
    }
}
