package com.qb.quickloan.view;

import com.qb.quickloan.base.BaseEntity;

/**
 * Callback contract for a step screen. It has separate error, warning and message text channels, a
 * BaseEntity result and an empty state, but no showLoading method.
 */
public interface StepView {
    void showError(String message);

    void showWarning(String message);

    void showData(BaseEntity data);

    void showMessage(String message);

    void hideLoading();

    void showEmpty();
}
