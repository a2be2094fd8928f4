/*
 * Callback contract for a screen that receives BqsInfo and BaseEntity results. It has separate
 * outcome, error and message channels, plus a second data callback, showOtherData.
 */
package com.qb.quickloan.view;

import com.qb.quickloan.base.BaseEntity;
import com.qb.quickloan.model.response.BqsInfoModel;

public interface BqsView {
    void showLoading();

    void showData(BaseEntity data);

    void showBqsInfo(BqsInfoModel data);

    void showError(String message);

    /**
     * The token key and the message arrive as separate strings.
     */
    void showResult(String tokenKey, String message);

    void showOtherData(BaseEntity data);

    void showMessage(String msg);

    void hideLoading();
}
