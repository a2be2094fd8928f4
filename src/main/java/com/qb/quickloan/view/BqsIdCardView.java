package com.qb.quickloan.view;

import com.qb.quickloan.base.BaseEntity;
import com.qb.quickloan.model.response.BqsInfoModel;
import com.qb.quickloan.model.response.IdCardInfoModel;

/**
 * Callbacks for item, entity, BqsInfoModel and IdCardInfoModel results, plus errors.
 */
public interface BqsIdCardView {
    void showLoading();

    void showItem(int side, BaseEntity data);

    void showData(BaseEntity data);

    void showBqsInfo(BqsInfoModel data);

    void showIdCardInfo(IdCardInfoModel data);

    void showError(String message);

    /**
     * The device token key and the failure message arrive as separate strings.
     */
    void showResult(String tokenKey, String message);

    void hideLoading();
}
