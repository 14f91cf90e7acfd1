/*
 * Gson-mapped, Serializable feedback item exposed through getters; each nested Reply carries a
 * name, a time and a text.
 */
package com.elvedex.caiyundata.responses;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One feedback entry of the user, with the replies to it. images holds the picture URLs joined by
 * ','.
 */
public class Comment implements Serializable {
    @SerializedName("content")
    private String content;
    @SerializedName("time")
    private String time;
    /**
     * One string, not a list; a caller has to split it to get single URLs.
     */
    @SerializedName("images")
    private String images;
    /**
     * Gson leaves this null when the JSON has no replies key, so check it before iterating.
     */
    @SerializedName("replies")
    private List<Reply> replies;

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public String getImages() {
        return images;
    }

    public List<Reply> getReplies() {
        return replies;
    }

    /**
     * Serializable as well, since serializing a Comment also serializes its list of replies and
     * would fail on a non-serializable element.
     */
    public static class Reply implements Serializable {
        @SerializedName("name")
        private String name;
        @SerializedName("time")
        private String time;
        @SerializedName("content")
        private String content;

        public String getName() {
            return name;
        }

        public String getTime() {
            return time;
        }

        public String getContent() {
            return content;
        }
    }
}
