/*
 * Callback contract for a screen that receives bank and BqsInfo results. It separates plain
 * display calls from the outcome reported by showBankResult and showResult.
 */
package com.qb.quickloan.view;

import com.qb.quickloan.model.response.BankModel;
import com.qb.quickloan.model.response.BqsInfoModel;

public interface BankBqsView {
    void showLoading();

    void showBank(BankModel data);

    void showBqsInfo(BqsInfoModel data);

    void showError(String message);

    /**
     * Receives a token key and a message as two separate strings, not as one model.
     */
    void showResult(String tokenKey, String message);

    void showBankResult(BankModel data);

    void hideLoading();
}
