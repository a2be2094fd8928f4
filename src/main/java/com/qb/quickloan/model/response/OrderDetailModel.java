/*
 * Holds an order-detail response as a single list of flat records, with no logic beyond storing
 * and returning values. The outer class keeps only the list reference. Each ReturnResultBean
 * carries one record's identifiers, card details, amounts, fees, dates and state values, all as
 * Strings. Nothing is parsed, validated or defaulted here, so every field stays null until its
 * setter runs, and callers must convert amounts or dates themselves. The mixed naming, with some
 * fields underscored and some in camel case, is kept as declared, and each getter and setter pair
 * follows its field's exact spelling.
 */
package com.qb.quickloan.model.response;

import com.qb.quickloan.base.BaseEntity;

import java.util.List;

/**
 * 订单详情
 */
public class OrderDetailModel extends BaseEntity {

    /**
     * Nothing here substitutes an empty list, so code reading this must handle both null and an
     * empty list.
     */
    private List<ReturnResultBean> returnResult;

    /**
     * Returns the stored list itself, not a copy, so adding or removing elements through the
     * result changes this model.
     */
    public List<ReturnResultBean> getReturnResult() {
        return returnResult;
    }

    /**
     * Keeps the caller's list reference as is, so later changes the caller makes to that list show
     * through getReturnResult.
     */
    public void setReturnResult(List<ReturnResultBean> returnResult) {
        this.returnResult = returnResult;
    }

    /**
     * Static nested class, so it can be created without an enclosing OrderDetailModel and holds no
     * reference to one; each instance is one element of returnResult.
     */
    public static class ReturnResultBean {

        /**
         * Every field below is a plain String, including amounts, fees and dates. A value such as
         * an amount keeps whatever text form it was set with, and no arithmetic or range check
         * happens in this class.
         */
        private String applyId;
        private String bankName;
        private String bankNo;
        /**
         * Underscored names like this one are matched exactly by getBorrow_amount and
         * setBorrow_amount, so renaming the field without its accessors breaks that pairing.
         */
        private String borrow_amount;
        private String create_time;
        private String endUpdateDate;
        private String extensionFee;
        private String extensionState;
        private String id;
        private String idCard;
        private String interest;
        private String letter_fee;
        /**
         * The loanExtension fields sit beside extensionFee and extensionState, but each is set on
         * its own, so nothing here keeps them consistent with one another.
         */
        private String loanExtensionId;
        private String loanExtensionInterestDate;
        private String loanExtensionPlanDate;
        private String loan_limit;
        private String name;
        private String overdue_fee;
        private String payState;
        private String payment_type;
        private String plan_date;
        private String plan_total_amount;
        private String reduce_amount;
        private String service_fee;
        private String state;
        private String term;

        /**
         * Getters return stored values without formatting or trimming, so text such as an amount
         * comes back exactly as it was set.
         */
        public String getApplyId() {
            return applyId;
        }

        public String getBankName() {
            return bankName;
        }

        public String getBankNo() {
            return bankNo;
        }

        public String getBorrow_amount() {
            return borrow_amount;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getEndUpdateDate() {
            return endUpdateDate;
        }

        public String getExtensionFee() {
            return extensionFee;
        }

        public String getExtensionState() {
            return extensionState;
        }

        public String getId() {
            return id;
        }

        public String getIdCard() {
            return idCard;
        }

        public String getInterest() {
            return interest;
        }

        public String getLetter_fee() {
            return letter_fee;
        }

        public String getLoanExtensionId() {
            return loanExtensionId;
        }

        public String getLoanExtensionInterestDate() {
            return loanExtensionInterestDate;
        }

        public String getLoanExtensionPlanDate() {
            return loanExtensionPlanDate;
        }

        public String getLoan_limit() {
            return loan_limit;
        }

        public String getName() {
            return name;
        }

        public String getOverdue_fee() {
            return overdue_fee;
        }

        public String getPayState() {
            return payState;
        }

        public String getPayment_type() {
            return payment_type;
        }

        public String getPlan_date() {
            return plan_date;
        }

        public String getPlan_total_amount() {
            return plan_total_amount;
        }

        public String getReduce_amount() {
            return reduce_amount;
        }

        public String getService_fee() {
            return service_fee;
        }

        public String getState() {
            return state;
        }

        public String getTerm() {
            return term;
        }

        /**
         * Setters store the argument unchanged, accept null or empty text, and touch no other
         * field.
         */
        public void setApplyId(String applyId) {
            this.applyId = applyId;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public void setBankNo(String bankNo) {
            this.bankNo = bankNo;
        }

        public void setBorrow_amount(String borrow_amount) {
            this.borrow_amount = borrow_amount;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setEndUpdateDate(String endUpdateDate) {
            this.endUpdateDate = endUpdateDate;
        }

        public void setExtensionFee(String extensionFee) {
            this.extensionFee = extensionFee;
        }

        public void setExtensionState(String extensionState) {
            this.extensionState = extensionState;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public void setInterest(String interest) {
            this.interest = interest;
        }

        public void setLetter_fee(String letter_fee) {
            this.letter_fee = letter_fee;
        }

        public void setLoanExtensionId(String loanExtensionId) {
            this.loanExtensionId = loanExtensionId;
        }

        public void setLoanExtensionInterestDate(String loanExtensionInterestDate) {
            this.loanExtensionInterestDate = loanExtensionInterestDate;
        }

        public void setLoanExtensionPlanDate(String loanExtensionPlanDate) {
            this.loanExtensionPlanDate = loanExtensionPlanDate;
        }

        public void setLoan_limit(String loan_limit) {
            this.loan_limit = loan_limit;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOverdue_fee(String overdue_fee) {
            this.overdue_fee = overdue_fee;
        }

        public void setPayState(String payState) {
            this.payState = payState;
        }

        public void setPayment_type(String payment_type) {
            this.payment_type = payment_type;
        }

        public void setPlan_date(String plan_date) {
            this.plan_date = plan_date;
        }

        public void setPlan_total_amount(String plan_total_amount) {
            this.plan_total_amount = plan_total_amount;
        }

        public void setReduce_amount(String reduce_amount) {
            this.reduce_amount = reduce_amount;
        }

        public void setService_fee(String service_fee) {
            this.service_fee = service_fee;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setTerm(String term) {
            this.term = term;
        }
    }
}
