/*
 * Holds the drawable, text color and corner radius for a play button, filled from app resources
 * when it is created. The constructor picks one of two button drawables based on
 * AppConfigManager.isHmStyle and always uses the same color resource for text. The nested
 * StyleAttributes object can be replaced as a whole through setAttributes.
 */
package com.huawei.openalliance.ad.ppskit.linked.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.huawei.openalliance.ad.ppskit.AppConfigManager;

/**
 * 播放按钮样式
 */
public class PlayButtonStyle {

    /**
     * Shared by reference: getAttributes returns this same object, so changes made through its
     * setters apply to this style.
     */
    protected StyleAttributes attributes = new StyleAttributes();

    public  PlayButtonStyle(Context context) {
        if (AppConfigManager.getInstance(context).isHmStyle()) {
            attributes.drawable = context.getResources().getDrawable(res.R.drawable.hiad_extand_landing_app_down_btn_normal_hm);

        } else {
            attributes.drawable = context.getResources().getDrawable(res.R.drawable.hiad_extand_landing_app_down_btn_normal);
        }

        attributes.textColor = context.getResources().getColor(res.R.color.hiad_emui_white);
    }

    public StyleAttributes getAttributes() {
        return this.attributes;
    }

    public void setAttributes(StyleAttributes attr) {
        this.attributes = attr;
    }

    public static class StyleAttributes {
        protected Drawable drawable;
        protected int textColor;
        /**
         * Defaults to 12, and the constructor never changes it.
         */
        protected int cornerRadius = 12;


        public Drawable getDrawable() {
            return drawable;
        }

        public void setTextColor(int textColor) {
            this.textColor = textColor;
        }

        public void setDrawable(Drawable drawable) {
            this.drawable = drawable;
        }

        public int getTextColor() {
            return textColor;
        }

        public void setCornerRadius(int cornerRadius) {
            this.cornerRadius = cornerRadius;
        }

        public int getCornerRadius() {
            return this.cornerRadius;
        }
    }


}
