/*
 * Response entity for one bank entry: name, image URL, account number and a boolean flag. The
 * strings start as null.
 */
package com.qb.quickloan.model.response;

import com.qb.quickloan.base.BaseEntity;

public class BankModel extends BaseEntity {
    private String bankName;
    private String bankImageUrl;
    private String accountNumber;
    /**
     * A primitive boolean, so it reads false when never set, never null.
     */
    private boolean flag;

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getBankImageUrl() {
        return bankImageUrl;
    }

    public String getBankName() {
        return bankName;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setBankImageUrl(String bankImageUrl) {
        this.bankImageUrl = bankImageUrl;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
