/*
 * Callback contract that adds onReset to the usual loading, BaseEntity data and error callbacks.
 */
package com.qb.quickloan.view;

import com.qb.quickloan.base.BaseEntity;

public interface BaseView {
    void onReset();

    void showLoading();

    void showData(BaseEntity data);

    void showError(String message);
}
