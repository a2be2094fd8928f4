/*
 * Callback contract with loading, BaseEntity data and error callbacks. It declares no hideLoading
 * method.
 */
package com.qb.quickloan.view;

import com.qb.quickloan.base.BaseEntity;

public interface BaseEntityResultView {
    void showLoading();

    void showData(BaseEntity data);

    void showError(String message);
}
