/*
 * Gson-bound table of Integer values keyed harmony, emui, miui, oppo and vivo. Field initializers
 * give defaults of 28, 28, 31, 29 and 28. Because a public no-arg constructor exists, Gson uses
 * it, so the defaults survive for any key missing from the JSON. An explicit JSON null still
 * overwrites a default with null.
 */
package com.elvedex.models.items;

import com.google.gson.annotations.SerializedName;

public class AliasVersion {
    /**
     * 华为别名
     */
    @SerializedName("harmony")
    private Integer harmony = 28;

    @SerializedName("emui")
    private Integer emui = 28;

    @SerializedName("miui")
    private Integer miui = 31;

    @SerializedName("oppo")
    private Integer oppo = 29;

    @SerializedName("vivo")
    private Integer vivo = 28;

    public AliasVersion() {

    }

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

    public void setVivo(Integer vivo) {
        this.vivo = vivo;
    }
}
