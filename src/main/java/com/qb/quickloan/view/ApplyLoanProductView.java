/*
 * Callback contract for a loan-application screen. A presenter can bracket work with showLoading
 * and hideLoading, then hand over application, ID card, product or generic BaseEntity results, or
 * an error message.
 */
package com.qb.quickloan.view;

import com.qb.quickloan.base.BaseEntity;
import com.qb.quickloan.model.response.ApplyLoanBaseModel;
import com.qb.quickloan.model.response.IdCardInfoModel;
import com.qb.quickloan.model.response.ProductModel;

public interface ApplyLoanProductView {

    void showLoading();

    void showData(BaseEntity data);

    void showApplyLoan(ApplyLoanBaseModel data);

    void showIdCardInfo(IdCardInfoModel data);

    void showProduct(ProductModel data);

    void showError(String message);

    void hideLoading();
}
