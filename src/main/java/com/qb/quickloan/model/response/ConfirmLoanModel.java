/*
 * Carries loan-confirmation figures and two extra fields on top of BaseEntity, all held as strings
 * behind plain accessors with no checks or conversions.
 */
package com.qb.quickloan.model.response;

import com.qb.quickloan.base.BaseEntity;

public class ConfirmLoanModel extends BaseEntity {

    /**
     * All amounts are strings, so arithmetic needs parsing by the reader, and nothing keeps
     * amount, actualAmount, serviceAmount, rateAmount and letterAmount consistent with each other.
     */
    private String productType;
    private String actualAmount;
    private String amount;
    private String serviceAmount;
    private String rateAmount;
    private String letterAmount;
    /**
     * Underscored field names are carried into the accessor names, as in getTerminal_no and
     * setApp_oper_type.
     */
    private String terminal_no;
    private String app_oper_type;

    public String getProductType() {
        return productType;
    }

    public String getActualAmount() {
        return actualAmount;
    }

    public String getAmount() {
        return amount;
    }

    public String getServiceAmount() {
        return serviceAmount;
    }

    public String getRateAmount() {
        return rateAmount;
    }

    public String getTerminal_no() {
        return terminal_no;
    }

    public String getApp_oper_type() {
        return app_oper_type;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setActualAmount(String actualAmount) {
        this.actualAmount = actualAmount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setServiceAmount(String serviceAmount) {
        this.serviceAmount = serviceAmount;
    }

    public void setRateAmount(String rateAmount) {
        this.rateAmount = rateAmount;
    }

    public void setTerminal_no(String terminal_no) {
        this.terminal_no = terminal_no;
    }

    public void setApp_oper_type(String app_oper_type) {
        this.app_oper_type = app_oper_type;
    }

    /**
     * Declared after the other accessors but behaves the same way: it returns the stored string,
     * or null if it was never set.
     */
    public String getLetterAmount() {
        return letterAmount;
    }

    public void setLetterAmount(String letterAmount) {
        this.letterAmount = letterAmount;
    }
}
