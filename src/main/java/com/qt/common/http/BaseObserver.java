/*
 * Adapts RxJava's Observer so subclasses implement only onNext and onFailure; the Disposable
 * passed to onSubscribe is dropped, and completion does nothing.
 */
package com.qt.common.http;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of one request: the result goes to onNext, any error to onFailure(code, message),
 * code -1 when the error carries none.
 */
public abstract class BaseObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onError(Throwable e) {
        // Only a Retrofit HttpException carries an HTTP status such as 404. Network and parse
        // errors give -1 with the throwable's message, which may be null.
        int code = e instanceof retrofit2.HttpException ? ((retrofit2.HttpException) e).code() : -1;
        onFailure(code, e.getMessage());
    }

    @Override
    public void onComplete() {
    }

    public abstract void onFailure(int code, String message);
}
