/* Stand-in for the Baidu map SDK (com.baidu.mapapi.map.MapStatus): the map's centre. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatus {

    public final LatLng target;

    MapStatus(LatLng target) {
        this.target = target;
    }

    public static final class Builder {

        private LatLng target;

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        /**
         * Only the target is kept, while Baidu's MapStatus also carries zoom, rotate and overlook.
         */
        public MapStatus build() {
            return new MapStatus(target);
        }
    }
}
