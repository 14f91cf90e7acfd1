/*
 * Two boolean flags that MockManager writes to JSON and reads back with Gson.
 */
package com.elvedex.common.mock;

import com.google.gson.annotations.SerializedName;

/**
 * 模拟数据
 *
 */
public class MockData {
    @SerializedName("briseSuccess")
    public boolean briseSuccess;

    @SerializedName("isInsideEnable")
    public boolean isInsideEnable;
}
