package com.qb.quickloan.view;

import com.qb.quickloan.base.BaseEntity;
import com.qb.quickloan.model.response.BqsInfoModel;
import com.qb.quickloan.model.response.LoginEntity;

/**
 * Callbacks for BqsInfoModel, LoginEntity and code-message results, plus errors.
 */
public interface LoginView {
    void showLoading();

    void showData(BaseEntity data);

    void showBqsInfo(BqsInfoModel data);

    void showLogin(LoginEntity data);

    void showError(String message);

    /**
     * The device token key and the failure message arrive as separate strings.
     */
    void showResult(String tokenKey, String message);

    void hideLoading();

    void showMessage(String message);
}
