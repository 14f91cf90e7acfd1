/*
 * Gson model of a radar frame list: a status and a list of images, each Image pairing a time
 * string with an image URL.
 */
package radar;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Radar image list: one entry per frame (time and image URL).
 */
public class RadarResponse implements Serializable {
    @SerializedName("status")
    private String status;
    @SerializedName("images")
    private List<Image> images;

    public static class Image implements Serializable {
        @SerializedName("time")
        private String time;
        @SerializedName("url")
        private String url;

        public String getTime() {
            return time;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * Returns null when the JSON has no images key, since the field has no default.
     */
    public List<Image> getImages() {
        return images;
    }
}
