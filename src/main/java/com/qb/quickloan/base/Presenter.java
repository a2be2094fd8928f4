/*
 * Contract for presenters that attach to a view and later release it.
 */
package com.qb.quickloan.base;

/**
 * Presenter 基类
 */
public interface Presenter<V> {
    void attachView(V view);

    void detachView();
}
