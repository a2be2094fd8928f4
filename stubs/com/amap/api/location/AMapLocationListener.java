package com.amap.api.location;

/**
 * Stand-in for AMap's AMapLocationListener (location SDK): receives each report of the client.
 */
public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
