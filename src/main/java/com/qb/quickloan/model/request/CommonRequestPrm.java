/*
 * Supplies the session and app fields shared by request types that extend it: toRequestParams
 * fills login id and token from stored preferences, a fixed platform string, and the version code
 * read from the app context.
 */
package com.qb.quickloan.model.request;

import com.qb.quickloan.base.App;
import com.qb.quickloan.util.DeviceInfo;
import com.qb.quickloan.util.SpUtil;

public class CommonRequestPrm {
    String loginid;
    String token;
    String appType;
    String versionCode;

    /**
     * Missing login id or token become empty strings, not null.
     */
    public void toRequestParams() {
        this.loginid = SpUtil.getString("user_login_id", "");
        this.token = SpUtil.getString("token", "");
        // The platform value is a literal, so it is the same on every call whatever preferences
        // hold.
        this.appType = "android";
        this.versionCode = DeviceInfo.getVersionCode(App.getContext());
    }
}
