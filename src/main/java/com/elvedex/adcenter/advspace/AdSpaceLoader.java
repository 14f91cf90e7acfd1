/*
 * Base flow for loading one ad space with fallback across providers. load checks isEnabled, gets
 * the subclass's AdPlan and draws one of up to three provider plans by weight. It then tries
 * provider slots 1 to 4 in order. Subclass provider callbacks report failure through
 * advanceSource, which moves to the next slot until slot 4 is passed and onAllFailed runs.
 * sourceIndex and currentPlan carry this state between calls.
 */
package com.elvedex.adcenter.advspace;

import android.app.Activity;

import callback.AdListener;

import com.elvedex.models.ConfigCenterModel;
import com.elvedex.models.items.AdPlan;
import com.elvedex.models.items.AdSpace;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AdSpaceLoader {


    // 当前的供应商
    protected int sourceIndex = 1;

    // 方案
    protected AdPlan.AdProvider currentPlan;

    protected Activity activity;
    protected Logger logger;

    AdListener listener;

    protected AdSpaceLoader(Activity activity, AdListener listener) {
        super();
        this.activity = activity;
        this.listener = listener;
        logger = LoggerFactory.getLogger("BaseAdvSpaceLoader");
    }

    private AdPlan.AdProvider selectPlan(AdPlan plan) {
        if (plan == null) {
            logger.info("配置项为空");
            return null;
        }
        // Weights accumulate. With A=0.5, B=0.3, C=0.2 and r=0.6, A fails (0.6>0.5), the total
        // becomes 0.8 and B is chosen. A null plan adds nothing, and if the weights sum below r,
        // no plan is chosen.
        double r = Math.random();
        double w = 0;
        AdPlan.AdProvider planA = plan.getPlanA();
        if (planA != null) {
            w = planA.getWeight();
            if (r <= w) {
                logger.info("use PlanA weight:{}", w);
                return planA;
            }
        }
        AdPlan.AdProvider planB = plan.getPlanB();
        if (planB != null) {
            w += planB.getWeight();
            if (r <= w) {
                logger.info("use PlanB weight:{}", w);
                return planB;
            }
        }
        AdPlan.AdProvider planC = plan.getPlanC();
        if (planC != null) {
            w += planC.getWeight();
            if (r <= w) {
                logger.info("use PlanC weight:{}", w);
                return planC;
            }
        }
        logger.info("没有符合概率的配置项");
        return null;
    }

    protected String getProvider(int index) {
        if (currentPlan == null) {
            return null;
        }
        String provider = null;
        // Any index outside 1 to 4 leaves the provider null.
        switch (index) {
            case 1:
                provider = currentPlan.getAdvProvider1();
                break;
            case 2:
                provider = currentPlan.getAdvProvider2();
                break;
            case 3:
                provider = currentPlan.getAdvProvider3();
                break;
            case 4:
                provider = currentPlan.getAdvProvider4();
                break;
        }
        return provider;



    }
    protected AdSpace getAdItemConfig() {
        return ConfigCenterModel.getInstance().getConfig().getAdvSpace();
    }


    protected void advanceSource() {
        sourceIndex++;
        // Re-enters loadCurrent, so failures chain directly or from provider callbacks until a
        // provider shows an ad or onAllFailed is reached.
        loadCurrent();
    }

    /**
     * Valid slots are 1 to 4. load never resets sourceIndex, so a new run starts at slot 1 only
     * after a subclass calls this.
     */
    protected void resetSource() {
        sourceIndex = 1;
    }

    /**
     * 是否启用
     */
    protected abstract boolean isEnabled();

    /**
     * 获取配置项
     */
    protected abstract AdPlan getPlanConfig();

    /**
     * 加载指定供应商的广告
     */
    protected abstract void loadProvider(String provider);

    /**
     * 没有可用方案时回调
     */
    protected abstract void notifyFailure();

    protected abstract void onAllFailed();

    public void load() {
        // A disabled space goes straight to the listener's onFail, bypassing notifyFailure and
        // onAllFailed.
        if (isEnabled() == false) {
            listener.onFail();
            return;
        }
        AdPlan plan = getPlanConfig();
        currentPlan = selectPlan(plan);
        if (currentPlan == null) {
            logger.info("加载 onPlanError");
            notifyFailure();
            return;
        }
        loadCurrent();
    }

    protected void loadCurrent() {
        // A null provider from an empty slot is still passed to loadProvider; the subclasses send
        // null or unknown names back to advanceSource.
        if (currentPlan == null || sourceIndex < 1 || sourceIndex > 4) {
            onAllFailed();
            return;
        }
        loadProvider(getProvider(sourceIndex));
    }
}
