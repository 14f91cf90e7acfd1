/*
 * Turns Retrofit's two callback entry points into overridable hooks. Every outcome takes one of
 * two routes: onResponse(body) then onSuccess, or onFailure(call, notCancelled). Either route ends
 * with onFinish, whose flag tells which one was taken.
 */
package com.elvedex.rpc.callback;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback with simpler hooks. A 2xx reply with a body is a success and reaches
 * onResponse(body), which by default passes it to onSuccess(body). Anything else (network error,
 * non-2xx status, empty body) is an error and reaches onFailure(call, notCancelled). onFinish(call,
 * hasError) runs last in both cases.
 */
public abstract class RpcCallback<T> implements Callback<T> {
    private static final Logger LOG = LoggerFactory.getLogger("RpcCallback");

    @Override
    public final void onResponse(Call<T> call, Response<T> response) {
        T body = response.body();
        if (response.isSuccessful() && body != null) {
            onResponse(body);
            onFinish(call, false);
        } else {
            // Logs only the URL and status code, not the body.
            LOG.info("rpc {} code={}", call.request().url(), response.code());
            // notCancelled comes from the call itself, so a cancel by the app reports false here
            // and in ApiCallback.
            onFailure(call, !call.isCanceled());
            onFinish(call, true);
        }
    }

    @Override
    public final void onFailure(Call<T> call, Throwable t) {
        LOG.info("rpc {} failed: {}", call.request().url(), String.valueOf(t));
        onFailure(call, !call.isCanceled());
        onFinish(call, true);
    }

    /**
     * Subclasses may override this to see the body first; an override that does not call super
     * never reaches onSuccess.
     */
    public void onResponse(T body) {
        onSuccess(body);
    }

    public void onSuccess(T body) {
    }

    /**
     * @param notCancelled false when the call was cancelled by the app
     */
    public void onFailure(Call<T> call, boolean notCancelled) {
    }

    public void onFinish(Call<T> call, boolean hasError) {
    }
}
