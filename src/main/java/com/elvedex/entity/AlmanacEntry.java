/*
 * Immutable almanac entry built in one step by its constructor: a key with its good (yi) and bad
 * (ji) texts, all set once and never changed.
 */
package com.elvedex.entity;

/**
 * One 黄历 entry: what is good (宜) and bad (忌) to do.
 */
public class AlmanacEntry {
    private final String key;
    private final String yi;
    private final String ji;

    public AlmanacEntry(String key, String yi, String ji) {
        this.key = key;
        this.yi = yi;
        this.ji = ji;
    }

    public String getKey() {
        return key;
    }

    public String getYi() {
        return yi;
    }

    public String getJi() {
        return ji;
    }
}
