/*
 * Callback contract with two BaseEntity callbacks, showData and showResult, plus separate error
 * and plain-message text channels.
 */
package com.qb.quickloan.view;

import com.qb.quickloan.base.BaseEntity;

public interface BaseEntityStringView {

    void showLoading();

    void showData(BaseEntity data);

    void showResult(BaseEntity data);

    void showError(String message);

    void showMessage(String message);

    void hideLoading();
}
