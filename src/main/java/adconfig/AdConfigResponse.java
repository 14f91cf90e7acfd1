package adconfig;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Ad configuration of one app flavour: which ad source serves each position.
 */
public class AdConfigResponse implements Serializable {
    @SerializedName("version")
    private int version;
    @SerializedName("items")
    private List<AdItem> items;

    public static class AdItem implements Serializable {
        @SerializedName("pos")
        private String pos;
        @SerializedName("source")
        private String source;
        @SerializedName("code_id")
        private String codeId;
        @SerializedName("open")
        private boolean open;
    }
}
