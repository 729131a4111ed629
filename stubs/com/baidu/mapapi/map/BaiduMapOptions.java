/* Stand-in for the Baidu map SDK (com.baidu.mapapi.map.BaiduMapOptions): the starting MapStatus of
   a MapView. */
package com.baidu.mapapi.map;

public class BaiduMapOptions {

    MapStatus mapStatus;

    public BaiduMapOptions mapStatus(MapStatus status) {
        mapStatus = status;
        return this;
    }
}
