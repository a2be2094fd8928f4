/*
 * Callback contract for a bank selection screen: loading, bank result and error, with no
 * hideLoading method.
 */
package com.qb.quickloan.view;

import com.qb.quickloan.model.response.BankModel;

public interface BankSelectView {
    void showLoading();

    void showBank(BankModel data);

    void showError(String message);
}
