/*
 * Base presenter that holds the attached view and an ApiService created from RetrofitClients.
 * Subclasses pass each request observable with its subscriber to addSubscription. That method runs
 * the request on the io scheduler and delivers results on the Android main thread. All
 * subscriptions are collected in one CompositeSubscription, which detachView unsubscribes.
 */
package com.qb.quickloan.base;

import com.qb.quickloan.network.ApiService;
import com.qb.quickloan.network.RetrofitClients;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter 基类：请求在 io 线程执行，回调回到主线程
 */
public class BasePresenter<V> implements Presenter<V> {
    public V mvpView;
    protected ApiService apiStores = RetrofitClients.getInstance().create(ApiService.class);
    /**
     * Created on the first addSubscription call; it stays null if no request was ever made, which
     * is why detachView checks for null.
     */
    private CompositeSubscription mCompositeSubscription;

    @Override
    public void attachView(V mvpView) {
        this.mvpView = mvpView;
    }

    @Override
    public void detachView() {
        // Unsubscribes first, so that no callback gets a null mvpView.
        if (mCompositeSubscription != null) {
            // An RxJava CompositeSubscription that has been unsubscribed also unsubscribes
            // anything added later. So requests added after detachView never deliver.
            mCompositeSubscription.unsubscribe();
        }
        this.mvpView = null;
    }

    public <T> void addSubscription(Observable<T> observable, Subscriber<? super T> subscriber) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }
}
