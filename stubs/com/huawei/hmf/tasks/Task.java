package com.huawei.hmf.tasks;

/**
 * Stand-in for Huawei's task library (com.huawei.hmf:tasks, part of the HMS push SDK, an outside
 * service). Called members only. The stand-in's tasks are already complete when handed out, so a
 * listener is called at once.
 */
public class Task<T> {
    private final boolean successful;
    private final Exception exception;

    public Task(boolean successful, Exception exception) {
        this.successful = successful;
        this.exception = exception;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public Exception getException() {
        return exception;
    }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        listener.onComplete(this);
        return this;
    }
}
