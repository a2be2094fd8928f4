/*
 * Callback contract that delivers a LoginEntity or error text to a screen, between loading calls.
 */
package com.qb.quickloan.view;

import com.qb.quickloan.model.response.LoginEntity;

public interface LoginResultView {

    void showError(String message);

    void showLogin(LoginEntity data);

    void showLoading();

    void hideLoading();
}
