/*
 * Callback contract that gives a screen a user's bank info, an untyped result object, error text
 * or a plain message.
 */
package com.qb.quickloan.view;

import com.qb.quickloan.model.response.UserBankInfoEntity;

public interface BankInfoView {

    void showLoading();

    void showBankInfo(UserBankInfoEntity data);

    void showResult(Object data);

    void showError(String message);

    void showMessage(String message);

    void hideLoading();

}
