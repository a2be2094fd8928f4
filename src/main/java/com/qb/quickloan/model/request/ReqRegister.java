/*
 * Carries sign-up data: phone, message code, password, recommend code and source type, plus the
 * same device and location strings as the login request. It inherits the shared session fields,
 * but its constructors never call toRequestParams, so those fields stay null until a caller
 * invokes it. All fields declared here start as empty strings except sourceType.
 */
package com.qb.quickloan.model.request;

public class ReqRegister extends CommonRequestPrm {
    private String phone="";
    private String messagecode="";
    private String password="";
    private String recommend_code="";
    /**
     * Starts as the string "0", not empty, so it is sent as "0" unless setSourceType replaces it.
     */
    private String sourceType="0";
    private String tokenKey = "";
    private String mac = "";
    private String imei = "";
    private String deviceImsi = "";
    private String deviceUuid= "";
    private String ip= "";
    private String longitude = "";
    private String latitude = "";

    public ReqRegister() {
    }

    /**
     * Assigns only these four fields. sourceType stays "0" and the device fields stay empty. The
     * inherited session fields are left null because toRequestParams is not called here.
     */
    public ReqRegister(String phone, String messagecode, String password, String recommendcode) {
        this.phone = phone;
        this.messagecode = messagecode;
        this.password = password;
        this.recommend_code = recommendcode;
    }

    public String getDeviceUuid() {
        return deviceUuid;
    }

    public String getImei() {
        return imei;
    }

    /**
     * Exposes deviceImsi under the name Imsi. setImsi writes the same field, and no accessor named
     * DeviceImsi exists in this class.
     */
    public String getImsi() {
        return deviceImsi;
    }

    public String getIp() {
        return ip;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getMac() {
        return mac;
    }

    public String getMessagecode() {
        return messagecode;
    }

    public String getPassword() {
        return password;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * getRecommend_code and getRecommendcode both return recommend_code. Their setters both write
     * it, so the last setter called decides the value.
     */
    public String getRecommend_code() {
        return recommend_code;
    }

    public String getRecommendcode() {
        return recommend_code;
    }

    public String getSourceType() {
        return sourceType;
    }

    public String getTokenKey() {
        return tokenKey;
    }

    public void setDeviceUuid(String deviceUuid) {
        this.deviceUuid = deviceUuid;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setImsi(String imsi) {
        this.deviceImsi = imsi;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setMessagecode(String messagecode) {
        this.messagecode = messagecode;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRecommend_code(String recommend_code) {
        this.recommend_code = recommend_code;
    }

    public void setRecommendcode(String recommendcode) {
        this.recommend_code = recommendcode;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public void setTokenKey(String tokenKey) {
        this.tokenKey = tokenKey;
    }

    @Override
    public String toString() {
        // Lists phone, message code, password and recommend code only. sourceType, the device
        // fields and the inherited fields are left out.
        return "ReqRegister{" +
                "phone='" + phone + '\'' +
                ", messagecode='" + messagecode + '\'' +
                ", password='" + password + '\'' +
                ", recommend_code='" + recommend_code + '\'' +
                '}';
    }
}
