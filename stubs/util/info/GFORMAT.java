/*
 * Stand-in for the host game's number formatting: at most two decimals, none when whole, and no
 * minus sign on zero.
 */
package util.info;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import util.gui.misc.GText;

public final class GFORMAT {
    private GFORMAT() {
    }

    public static GText f(GText text, double value) {
        return text.add(new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(value + 0.0));
    }
}
