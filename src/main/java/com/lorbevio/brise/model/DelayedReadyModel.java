/*
 * Emits true on ready after the given delay, which is counted on a fresh thread so the caller is
 * not blocked.
 */
package com.lorbevio.brise.model;

import androidx.lifecycle.MutableLiveData;

import com.elvedex.common.base.BaseRepository;

public class DelayedReadyModel extends BaseRepository {

    public MutableLiveData<Boolean> ready = new MutableLiveData<>();

    public void markReadyAfter(long time) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    sleep(time);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Placed in finally so that ready is still posted when the sleep is
                    // interrupted.
                    ready.postValue(true);
                }
            }
        }.start();
    }


}
