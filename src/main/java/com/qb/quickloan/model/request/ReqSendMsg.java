/*
 * Holds a message type and phone number on top of the inherited session fields. Neither
 * constructor calls toRequestParams, so the inherited fields stay null unless a caller runs it.
 */
package com.qb.quickloan.model.request;

public class ReqSendMsg extends CommonRequestPrm {
    String type;
    String phone;

    public ReqSendMsg() {
    }

    /**
     * Leaves loginid, token, appType and versionCode null.
     */
    public ReqSendMsg(String type, String phone) {
        this.type = type;
        this.phone = phone;
    }

    public String getType() {
        return type;
    }

    public String getPhone() {
        return phone;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public String toString() {
        return "ReqSendMsg{" +
                "codetype='" + type + '\'' +
                ", recommend_code='" + phone + '\'' +
                '}';
    }
}
