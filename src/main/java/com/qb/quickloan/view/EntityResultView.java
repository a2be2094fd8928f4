package com.qb.quickloan.view;

import com.qb.quickloan.base.BaseEntity;

/**
 * Callback contract with two BaseEntity callbacks, showData and showResult, placed between the
 * loading and error callbacks.
 */
public interface EntityResultView {
    void showLoading();

    void showData(BaseEntity data);

    void showResult(BaseEntity data);

    void showError(String message);

    void hideLoading();
}
