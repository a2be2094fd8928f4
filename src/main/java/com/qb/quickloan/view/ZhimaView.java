package com.qb.quickloan.view;

import com.qb.quickloan.base.BaseEntity;
import com.qb.quickloan.model.response.ZhiMaLivingModel;
import com.qb.quickloan.model.response.ZhimaAuthorModel;

/**
 * Callback contract for the Zhima flow. It receives living data and the living result through two
 * separate callbacks, plus author data, a generic BaseEntity and errors, bracketed by the loading
 * callbacks.
 */
public interface ZhimaView {
    void showLoading();

    void showData(BaseEntity data);

    void showLiving(ZhiMaLivingModel data);

    void showAuthor(ZhimaAuthorModel data);

    void showError(String message);

    void showLivingResult(ZhiMaLivingModel data);

    void hideLoading();
}
