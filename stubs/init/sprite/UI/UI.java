/*
 * Stand-in for the host game's UI sprites: the small and medium icons that the project draws, each
 * drawn as its name.
 */
package init.sprite.UI;

import snake2d.util.sprite.SPRITE;

public final class UI {
    private static final Icons ICONS = new Icons();

    private UI() {
    }

    public static Icons icons() {
        return ICONS;
    }

    public static final class Icons {
        public final Small s = new Small();
        public final Medium m = new Medium();
    }

    public static final class Small {
        public final SPRITE degrade = (r, x, y) -> r.sprite(x, y, "degrade");
    }

    public static final class Medium {
        public final SPRITE capitol = (r, x, y) -> r.sprite(x, y, "capitol");
        public final SPRITE shrink = (r, x, y) -> r.sprite(x, y, "shrink");
        public final SPRITE expand = (r, x, y) -> r.sprite(x, y, "expand");
    }
}
