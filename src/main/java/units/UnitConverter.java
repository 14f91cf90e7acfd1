/*
 * Parses weather text values to floats and falls back to a default the caller supplies.
 */
package units;

/**
 * Text to number conversions of the weather values.
 */
public class UnitConverter {

    /** The value as float, or def when it is empty or no number. */
    public static float toFloat(String value, float def) {
        if (value == null) {
            return def;
        }
        try {
            // Trimming first lets " 12.5 " parse to 12.5; an empty string or "abc" throws
            // NumberFormatException and yields def.
            return Float.parseFloat(value.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
