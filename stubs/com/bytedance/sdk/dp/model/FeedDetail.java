/*
 * Holds one content item: getGroupId returns the same id as getId, author stays null, and only the
 * selected flag can change.
 */
package com.bytedance.sdk.dp.model;

/** Stand-in for ByteDance DP content SDK (Pangrowth/DPSdk) internals, not on Maven Central: a content item. Called members only. */
public class FeedDetail {
    public static class Author {
        private final String id;

        public Author(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }

    private final long id;
    private final String title;
    private final boolean video;
    private Author author;
    private int diggCount;
    private boolean userDigg;
    private boolean selected;

    public FeedDetail(long id, String title, boolean video) {
        this.id = id;
        this.title = title;
        this.video = video;
    }

    public long getId() { return id; }
    public long getGroupId() { return id; }
    public String getTitle() { return title; }
    public boolean isVideo() { return video; }
    public Author getAuthor() { return author; }
    public int getDiggCount() { return diggCount; }
    public boolean isUserDigg() { return userDigg; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
}

