package aqi;

/**
 * One AQI reading (China standard) with its level: 0 优, 1 良, 2 轻度污染, 3 中度污染, 4 重度污染,
 * 5 严重污染.
 */
public class AqiLevel {
    private static final int[] UPPER = {50, 100, 150, 200, 300};
    private static final String[] LABELS = {"优", "良", "轻度污染", "中度污染", "重度污染", "严重污染"};

    private final int value;
    private final int level;

    public AqiLevel(int value) {
        this.value = value;
        int l = 0;
        while (l < UPPER.length && value > UPPER[l]) {
            l++;
        }
        this.level = l;
    }

    /**
     * @param chn the AQI text of the response; def is used when it is no number.
     */
    public static AqiLevel toAqiLevel(String chn, int def) {
        int value = def;
        try {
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
        return LABELS[level];
    }

    public int getColor() {
        return AqiLevels.toColor(level);
    }
}
