/*
 * Gson-bound set of nullable Integer values keyed harmony, emui, miui, oppo, vivo and other.
 * Unlike AliasVersion, no field has a default, so any key missing from the JSON reads back as
 * null. A caller that unboxes one of these into an int would then throw NullPointerException.
 */
package com.elvedex.models.items;

import com.google.gson.annotations.SerializedName;

public class OffNoobVersion {
    @SerializedName("harmony")
    private Integer harmony;

    @SerializedName("emui")
    private Integer emui;

    @SerializedName("miui")
    private Integer miui;

    @SerializedName("oppo")
    private Integer oppo;

    @SerializedName("vivo")
    private Integer vivo;

    /**
     * other is the one key here with no counterpart in AliasVersion.
     */
    @SerializedName("other")
    private Integer other;

    public Integer getEmui() {
        return emui;
    }

    public Integer getHarmony() {
        return harmony;
    }

    public Integer getMiui() {
        return miui;
    }

    public Integer getOppo() {
        return oppo;
    }

    public Integer getOther() {
        return other;
    }

    public Integer getVivo() {
        return vivo;
    }

    public void setEmui(Integer emui) {
        this.emui = emui;
    }

    public void setHarmony(Integer harmony) {
        this.harmony = harmony;
    }

    public void setMiui(Integer miui) {
        this.miui = miui;
    }

    public void setOppo(Integer oppo) {
        this.oppo = oppo;
    }

    public void setOther(Integer other) {
        this.other = other;
    }

    public void setVivo(Integer vivo) {
        this.vivo = vivo;
    }
}
