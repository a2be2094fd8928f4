/*
 * Holds a bank-list response as one list of BankListBean records. Each record has identifiers, a
 * display name, image link text, a code, a level, a state and create and update stamps, all as
 * Strings. The outer class only stores and returns the list reference, and nothing is parsed or
 * validated, so every value is null until set.
 */
package com.qb.quickloan.model.response;

import com.qb.quickloan.base.BaseEntity;

import java.util.List;

/**
 * 支持的银行卡列表
 */
public class SupportBankListModel extends BaseEntity {

    /**
     * Null until setBankList runs. The getter hands back this same list, so callers iterating it
     * need a null check and will see changes made through any other holder of the reference.
     */
    private List<BankListBean> bankList;

    public List<BankListBean> getBankList() {
        return bankList;
    }

    public void setBankList(List<BankListBean> bankList) {
        this.bankList = bankList;
    }

    /**
     * Static nested record type, created without an enclosing SupportBankListModel. Its getter and
     * setter names copy each field's mixed spelling exactly, as in getBank_ID and
     * getBank_ImageUrl.
     */
    public static class BankListBean {

        private String bank_ID;
        private String bank_ImageUrl;
        private String bank_Name;
        private String bank_code;
        /**
         * bank_level and bank_state are plain text, so any ordering or filtering by them is done
         * by callers comparing strings.
         */
        private String bank_level;
        private String bank_state;
        private String create_time;
        private String create_uid;
        private String update_time;
        private String update_uid;

        public String getBank_ID() {
            return bank_ID;
        }

        public String getBank_ImageUrl() {
            return bank_ImageUrl;
        }

        public String getBank_Name() {
            return bank_Name;
        }

        public String getBank_code() {
            return bank_code;
        }

        public String getBank_level() {
            return bank_level;
        }

        public String getBank_state() {
            return bank_state;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getCreate_uid() {
            return create_uid;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public String getUpdate_uid() {
            return update_uid;
        }

        public void setBank_ID(String bank_ID) {
            this.bank_ID = bank_ID;
        }

        public void setBank_ImageUrl(String bank_ImageUrl) {
            this.bank_ImageUrl = bank_ImageUrl;
        }

        public void setBank_Name(String bank_Name) {
            this.bank_Name = bank_Name;
        }

        public void setBank_code(String bank_code) {
            this.bank_code = bank_code;
        }

        public void setBank_level(String bank_level) {
            this.bank_level = bank_level;
        }

        public void setBank_state(String bank_state) {
            this.bank_state = bank_state;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setCreate_uid(String create_uid) {
            this.create_uid = create_uid;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public void setUpdate_uid(String update_uid) {
            this.update_uid = update_uid;
        }
    }
}
