/*
 * Stand-in for the host game's room blueprint: a room type and its key.
 */
package settlement.room.main;

public class RoomBlueprint {
    public final String key;

    public RoomBlueprint(String key) {
        this.key = key;
    }
}
