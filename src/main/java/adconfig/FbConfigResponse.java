/*
 * Holds the "fb" switches as Gson maps them from JSON, with @SerializedName giving the snake_case
 * keys. Getters only read; nothing is set after parsing. Numbers are boxed Double and flags are
 * String, so a key missing from the response stays null, and callers must check for null before
 * unboxing or comparing.
 */
package adconfig;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Switches of the app ("fb" config): ad on/off flags ("open"/"close"), display scales and the
 * typhoon page URL.
 */
public class FbConfigResponse implements Serializable {
    @SerializedName("typhoon_url")
    private String typhoonUrl;
    /**
     * A missing display_scale is null, not 0, so unboxing it directly throws NullPointerException;
     * the same holds for the other Double fields.
     */
    @SerializedName("display_scale")
    private Double displayScale;
    @SerializedName("location_scale")
    private Double locationScale;
    @SerializedName("ad_scale")
    private Double adScale;
    @SerializedName("bd_news_weight")
    private Double bdNewsWeight;
    /**
     * Flags are kept as raw strings with no parsing here, so an unexpected value reaches callers
     * unchanged.
     */
    @SerializedName("trial_ad")
    private String trialAd;
    @SerializedName("flash_ad")
    private String flashAd;
    @SerializedName("custom_flash_ad")
    private String customFlashAd;
    @SerializedName("search")
    private String search;
    @SerializedName("home_ad")
    private String homeAd;
    @SerializedName("special_region_ad")
    private String specialRegionAd;
    @SerializedName("region_ad")
    private String regionAd;
    @SerializedName("ad_status")
    private String adStatus;
    @SerializedName("reward_ad")
    private String rewardAd;
    @SerializedName("new_insert_ad")
    private String newInsertAd;
    @SerializedName("status")
    private String status;

    public String getTyphoonUrl() {
        return typhoonUrl;
    }

    public Double getDisplayScale() {
        return displayScale;
    }

    public Double getLocationScale() {
        return locationScale;
    }

    public Double getAdScale() {
        return adScale;
    }

    public String getTrialAd() {
        return trialAd;
    }

    public String getFlashAd() {
        return flashAd;
    }

    public String getCustomFlashAd() {
        return customFlashAd;
    }

    public String getSearch() {
        return search;
    }

    public String getHomeAd() {
        return homeAd;
    }

    public String getSpecialRegionAd() {
        return specialRegionAd;
    }

    public String getRegionAd() {
        return regionAd;
    }

    public String getAdStatus() {
        return adStatus;
    }

    public String getRewardAd() {
        return rewardAd;
    }

    public String getNewInsertAd() {
        return newInsertAd;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Like the scale getters, this returns null when bd_news_weight is absent from the response.
     */
    public Double getBdNewsWeight() {
        return bdNewsWeight;
    }
}
