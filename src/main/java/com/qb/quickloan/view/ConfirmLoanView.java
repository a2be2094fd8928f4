/*
 * Callback contract for a loan confirmation screen. It receives bank, product, confirmation and
 * Zhima authorization results, or an error, between the loading calls.
 */
package com.qb.quickloan.view;

import com.qb.quickloan.model.response.BankModel;
import com.qb.quickloan.model.response.ConfirmLoanModel;
import com.qb.quickloan.model.response.ProductModel;
import com.qb.quickloan.model.response.ZhimaAuthorModel;

public interface ConfirmLoanView {
    void showLoading();

    void showBank(BankModel data);

    void showConfirmLoan(ConfirmLoanModel data);

    void showProduct(ProductModel data);

    void showError(String message);

    void showAuthor(ZhimaAuthorModel data);

    void hideLoading();
}
