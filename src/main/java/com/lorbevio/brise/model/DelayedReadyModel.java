package com.lorbevio.brise.model;

import androidx.lifecycle.u_2;

import com.elvedex.common.base.BaseRepository;

public class DelayedReadyModel extends BaseRepository {

    public u_2<Boolean> ready = new u_2<>();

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
                    ready.m(true);
                }
            }
        }.start();
    }


}
