/*
 * Exposes a LiveData flag that startTimer sets true about ten seconds later from a new background
 * thread; postValue delivers it to observers on the main thread.
 */
package com.lorbevio.brise.viewmodels;

import androidx.lifecycle.MutableLiveData;

import com.elvedex.common.base.BaseRepository;

public class LongDelayViewModel extends BaseRepository {

    public MutableLiveData<Boolean> timeoutFlag;

    public LongDelayViewModel() {
        timeoutFlag = new MutableLiveData<>();
    }


    public void startTimer() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Thread.sleep(10000);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Posted from finally, so an interrupted sleep still sets the flag.
                    timeoutFlag.postValue(true);
                }
            }
        }.start();
    }

}
