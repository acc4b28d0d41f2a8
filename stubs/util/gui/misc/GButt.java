/*
 * Stand-in for the host game's buttons: a panel button that draws its sprite, shows a set tooltip
 * and runs clickA when clicked.
 */
package util.gui.misc;

import snake2d.util.gui.Hoverable.HOVERABLE;
import snake2d.util.gui.clickable.CLICKABLE;
import snake2d.util.sprite.SPRITE;

public final class GButt {
    private GButt() {
    }

    public static class ButtPanel extends HOVERABLE.Sprite implements CLICKABLE {
        private CharSequence info;

        public ButtPanel(SPRITE sprite) {
            super(sprite);
        }

        public void hoverInfoSet(CharSequence info) {
            this.info = info;
        }

        protected void clickA() {
        }

        @Override
        public void hoverInfoGet(GBox b) {
            if (info != null) {
                b.text(info);
            }
        }

        @Override
        public void click() {
            clickA();
        }
    }
}
