/*
 * Wraps an AQI value and computes its 0..5 level once, in the constructor, through AqiLevels. The
 * label and colour are looked up from that class on every call.
 */
package aqi;

/**
 * One AQI reading (China standard) with its level: 0 优, 1 良, 2 轻度污染, 3 中度污染, 4 重度污染,
 * 5 严重污染.
 */
public class AqiLevel {

    private final int value;
    private final int level;

    public AqiLevel(int value) {
        this.value = value;
        this.level = AqiLevels.getLevel(value);
    }

    /**
     * @param chn the AQI text of the response; def is used when it is no number.
     */
    public static AqiLevel toAqiLevel(String chn, int def) {
        int value = def;
        try {
            // Null or non-numeric text throws and falls back to def; "75.6" rounds to 76, and
            // Math.round's long result is narrowed to int.
            value = (int) Math.round(Double.parseDouble(chn.trim()));
        } catch (Exception e) {
            value = def;
        }
        return new AqiLevel(value);
    }

    public int getValue() {
        return value;
    }

    public int getLevel() {
        return level;
    }

    public String getLabel() {
        return AqiLevels.getLabel(value, false);
    }

    public int getColor() {
        return AqiLevels.toColor(level);
    }
}
