/*
 * package com.qb.quickloan.model.request;
 */
package com.qb.quickloan.model.request;

public class ReqLogin {
    private String loginId="";
    private String password="";
    private String tokenKey = "";
    private String mac = "";
    private String imei = "";
    private String deviceImsi = "";
    private String deviceUuid= "";
    private String ip= "";
    private String longitude = "";
    private String latitude = "";

    public ReqLogin() {
    }

    /**
     * Sets only login id and password. The other eight fields keep their empty-string defaults
     * until their setters run.
     */
    public ReqLogin(String loginid, String password) {
        this.loginId = loginid;
        this.password = password;
    }

    public String getDeviceImsi() {
        return deviceImsi;
    }

    public String getDeviceUuid() {
        return deviceUuid;
    }

    public String getImei() {
        return imei;
    }

    public String getIp() {
        return ip;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLoginId() {
        return loginId;
    }

    /**
     * Second name for getLoginId that reads the same field. Either accessor pair reads or changes
     * one value.
     */
    public String getLoginid() {
        return loginId;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getMac() {
        return mac;
    }

    public String getPassword() {
        return password;
    }

    public String getTokenKey() {
        return tokenKey;
    }

    public void setDeviceImsi(String deviceImsi) {
        this.deviceImsi = deviceImsi;
    }

    public void setDeviceUuid(String deviceUuid) {
        this.deviceUuid = deviceUuid;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    /**
     * Writes the same field as setLoginId, so the last call of either wins.
     */
    public void setLoginid(String loginid) {
        this.loginId = loginid;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setTokenKey(String tokenKey) {
        this.tokenKey = tokenKey;
    }

    @Override
    public String toString() {
        // Prints only login id and password. The device and location fields never appear in the
        // output.
        return "ReqLogin{" +
                "loginid='" + loginId + '\'' +
                ", password='" + password + '\'' +
                '}';
    }
}
