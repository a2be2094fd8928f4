/*
 * Receives CallbackSubscriber's events; code is the HTTP status, or -1 otherwise.
 */
package com.qb.quickloan.network2;

/**
 * 请求回调；onError 之后也会调用 onComplete
 */
public interface ResponseCallback<T> {
    void onError(int code, String msg);

    void onSuccess(T result);

    void onComplete();
}
