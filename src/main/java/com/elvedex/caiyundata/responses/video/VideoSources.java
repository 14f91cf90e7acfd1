/*
 * Groups up to three forecast video links, keyed in JSON as videoHD, videoNormal and videoBack.
 * Each link is a VideoSource that holds a title and a URL.
 */
package com.elvedex.caiyundata.responses.video;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VideoSources implements Serializable {

  @SerializedName("videoHD")
  VideoSource videoHD;
  @SerializedName("videoNormal")
  VideoSource videoNormal;
  @SerializedName("videoBack")
  VideoSource videoBack;


  public VideoSource getBack() {
    return videoBack;
  }

  public VideoSource getHd() {
    return videoHD;
  }

  public VideoSource getNormal() {
    return videoNormal;
  }


  public void setBack(VideoSource back) {
    this.videoBack = back;
  }

  public void setHd(VideoSource hd) {
    this.videoHD = hd;
  }

  public void setNormal(VideoSource normal) {
    this.videoNormal = normal;
  }

  public static class VideoSource {

    /**
     * The initializer sets this default title when the constructor runs. Gson creates a class that
     * has no no-argument constructor without running it, so a parsed source keeps only the JSON
     * title.
     */
    @SerializedName("title")
    String title = "天气预报";
    @SerializedName("url")
    String url;

    public VideoSource(String url) {
      this.url = url;
    }

    public String getTitle() {
      return title;
    }

    public String getUrl() {
      return url;
    }

  }

}
