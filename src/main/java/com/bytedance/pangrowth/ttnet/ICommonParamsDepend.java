/*
 * Declares getters an implementer fills in: channel, version name and code, app name, app id and a
 * Context.
 */
package com.bytedance.pangrowth.ttnet;

import android.content.Context;

/**
 * 公参信息Depend
 */
public interface ICommonParamsDepend {
    String getChannel();

    String getVersionName();

    String getVersionCode();

    String getAppName();

    String getAppId();

    Context getContext();
}
