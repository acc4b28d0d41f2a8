/*
 * Stand-in for the host game's room-panel module: the game calls appendPanel when the player
 * selects a room of the module's blueprint.
 */
package view.sett.ui.room;

import settlement.room.main.RoomInstance;
import snake2d.util.gui.GuiSection;
import util.data.GETTER;

public abstract class UIRoomModule {
    public abstract void appendPanel(GuiSection section, GETTER<RoomInstance> getter, int x1, int y1);
}
