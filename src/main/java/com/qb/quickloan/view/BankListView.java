package com.qb.quickloan.view;

import com.qb.quickloan.base.BaseEntity;
import com.qb.quickloan.model.response.BankModel;

/**
 * Callback contract for a bank list screen. It has two BaseEntity callbacks, showData and
 * showOtherData, so the implementer can tell two responses apart by which one is called.
 */
public interface BankListView {
    void showLoading();

    void showData(BaseEntity data);

    void showBank(BankModel data);

    void showError(String message);

    void showOtherData(BaseEntity data);

    void showMessage(String message);

    void hideLoading();
}
