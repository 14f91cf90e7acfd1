/*
 * Gson-bound model of one ad plan: a name and up to three alternative providers, planA, planB and
 * planC. Each AdProvider holds four provider strings and a float weight, bound to JSON keys of the
 * same names. Nothing here reads the weights or chooses between plans; that is left to callers.
 */
package com.elvedex.models.items;

import com.google.gson.annotations.SerializedName;

public class AdPlan {
    @SerializedName("name")
    private String name;

    /**
     * Any plan absent from the JSON stays null, so callers must null-check each one before reading
     * its providers.
     */
    @SerializedName("planA")
    private AdProvider planA;

    @SerializedName("planB")
    private AdProvider planB;

    @SerializedName("planC")
    private AdProvider planC;

    public String getName() {
        return name;
    }

    public AdProvider getPlanA() {
        return planA;
    }

    public AdProvider getPlanB() {
        return planB;
    }

    public AdProvider getPlanC() {
        return planC;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlanA(AdProvider planA) {
        this.planA = planA;
    }

    public void setPlanB(AdProvider planB) {
        this.planB = planB;
    }

    public void setPlanC(AdProvider planC) {
        this.planC = planC;
    }

    /**
     * Plain holder with no constructor logic; provider strings missing from the JSON remain null.
     */
    public static class AdProvider {
        @SerializedName("advProvider1")
        private String advProvider1;

        @SerializedName("advProvider2")
        private String advProvider2;

        @SerializedName("advProvider3")
        private String advProvider3;

        @SerializedName("advProvider4")
        private String advProvider4;

        /**
         * A primitive float, so a missing weight key leaves it at 0.0, the same as an explicit 0.
         */
        @SerializedName("weight")
        private float weight;

        public String getAdvProvider1() {
            return advProvider1;
        }

        public String getAdvProvider2() {
            return advProvider2;
        }

        public String getAdvProvider3() {
            return advProvider3;
        }

        public String getAdvProvider4() {
            return advProvider4;
        }

        public float getWeight() {
            return weight;
        }

        public void setAdvProvider1(String advProvider1) {
            this.advProvider1 = advProvider1;
        }

        public void setAdvProvider2(String advProvider2) {
            this.advProvider2 = advProvider2;
        }

        public void setAdvProvider3(String advProvider3) {
            this.advProvider3 = advProvider3;
        }

        public void setAdvProvider4(String advProvider4) {
            this.advProvider4 = advProvider4;
        }

        public void setWeight(float weight) {
            this.weight = weight;
        }
    }
}
