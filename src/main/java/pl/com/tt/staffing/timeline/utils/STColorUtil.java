package pl.com.tt.staffing.timeline.utils;

import java.awt.Color;
import java.util.Objects;

/**
 * Colour and markup helpers for activity labels and audit texts.
 */
public final class STColorUtil {

    private STColorUtil() {
    }

    /**
     * Parses a "#rrggbb" colour.
     */
    public static Color hex2Rgb(String hexColor) {
        return Color.decode(hexColor);
    }

    /**
     * White on a dark background, black on a light one. Darkness is 1 minus the weighted
     * luminance (0.299 R + 0.587 G + 0.114 B) / 255; above 0.5 counts as dark.
     */
    public static String getMostReadableFontColor(String hexBackgroundColor) {
        Color background = hex2Rgb(hexBackgroundColor);
        // For "#336699": 0.299*51 + 0.587*102 + 0.114*153 = 92.6, and 1 - 92.6/255 is about 0.64,
        // so the font is white.
        double darkness = 1 - (0.299 * background.getRed() + 0.587 * background.getGreen() + 0.114 * background.getBlue()) / 255;
        return darkness > 0.5 ? "#ffffff" : "#000000";
    }

    /**
     * The new value, in bold when it differs from the old one.
     */
    public static String markUpdatedParam(String oldValue, String newValue) {
        // Two nulls count as equal and give null. A null new value next to an old one gives
        // "<b>null</b>".
        return Objects.equals(oldValue, newValue) ? newValue : "<b>" + newValue + "</b>";
    }
}
