package com.qb.quickloan.model.request;

public class ReqSendMsg extends CommonRequestPrm {
    String type;
    String phone;

    public ReqSendMsg() {
    }

    /**
     * Unlike ReqResetPWD, this does not call toRequestParams, so inherited session fields stay
     * null unless the caller fills them.
     */
    public ReqSendMsg(String type, String phone) {
        this.type = type;
        this.phone = phone;
    }

    public String getCodetype() {
        return type;
    }

    public String getRecommendcode() {
        return phone;
    }

    public void setCodetype(String type) {
        this.type = type;
    }

    public void setRecommendcode(String recommendcode) {
        this.phone = recommendcode;
    }

    @Override
    public String toString() {
        return "ReqSendMsg{" +
                "codetype='" + type + '\'' +
                ", recommend_code='" + phone + '\'' +
                '}';
    }
}
