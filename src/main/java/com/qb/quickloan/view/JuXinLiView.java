package com.qb.quickloan.view;

import com.qb.quickloan.base.BaseEntity;
import com.qb.quickloan.model.response.GetJuXinLiOrgAccountModel;
import com.qb.quickloan.model.response.JuXinLiAuthorModel;
import com.qb.quickloan.model.response.JuXinLiBaseInfoModel;

/**
 * Callback contract for the JuXinLi flow. It receives org-account, author and base-info results
 * and a generic BaseEntity, with separate error and message text channels, bracketed by the
 * loading callbacks.
 */
public interface JuXinLiView {
    void showLoading();

    void showData(BaseEntity data);

    void showOrgAccount(GetJuXinLiOrgAccountModel data);

    void showAuthor(JuXinLiAuthorModel data);

    void showBaseInfo(JuXinLiBaseInfoModel data);

    void showError(String message);

    void showMessage(String message);

    void hideLoading();
}
