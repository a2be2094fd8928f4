/*
 * Callback contract for a status screen that shows a loading state, then one BaseEntity result or
 * an error.
 */
package com.qb.quickloan.view;

import com.qb.quickloan.base.BaseEntity;

public interface BaseEntityStatusView {

    void showLoading();

    void showData(BaseEntity data);

    void showError(String message);

    void hideLoading();
}
