/*
 * Adds a single onError hook on top of RpcCallback. Every failure reaches it after the base
 * onFailure has run. Its flag joins two facts: whether the call was cancelled, and whether the
 * owning activity is still open.
 */
package com.elvedex.rpc.callback;

import com.elvedex.common.base.BaseActivity;

import retrofit2.Call;

/**
 * RpcCallback that may belong to a screen. Errors also reach onError(call, showErrorDialog), where
 * showErrorDialog is true while the owning screen is alive (or when there is no screen).
 */
public abstract class ApiCallback<T> extends RpcCallback<T> {
    private final BaseActivity activity;

    public ApiCallback() {
        this(null);
    }

    public ApiCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<T> call, boolean notCancelled) {
        super.onFailure(call, notCancelled);
        // Example: if a call fails while its activity is already finishing, the flag is false even
        // though the call was not cancelled, so subclasses can skip error UI on a closing screen.
        onError(call, notCancelled && (activity == null || !activity.isFinishing()));
    }

    public void onError(Call<T> call, boolean showErrorDialog) {
    }
}
