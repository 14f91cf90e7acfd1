/*
 * Holds the common envelope of a weather service reply, which Gson reads from JSON through the
 * SerializedName key on each field. The type parameter lets one envelope class wrap whatever
 * payload sits under the result key, while every other field keeps its metadata as a plain string.
 * Through ErrorInfo, a reply can also be passed to code that accepts an ErrorInfo, with the status
 * string serving as both message and detail.
 */
package com.elvedex.caiyundata.responses;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import app.feedback.ErrorInfo;

/**
 * Gson fills result as type T only when it is given the full parameterized type, for example
 * through a TypeToken. Each field stays null when its key is absent from the JSON.
 */
public class CaiyunResponse<T> implements Serializable,
  ErrorInfo {

  @SerializedName("status")
  private String status;
  @SerializedName("api_version")
  private String apiVersion;
  @SerializedName("api_status")
  private String apiStatus;
  @SerializedName("lang")
  private String lang;
  @SerializedName("unit")
  private String unit;
  @SerializedName("tzshift")
  private String tzshift;
  @SerializedName("timezone")
  private String timezone;
  @SerializedName("server_time")
  private String serverTime;
  @SerializedName("result")
  private T result;
  /**
   * location is read as a JSON array of strings, so coordinates arrive as text, not numbers.
   */
  @SerializedName("location")
  private List<String> location;

  public String getUnit() {
    return unit;
  }

  public void setApiStatus(String apiStatus) {
    this.apiStatus = apiStatus;
  }

  public void setApiVersion(String apiVersion) {
    this.apiVersion = apiVersion;
  }

  public void setLang(String lang) {
    this.lang = lang;
  }

  public void setLocation(List<String> location) {
    this.location = location;
  }

  public void setResult(T result) {
    this.result = result;
  }

  public void setServerTime(String serverTime) {
    this.serverTime = serverTime;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public void setTimezone(String timezone) {
    this.timezone = timezone;
  }

  public void setTzshift(String tzshift) {
    this.tzshift = tzshift;
  }

  public void setUnit(String unit) {
    this.unit = unit;
  }


  /**
   * Both ErrorInfo methods return the raw status, so message and detail are always equal, and both
   * are null when status is missing.
   */
  @Override
  public String getMessage() {
    return status;
  }

  @Override
  public String getDetail() {
    return status;
  }

  public String getApiStatus() {
    return apiStatus;
  }

  public String getApiVersion() {
    return apiVersion;
  }

  public String getLang() {
    return lang;
  }

  public List<String> getLocation() {
    return location;
  }

  public T getResult() {
    return result;
  }

  public String getServerTime() {
    return serverTime;
  }

  /**
   * Returns the same value as getMessage and getDetail, under a name that does not go through
   * ErrorInfo.
   */
  public String getStatusText() {
    return status;
  }

  public String getTimezone() {
    return timezone;
  }

  public String getTzshift() {
    return tzshift;
  }
}
