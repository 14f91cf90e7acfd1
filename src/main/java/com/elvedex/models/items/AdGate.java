/*
 * Gates ad slots on a boolean switch and on a position id resolved by ConfigCenterModel; a fixed
 * key-to-id table is also offered here. The switch is taken from MockManager data when that has
 * data, otherwise from the inside field written by setInside. In normal runs, isPositionReady
 * therefore stays false until setInside(true) has been called.
 */
package com.elvedex.models.items;

import com.elvedex.common.log.BlogLogger;
import com.elvedex.common.mock.MockManager;
import com.elvedex.common.utils.CommonUtils;
import com.elvedex.models.ConfigCenterModel;

/**
 * Decides whether an ad slot may be shown. Two things must hold: the global switch is on, and the
 * config center resolves a non-empty position id for the key.
 */
public class AdGate {
    /**
     * Starts false, so isEnabled and isPositionReady return false until setInside(true), unless
     * mock data is present.
     */
    boolean inside = false;

    public AdGate() {

    }

    /**
     * 映射成广告位ID
     */
    public String getPositionId(String positionKey) {
        // A switch on a String throws NullPointerException for a null key; any key not listed
        // returns null.
        switch (positionKey) {
            case AdPositionKeys.HOME_POP:
                return "949217408";
            case AdPositionKeys.LAUNCHER_APP_FLOW:
                return "949217427";
            case AdPositionKeys.EXIT_APP_FLOW:
                return "949217500";
            case AdPositionKeys.ALL_MID_LEFT_FLOW:
                return "949217516";
            case AdPositionKeys.ALL_BOT_BIG_FLOW:
                return "949217521";
            case AdPositionKeys.HOME_MID_THREE_FLOW:
                return "949217532";
            case AdPositionKeys.HOME_TOP_BIG_FLOW:
                return "949217510";
            // Fall-through: both reward keys map to the same id.
            case AdPositionKeys.HOME_ICON_REWARD:
            case AdPositionKeys.OUT_UNINSTALL_REWARD:
                return "949217401";
            case AdPositionKeys.OUT_POP_HALF:
                return "949217346";
            case AdPositionKeys.OUT_POP_FULL:
                return "949217354";
            case AdPositionKeys.OUT_POP_REWARD:
                return "949217365";
            default:
                return null;
        }
    }

    /**
     * 判断某个广告是否可用
     * 可用需要满足两个条件
     * 1. 该广告总开关可用
     * 2. 该广告的视图ID是有内容的
     */
    public boolean isPositionReady(String positionKey) {
        if (!isEnabled()) {
            return false;
        }
        // The id comes from ConfigCenterModel, not from getPositionId above, so readiness follows
        // the loaded remote config.
        String positionId = ConfigCenterModel.getInstance().getPositionId(positionKey);
        if (CommonUtils.isEmpty(positionId)) {
            //视图ID无，那么返回
            return false;
        } else {
            return true;
        }
    }

    public boolean isEnabled() {
        // Mock data, when present, replaces the inside field entirely, whatever setInside stored.
        if (MockManager.getInstance().hasData()) {
            return MockManager.getInstance().getData().isInsideEnable;
        } else {
            return inside;
        }
    }

    public void setInside(boolean inside) {
        // The log runs before the assignment, so each call is logged even when the value does not
        // change.
        BlogLogger.getInstance().logInfo("setInslde:"+inside);
        this.inside = inside;
    }
}
