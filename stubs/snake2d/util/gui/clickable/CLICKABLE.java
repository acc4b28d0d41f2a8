/*
 * Stand-in for the host game's clickable: a hoverable that takes a click.
 */
package snake2d.util.gui.clickable;

import snake2d.util.gui.Hoverable.HOVERABLE;

public interface CLICKABLE extends HOVERABLE {
    void click();
}
