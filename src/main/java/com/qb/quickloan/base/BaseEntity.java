/*
 * Shared response model holding a status code and message, plus an optional display flag, app
 * version details, order number and phone. Every field is a string, and each is reachable both as
 * a public field and through its getter and setter.
 */
package com.qb.quickloan.base;

/**
 * 基本Entity类
 */
public class BaseEntity {
    /***
     *  ======================================= 通用返回字段=======================================
     */
    public String code;//返回状态码
    public String msg;//返回描述
    /***
     *  是否显示标识
     */
    public String isShow;

    /**
     * Getters and setters only read and write the public fields, so both access paths see the same
     * value.
     */
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * =================== 版本信息字段 ===============================
     * versionNum 版本号  versionDate 版本更新日期  versionDesc 版本描述 url app升级地址
     */
    public String versionNum;
    public String versionDate;
    public String versionDesc;
    public String url;
    // 版本状态
    public String versionStatus;
    // 版本code
    public String versionCode;
    // 版本name
    public String versionName;
    // 版本类型
    public String appType;

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public String getIsShow() {
        return isShow;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    public String getVersionStatus() {
        return versionStatus;
    }

    public void setVersionStatus(String versionStatus) {
        this.versionStatus = versionStatus;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getVersionNum() {
        return versionNum;
    }

    public void setVersionNum(String versionNum) {
        this.versionNum = versionNum;
    }

    public String getVersionDate() {
        return versionDate;
    }

    public void setVersionDate(String versionDate) {
        this.versionDate = versionDate;
    }

    public String getVersionDesc() {
        return versionDesc;
    }

    public void setVersionDesc(String versionDesc) {
        this.versionDesc = versionDesc;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Declared on the base class, so every subclass inherits the order number and phone fields
     * too.
     */
    public String orderNo;//订单编号
    public String phone;//手机号

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
