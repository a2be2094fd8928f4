package com.qb.quickloan.network2;

import retrofit2.HttpException;
import rx.Subscriber;

/**
 * 把 Rx 事件转给 ResponseCallback；HTTP 错误带状态码，其它错误码为 -1
 */
public class CallbackSubscriber<T> extends Subscriber<T> {
    private final ResponseCallback<T> callback;

    public CallbackSubscriber(ResponseCallback<T> callback) {
        this.callback = callback;
    }

    @Override
    public void onNext(T t) {
        callback.onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        int code = e instanceof HttpException ? ((HttpException) e).code() : -1;
        callback.onError(code, e.getMessage());
        // Presenters close the loading dialog in onComplete, so an error ends there too.
        callback.onComplete();
    }

    @Override
    public void onCompleted() {
        callback.onComplete();
    }
}
