package com.amap.api.location;

/**
 * Stand-in for AMap's AMapLocationClientOption (location SDK): the report interval (2000 ms by
 * default, as in the SDK). The location mode is taken and not kept: there is only one.
 */
public class AMapLocationClientOption {
    /** The SDK's own spelling. */
    public enum AMapLocationMode { Hight_Accuracy }

    long interval = 2000;

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        return this;
    }

    public AMapLocationClientOption setInterval(long interval) {
        this.interval = interval;
        return this;
    }
}
