/*
 * Holds a user's bank card response: a code and msg pair plus a list of UserBankInfoBean records.
 * Each record has an account number, bank name, image link text, card type, default flag and
 * phone. Unlike its siblings it does not extend BaseEntity and declares code and msg itself. Both
 * classes implement Serializable, so the whole object graph can go through Java serialization.
 */
package com.qb.quickloan.model.response;

import java.io.Serializable;
import java.util.List;

/**
 * 获取用户bank信息
 */
public class UserBankInfoEntity implements Serializable {

    /**
     * code and msg are Strings with no fixed set of values here, so callers interpret them.
     */
    private String code;
    private String msg;
    private List<UserBankInfoBean> userBankInfo;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<UserBankInfoBean> getUserBankInfo() {
        return userBankInfo;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setUserBankInfo(List<UserBankInfoBean> userBankInfo) {
        this.userBankInfo = userBankInfo;
    }

    /**
     * Also Serializable because Java serialization of the outer object writes each list element
     * too, and a non-serializable element would make it throw NotSerializableException.
     */
    public static class UserBankInfoBean implements Serializable {

        private String accountNumber;
        private String bankImageUrl;
        private String bankInfoId;
        private String bankName;
        private String cardType;
        /**
         * isDefault is text rather than a boolean, and nothing here ensures that only one record
         * in the list has it set.
         */
        private String isDefault;
        private String phone;

        public String getAccountNumber() {
            return accountNumber;
        }

        public String getBankImageUrl() {
            return bankImageUrl;
        }

        public String getBankInfoId() {
            return bankInfoId;
        }

        public String getBankName() {
            return bankName;
        }

        public String getCardType() {
            return cardType;
        }

        public String getIsDefault() {
            return isDefault;
        }

        public String getPhone() {
            return phone;
        }

        public void setAccountNumber(String accountNumber) {
            this.accountNumber = accountNumber;
        }

        public void setBankImageUrl(String bankImageUrl) {
            this.bankImageUrl = bankImageUrl;
        }

        public void setBankInfoId(String bankInfoId) {
            this.bankInfoId = bankInfoId;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public void setCardType(String cardType) {
            this.cardType = cardType;
        }

        public void setIsDefault(String isDefault) {
            this.isDefault = isDefault;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
