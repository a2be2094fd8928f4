/*
 * Callback contract for the home screen. It receives a generic BaseEntity, an application,
 * banners, products and the user. Error text and plain messages come through separate methods,
 * between showLoading and hideLoading.
 */
package com.qb.quickloan.view;

import com.qb.quickloan.base.BaseEntity;
import com.qb.quickloan.model.response.ApplyLoanModel;
import com.qb.quickloan.model.response.BannerModel;
import com.qb.quickloan.model.response.ProductModel;
import com.qb.quickloan.model.response.UserModel;

public interface HomeView {
    void showLoading();

    void showData(BaseEntity data);

    void showApplyLoan(ApplyLoanModel data);

    void showBanners(BannerModel data);

    void showProduct(ProductModel data);

    void showError(String message);

    void showUser(UserModel data);

    void showMessage(String message);

    void hideLoading();
}
