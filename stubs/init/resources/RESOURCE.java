/*
 * Stand-in for the host game's resource: a name and an icon.
 */
package init.resources;

import snake2d.util.sprite.SPRITE;

public final class RESOURCE {
    public final CharSequence name;
    private final SPRITE icon;

    public RESOURCE(CharSequence name, SPRITE icon) {
        this.name = name;
        this.icon = icon;
    }

    public SPRITE icon() {
        return icon;
    }
}
