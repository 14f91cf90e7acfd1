/*
 * Holds a ready LiveData that markReady sets to true with postValue, which may be called from any
 * thread and delivers the value on the main thread.
 */
package com.lorbevio.brise.model;

import androidx.lifecycle.MutableLiveData;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.elvedex.common.base.BaseRepository;

public class SimpleContentModel extends BaseRepository {


    static Logger logger = LoggerFactory.getLogger("SimpleContentModel");

    static final private String copyMainAppTag="COPY_MAIN_APP";

    public MutableLiveData<Boolean> ready = new MutableLiveData<>();

    public void markReady(){
        ready.postValue(true);
    }
}
