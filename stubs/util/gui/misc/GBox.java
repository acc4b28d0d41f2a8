/*
 * Stand-in for the host game's tooltip box: collects its title, texts and line breaks into
 * printable text.
 */
package util.gui.misc;

public final class GBox {
    private final StringBuilder text = new StringBuilder();

    public void title(CharSequence title) {
        text.append(title).append('\n');
    }

    public void text(CharSequence text) {
        this.text.append(text);
    }

    public void NL() {
        NL(0);
    }

    /**
     * A break with space before the next line prints as an empty line.
     */
    public void NL(int space) {
        text.append(space > 0 ? "\n\n" : "\n");
    }

    @Override
    public String toString() {
        return text.toString();
    }
}
