package com.lorbevio.brise.model;

import androidx.lifecycle.u_2;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.elvedex.common.base.BaseRepository;

public class SimpleContentModel extends BaseRepository {


    static Logger logger = LoggerFactory.getLogger("SimpleContentModel");

    static final private String copyMainAppTag="COPY_MAIN_APP";

    public u_2<Boolean> ready = new u_2<>();

    public void markReady(){
        ready.m(true);
    }
}
