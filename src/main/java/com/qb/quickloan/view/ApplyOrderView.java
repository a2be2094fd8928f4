package com.qb.quickloan.view;

import com.qb.quickloan.model.response.ApplyLoanModel;
import com.qb.quickloan.model.response.OrderDetailModel;

/**
 * Callback contract that hands a screen a loan application result, an order detail, or error text,
 * between the showLoading and hideLoading calls.
 */
public interface ApplyOrderView {
    void showLoading();

    void showApplyLoan(ApplyLoanModel data);

    void showOrderDetail(OrderDetailModel data);

    void showError(String message);

    void hideLoading();
}
