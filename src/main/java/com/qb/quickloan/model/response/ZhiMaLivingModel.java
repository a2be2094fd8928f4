/*
 * Holds a result with an error code and message, a bizNo string and two separate boolean flags,
 * passed and success. Both booleans are false until set, so an unset response reads as neither
 * successful nor passed.
 */
package com.qb.quickloan.model.response;

import com.qb.quickloan.base.BaseEntity;

public class ZhiMaLivingModel extends BaseEntity {

    private String errorCode;
    private String errorMessage;
    /**
     * passed and success are independent, so a caller needing both must check isPassed and
     * isSuccess separately.
     */
    private boolean passed;
    private String bizNo;
    private boolean success;


    public String getBizNo() {
        return bizNo;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public boolean isPassed() {
        return passed;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setBizNo(String bizNo) {
        this.bizNo = bizNo;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setPassed(boolean passed) {
        this.passed = passed;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
