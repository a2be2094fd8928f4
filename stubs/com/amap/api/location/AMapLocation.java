package com.amap.api.location;

import android.location.Location;

/**
 * Stand-in for AMap's AMapLocation (location SDK): a fix with its address, or an error code (0 =
 * success, 12 = no location permission, 13 = no fix) and its text.
 */
public class AMapLocation extends Location {
    private int errorCode;
    private String errorInfo = "success";
    private String address = "";

    AMapLocation(Location fix, String address) {
        super(fix);
        this.address = address;
    }

    AMapLocation(int errorCode, String errorInfo) {
        super("lbs");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getAddress() {
        return address;
    }
}
