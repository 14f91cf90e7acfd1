/*
 * Gson-mapped tool entry carrying only a name; a missing name leaves it null.
 */
package com.elvedex.data.responses;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A tool entry of the calendar page (its name).
 */
public class Tool implements Serializable {
    @SerializedName("name")
    private String name;

    public String getName() {
        return name;
    }
}
