package com.qb.quickloan.view;

import com.qb.quickloan.model.response.SupportBankListModel;

/**
 * Callback contract that hands a screen the supported-bank list, or error text, between the
 * loading calls.
 */
public interface SupportBankListView {

    void showLoading();

    void showBankList(SupportBankListModel data);

    void showError(String message);

    void hideLoading();
}
