/*
 * Reports the result of a clean operation to CleanPresenter exactly once. scheduleFailure installs
 * a fresh observer and starts a thread that reports failure after 15 seconds, unless a result was
 * reported first. notifyObserver forwards a caller's result to the current observer. Whichever
 * report comes first wins, and the later one is ignored.
 */
package com.lorbevio.brise.receivers;

import com.lorbevio.brise.presenters.CleanPresenter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NoobStateMonitor {

    static Logger log = LoggerFactory.getLogger("NoobStateReceiver");

    static final String NOOB_STATE_ACTION = "com.arvoal.brise.noobstate.action";

    /**
     * Created eagerly, so every caller shares one observer slot.
     */
    private static NoobStateMonitor instance = new NoobStateMonitor();

    public static NoobStateMonitor getInstance() {
        return instance;
    }

    private NoobStateObserver observer = null;

    private boolean hasObserver() {
        return observer != null;
    }

    private void startTimeout() {
        // The thread captures the observer as it is now. Replacing or clearing the observer later
        // does not stop that thread from reporting failure on its captured observer.
        new NoobTimeoutThread(observer).start();
    }

    public NoobStateMonitor setObserver(NoobStateObserver observer) {
        this.observer = observer;
        return this;
    }

    public void clearObserver() {
        observer = null;
    }

    public void notifyObserver(boolean result) {
        // Read into a local once, so a clearObserver from another thread between the check and the
        // call cannot cause a NullPointerException.
        NoobStateObserver current = observer;
        if (current != null) {
            current.report(result);
        }
    }

    /**
     * 实现定时事件
     */
    public void scheduleFailure() {
        log.info("定时5秒发送 noob失败状态");
        NoobStateObserver newObserver = new NoobStateObserver();
        // Replaces any earlier observer, so notifyObserver from then on reaches only this one. An
        // earlier timeout thread still holds its own observer.
        getInstance().setObserver(newObserver).startTimeout();
    }

    static class NoobTimeoutThread extends Thread {
        NoobStateObserver observer;

        public NoobTimeoutThread(NoobStateObserver observer) {
            this.observer = observer;
        }

        @Override
        public void run() {
            super.run();
            try {
                Thread.sleep(15000);
                // Skips the failure report when the caller has already reported on this observer.
                if (observer != null && !observer.isReported()) {
                    observer.report(false);
                } else {
                    log.info("没有观察者，不用发送失败状态");
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public static class NoobStateObserver {
        private boolean isReported = false;

        public boolean isReported() {
            return isReported;
        }

        /**
         * Only the first report counts, whether it comes from the caller or the timeout thread.
         */
        public synchronized void report(boolean success) {
            if (isReported) {
                return;
            }
            // Set before CleanPresenter is called, and synchronized, so only the first of two
            // reports racing each other calls through to CleanPresenter.
            isReported = true;
            if (success) {
                CleanPresenter.getInstance().onCleanSuccess();
            } else {
                CleanPresenter.getInstance().onCleanFailed();
            }
        }
    }
}
