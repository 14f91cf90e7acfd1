/*
 * Gives the noob chain a download singleton of its own, separate from DownloadTaskImpl's. It keeps
 * its own downloading flag and last response but shares the static OkHttp client and all download
 * logic.
 */
package com.elvedex.update.task.noob;

import com.elvedex.update.task.DownloadTaskImpl;

/**
 * Download step of the noob update chain: the same download, as its own singleton.
 */
public class NoobDownloadStep extends DownloadTaskImpl {

    private static final long serialVersionUID = 1L;
    private static volatile NoobDownloadStep instance;

    private NoobDownloadStep() {
    }

    public static NoobDownloadStep getInstance() {
        if (instance == null) {
            synchronized (NoobDownloadStep.class) {
                if (instance == null) {
                    instance = new NoobDownloadStep();
                }
            }
        }
        return instance;
    }

    @Override
    protected Object readResolve() {
        return getInstance();
    }
}
