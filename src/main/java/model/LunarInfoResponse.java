/*
 * Gson model of the lunar service's reply: lunarList carries one LunarInfo per requested day, each
 * with its epoch-millisecond time, lunar date text and stems-and-branches text, all read through
 * plain getters.
 */
package model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the lunar service: one entry per day asked for.
 */
public class LunarInfoResponse implements Serializable {
    @SerializedName("lunarList")
    private List<LunarInfo> lunarList;

    /**
     * Returns null when the reply has no lunarList key, since the field has no initial value.
     */
    public List<LunarInfo> getLunarList() {
        return lunarList;
    }

    public static class LunarInfo implements Serializable {
        /** The day, milliseconds since the epoch. */
        @SerializedName("time")
        private long time;
        /** Lunar date, e.g. "十月廿六". */
        @SerializedName("lunar")
        private String lunar;
        /** Year, month and day in stems and branches, e.g. "乙巳年 戊子月 丙寅日". */
        @SerializedName("ganzhi")
        private String ganzhi;

        public long getTime() {
            return time;
        }

        public String getLunar() {
            return lunar;
        }

        public String getGanzhi() {
            return ganzhi;
        }
    }
}
