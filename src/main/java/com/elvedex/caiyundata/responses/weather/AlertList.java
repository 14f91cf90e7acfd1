/*
 * Models a list of weather alerts as Gson reads it from JSON: one status string for the whole list
 * and a content array whose elements become Alert objects. Each Alert is a flat set of strings
 * describing where the alert applies (province, city, county, adcode, regionId, location, latlon),
 * what it says (title, description, code, source) and its state (status, request_status,
 * pubtimestamp). The accessors only read and write fields, with no checks or conversions.
 */
package com.elvedex.caiyundata.responses.weather;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * content is null, not empty, when the JSON lacks the content key. An empty JSON array gives an
 * empty list.
 */
public class AlertList implements Serializable {

  @SerializedName("status")
  private String status;
  @SerializedName("content")
  private List<Alert> content;

  public List<Alert> getContent() {
    return content;
  }

  public String getStatus() {
    return status;
  }

  public void setContent(List<Alert> content) {
    this.content = content;
  }

  public void setStatus(String status) {
    this.status = status;
  }


  /**
   * Alert keeps every value, including the timestamp and coordinates, as the string that was sent.
   * Any conversion to numbers or times must be done by whoever reads it.
   */
  public static class Alert implements Serializable {

    @SerializedName("province")
    private String province;
    /**
     * This status belongs to one alert and is separate from both AlertList's status and
     * request_status.
     */
    @SerializedName("status")
    private String status;
    @SerializedName("code")
    private String code;
    @SerializedName("description")
    private String description;
    /**
     * Because pubtimestamp is a String field, Gson also accepts a numeric JSON value here and
     * stores it as its text.
     */
    @SerializedName("pubtimestamp")
    private String pubtimestamp;
    @SerializedName("city")
    private String city;
    @SerializedName("adcode")
    private String adcode;
    @SerializedName("regionId")
    private String regionId;
    @SerializedName("county")
    private String county;
    @SerializedName("alertId")
    private String alertId;
    @SerializedName("request_status")
    private String requestStatus;
    @SerializedName("source")
    private String source;
    @SerializedName("title")
    private String title;
    @SerializedName("location")
    private String location;
    /**
     * latlon holds the coordinates as a list of strings, and its order and length are exactly as
     * given in the JSON.
     */
    @SerializedName("latlon")
    private List<String> latlon;


    public String getRegionId() {
      return regionId;
    }

    public String getRequestStatus() {
      return requestStatus;
    }

    public String getSource() {
      return source;
    }

    public String getStatus() {
      return status;
    }

    public String getTitle() {
      return title;
    }

    public void setAdcode(String adcode) {
      this.adcode = adcode;
    }

    public void setAlertId(String alertId) {
      this.alertId = alertId;
    }

    public void setCity(String city) {
      this.city = city;
    }

    public void setCode(String code) {
      this.code = code;
    }

    public void setCounty(String county) {
      this.county = county;
    }

    public void setDescription(String description) {
      this.description = description;
    }

    public void setLatlon(List<String> latlon) {
      this.latlon = latlon;
    }

    public void setLocation(String location) {
      this.location = location;
    }

    public void setProvince(String province) {
      this.province = province;
    }

    public void setPubtimestamp(String pubtimestamp) {
      this.pubtimestamp = pubtimestamp;
    }

    public void setRegionId(String regionId) {
      this.regionId = regionId;
    }

    public void setRequestStatus(String requestStatus) {
      this.requestStatus = requestStatus;
    }

    public void setSource(String source) {
      this.source = source;
    }

    public void setStatus(String status) {
      this.status = status;
    }

    public void setTitle(String title) {
      this.title = title;
    }


    public String getAdcode() {
      return adcode;
    }

    public String getAlertId() {
      return alertId;
    }

    public String getCity() {
      return city;
    }

    public String getCode() {
      return code;
    }

    public String getCounty() {
      return county;
    }

    public String getDescription() {
      return description;
    }

    public List<String> getLatlon() {
      return latlon;
    }

    public String getLocation() {
      return location;
    }

    public String getProvince() {
      return province;
    }

    public String getPubtimestamp() {
      return pubtimestamp;
    }

  }
}
