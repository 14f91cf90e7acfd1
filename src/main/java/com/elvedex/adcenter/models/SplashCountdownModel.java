/*
 * Holds the splash timers as background threads that post to LiveData. startTimeout waits 5 s and
 * posts a timeout unless startCountdown has already set adFinished. startCountdown posts the
 * remaining millis every 50 ms and then posts -1, but only if no timeout was posted first.
 */
package com.elvedex.adcenter.models;

import androidx.lifecycle.MutableLiveData;

import com.elvedex.common.base.BaseRepository;

public class SplashCountdownModel extends BaseRepository {

    public MutableLiveData<Integer> countdownData = new MutableLiveData<>();

    public MutableLiveData<Boolean> timeoutData = new MutableLiveData<>();
    //广告请求完成标志
    boolean adFinished = false;

    /**
     * Set by whichever thread ends first. The countdown's final -1 is skipped once a timeout has
     * set it.
     */
    boolean timedOut = false;

    /**
     * Decremented in place and never reset, so a second startCountdown call starts from the value
     * left by the first.
     */
    int countdownMillis = 5000;

    /**
     * 超时计时器
     */
    public void startTimeout() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Thread.sleep(5000);
                    // The check happens after the full 5 s sleep, so an ad that shows at 4.9 s
                    // still prevents the timeout.
                    if (!adFinished) {
                        timeoutData.postValue(true);
                        timedOut = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();

    }

    /**
     * 倒计时计时器
     * 广告加载后
     */
    public void startCountdown() {
        adFinished = true;
        new Thread() {
            @Override
            public void run() {
                super.run();
                // Starting at 5000, this posts 5000, 4950 and so on down to 0 (101 values), then
                // leaves the loop at -50. postValue may merge values that arrive before the main
                // thread runs, so observers can skip ticks.
                while (countdownMillis >= 0) {
                    countdownData.postValue(countdownMillis);
                    try {
                        Thread.sleep(50);
                        countdownMillis = countdownMillis - 50;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (!timedOut) {
                    timedOut = true;
                    countdownData.postValue(-1);
                }
            }
        }.start();

    }
}
