package com.bytedance.sdk.dp.videoevent;

import com.bytedance.sdk.dp.proguard.event.DiggEvent;

/** Stand-in for ByteDance DP content SDK (Pangrowth/DPSdk) internals, not on Maven Central: a plain placeholder. Called members only. */
public class DiggVideoEvent extends DiggEvent {
    private final long groupId;
    private final int diggCount;
    private final boolean userDigg;

    public DiggVideoEvent(long groupId, int diggCount, boolean userDigg) {
        this.groupId = groupId;
        this.diggCount = diggCount;
        this.userDigg = userDigg;
    }

    public long getGroupId() { return groupId; }
    public int getDiggCount() { return diggCount; }
    public boolean isUserDigg() { return userDigg; }
}

