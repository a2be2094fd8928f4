/*
 * Callback contract that hands a screen one OrderDetailModel, or error text, between the loading
 * calls.
 */
package com.qb.quickloan.view;

import com.qb.quickloan.model.response.OrderDetailModel;

public interface OrderDetailView {
    void showLoading();

    void showOrderDetail(OrderDetailModel data);

    void showError(String message);

    void hideLoading();
}
