package com.amap.api.location;

/**
 * Stand-in for AMap's AMapLocationClientOption (location SDK): the report interval (2000 ms by
 * default, as in the SDK) and the location mode.
 */
public class AMapLocationClientOption {
    /** The SDK's own spelling. */
    public enum AMapLocationMode { Hight_Accuracy }

    long interval = 2000;
    AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        locationMode = mode;
        return this;
    }

    public AMapLocationClientOption setInterval(long interval) {
        this.interval = interval;
        return this;
    }
}
