/* Stand-in for the Baidu location SDK (com.baidu.location.LocationClientOption): whether GPS is
   used, and the update interval (below 1000 ms means a single fix). */
package com.baidu.location;

public class LocationClientOption {

    boolean openGps;
    int scanSpan;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    /** Accepted for callers; fixes come from LocationManager as they are (WGS84). */
    public void setCoorType(String coorType) {
    }
}
