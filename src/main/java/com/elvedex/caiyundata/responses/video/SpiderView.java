/*
 * Serializable holder filled by Gson from title, url and video_url, the last landing in the field
 * videoUrl.
 */
package com.elvedex.caiyundata.responses.video;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A video entry kept by GlobalCache (title, page and video URL).
 */
public class SpiderView implements Serializable {
    @SerializedName("title")
    private String title;
    @SerializedName("url")
    private String url;
    @SerializedName("video_url")
    private String videoUrl;
}
