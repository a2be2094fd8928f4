/*
 * Holds a product response in two layers. The top layer has amounts, contact and address details
 * and a few flags. Beneath it sit a QueryAllResult wrapper around a list of ProductInfo entries
 * and a list of UserSateBean entries. The product list is reached only through
 * getQueryAllResult().getProductInfo(), so that wrapper must be non-null before the list is read.
 * Every amount, rate, date and flag is a String with no parsing or validation. Fields such as
 * amount, actualAmount, letterAmount, rateAmount, serviceAmount and productDate appear both at the
 * top level and in each ProductInfo, and nothing links the two copies.
 */
package com.qb.quickloan.model.response;

import com.qb.quickloan.base.BaseEntity;

import java.util.List;

/**
 * 产品信息
 */
public class ProductModel extends BaseEntity {

    /**
     * The after-prefixed amounts are fields separate from actualAmount, letterAmount and
     * serviceAmount. No code here derives one from the other, so a caller that changes one must
     * set the other itself.
     */
    private String actualAmount;
    private String afterActualAmount;
    private String afterLetterAmount;
    private String afterServiceAmount;
    private String amount;
    private String emergencyContact;
    private String emergencyContactPhone;
    private String emergencyType;
    /**
     * isPrompt is a String rather than a boolean, so callers compare its text themselves and must
     * decide what a null means.
     */
    private String isPrompt;
    private String letterAmount;
    private String liveAddress;
    private String position;
    private String productDate;
    /**
     * Reading products takes two steps, and either the wrapper may be null or its list may be null
     * or empty.
     */
    private QueryAllResult queryAllResult;
    private String rateAmount;
    private String salary;
    private String serviceAmount;
    /**
     * Held as a list, so one model can carry several state entries; each UserSateBean pairs a
     * stateType with a stateValue under a loginId.
     */
    private List<UserSateBean> userSate;

    public String getActualAmount() {
        return actualAmount;
    }

    public String getAfterActualAmount() {
        return afterActualAmount;
    }

    public String getAfterLetterAmount() {
        return afterLetterAmount;
    }

    public String getAfterServiceAmount() {
        return afterServiceAmount;
    }

    public String getAmount() {
        return amount;
    }

    public String getEmergencyContact() {
        return emergencyContact;
    }

    public String getEmergencyContactPhone() {
        return emergencyContactPhone;
    }

    public String getEmergencyType() {
        return emergencyType;
    }

    public String getIsPrompt() {
        return isPrompt;
    }

    public String getLetterAmount() {
        return letterAmount;
    }

    public String getLiveAddress() {
        return liveAddress;
    }

    public String getPosition() {
        return position;
    }

    public String getProductDate() {
        return productDate;
    }

    /**
     * Returns the stored wrapper object itself, so replacing its product list through the result
     * affects this model.
     */
    public QueryAllResult getQueryAllResult() {
        return queryAllResult;
    }

    public String getRateAmount() {
        return rateAmount;
    }

    public String getSalary() {
        return salary;
    }

    public String getServiceAmount() {
        return serviceAmount;
    }

    /**
     * Returns the same list instance that was set, not a copy.
     */
    public List<UserSateBean> getUserSate() {
        return userSate;
    }

    public void setActualAmount(String actualAmount) {
        this.actualAmount = actualAmount;
    }

    public void setAfterActualAmount(String afterActualAmount) {
        this.afterActualAmount = afterActualAmount;
    }

    public void setAfterLetterAmount(String afterLetterAmount) {
        this.afterLetterAmount = afterLetterAmount;
    }

    public void setAfterServiceAmount(String afterServiceAmount) {
        this.afterServiceAmount = afterServiceAmount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setEmergencyContact(String emergencyContact) {
        this.emergencyContact = emergencyContact;
    }

    public void setEmergencyContactPhone(String emergencyContactPhone) {
        this.emergencyContactPhone = emergencyContactPhone;
    }

    public void setEmergencyType(String emergencyType) {
        this.emergencyType = emergencyType;
    }

    public void setIsPrompt(String isPrompt) {
        this.isPrompt = isPrompt;
    }

    public void setLetterAmount(String letterAmount) {
        this.letterAmount = letterAmount;
    }

    public void setLiveAddress(String liveAddress) {
        this.liveAddress = liveAddress;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setProductDate(String productDate) {
        this.productDate = productDate;
    }

    public void setQueryAllResult(QueryAllResult queryAllResult) {
        this.queryAllResult = queryAllResult;
    }

    public void setRateAmount(String rateAmount) {
        this.rateAmount = rateAmount;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    public void setServiceAmount(String serviceAmount) {
        this.serviceAmount = serviceAmount;
    }

    public void setUserSate(List<UserSateBean> userSate) {
        this.userSate = userSate;
    }

    /**
     * Only holds the productInfo list, adding one nesting level between ProductModel and the
     * ProductInfo entries.
     */
    public static class QueryAllResult {
        private List<ProductInfo> productInfo;

        public List<ProductInfo> getProductInfo() {
            return productInfo;
        }

        public void setProductInfo(List<ProductInfo> productInfo) {
            this.productInfo = productInfo;
        }
    }

    /**
     * One entry of QueryAllResult.productInfo. It is static, so it keeps no link back to a
     * ProductModel, and its values are independent of the top-level fields with the same names.
     */
    public static class ProductInfo {

        private String actualAmount;
        private String amount;
        private String dateAmount;
        private String dateRate;
        /**
         * isShow is kept as text, so a caller filtering entries by it must decide how to read the
         * string and what null means.
         */
        private String isShow;
        private String letterAmount;
        private String productDate;
        private String productType;
        private String rateAmount;
        private String serviceAmount;

        public String getActualAmount() {
            return actualAmount;
        }

        public String getAmount() {
            return amount;
        }

        public String getDateAmount() {
            return dateAmount;
        }

        public String getDateRate() {
            return dateRate;
        }

        public String getIsShow() {
            return isShow;
        }

        public String getLetterAmount() {
            return letterAmount;
        }

        public String getProductDate() {
            return productDate;
        }

        public String getProductType() {
            return productType;
        }

        public String getRateAmount() {
            return rateAmount;
        }

        public String getServiceAmount() {
            return serviceAmount;
        }

        public void setActualAmount(String actualAmount) {
            this.actualAmount = actualAmount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setDateAmount(String dateAmount) {
            this.dateAmount = dateAmount;
        }

        public void setDateRate(String dateRate) {
            this.dateRate = dateRate;
        }

        public void setIsShow(String isShow) {
            this.isShow = isShow;
        }

        public void setLetterAmount(String letterAmount) {
            this.letterAmount = letterAmount;
        }

        public void setProductDate(String productDate) {
            this.productDate = productDate;
        }

        public void setProductType(String productType) {
            this.productType = productType;
        }

        public void setRateAmount(String rateAmount) {
            this.rateAmount = rateAmount;
        }

        public void setServiceAmount(String serviceAmount) {
            this.serviceAmount = serviceAmount;
        }
    }

    /**
     * One entry of userSate. It is static, so it can be built on its own, and its three Strings
     * are set independently with no check that stateType and stateValue belong together.
     */
    public static class UserSateBean {

        private String loginId;
        private String stateType;
        private String stateValue;

        public String getLoginId() {
            return loginId;
        }

        public String getStateType() {
            return stateType;
        }

        public String getStateValue() {
            return stateValue;
        }

        public void setLoginId(String loginId) {
            this.loginId = loginId;
        }

        public void setStateType(String stateType) {
            this.stateType = stateType;
        }

        public void setStateValue(String stateValue) {
            this.stateValue = stateValue;
        }
    }
}
