/*
 * Stand-in for the host game's renderer: collects each text and sprite drawn with its position,
 * so a caller can print the screen as text rows.
 */
package snake2d;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class SPRITE_RENDERER {
    /**
     * Pixels per printed character: a draw at x lands in column x / CHAR_WIDTH.
     */
    public static final int CHAR_WIDTH = 8;

    public record Draw(int x, int y, String text) {
    }

    private final List<Draw> draws = new ArrayList<>();

    public void text(int x, int y, CharSequence text) {
        draws.add(new Draw(x, y, text.toString()));
    }

    /**
     * A sprite draws as its name in brackets.
     */
    public void sprite(int x, int y, CharSequence name) {
        text(x, y, "[" + name + "]");
    }

    /**
     * Everything drawn so far, in drawing order.
     */
    public List<Draw> draws() {
        return draws;
    }

    /**
     * The first draw of exactly this text, or null.
     */
    public Draw find(String text) {
        return draws.stream().filter(d -> d.text().equals(text)).findFirst().orElse(null);
    }

    /**
     * One line for each drawn y, top to bottom; each text starts at its column, or one space after
     * the text before it when that one runs past.
     */
    @Override
    public String toString() {
        StringBuilder screen = new StringBuilder();
        StringBuilder line = new StringBuilder();
        Draw previous = null;
        for (Draw d : draws.stream().sorted(Comparator.comparingInt(Draw::y).thenComparingInt(Draw::x)).toList()) {
            if (previous != null && d.y() != previous.y()) {
                screen.append(line).append('\n');
                line.setLength(0);
            }
            int column = d.x() / CHAR_WIDTH;
            if (line.length() > 0 && line.length() >= column) {
                line.append(' ');
            }
            while (line.length() < column) {
                line.append(' ');
            }
            line.append(d.text());
            previous = d;
        }
        return screen.append(line).toString();
    }
}
