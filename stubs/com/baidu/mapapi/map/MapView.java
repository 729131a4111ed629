/* Stand-in for the Baidu map SDK (com.baidu.mapapi.map.MapView): Baidu's map tiles can't be had,
   so this is a plain FrameLayout that shows its centre as text ("lat, lng"). */
package com.baidu.mapapi.map;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;

public class MapView extends FrameLayout {

    public MapView(Context context, BaiduMapOptions options) {
        super(context);
        TextView centre = new TextView(context);
        centre.setGravity(Gravity.CENTER);
        LatLng target = options != null && options.mapStatus != null ? options.mapStatus.target : null;
        if (target != null) {
            centre.setText(target.latitude + ", " + target.longitude);
        }
        addView(centre, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Releases the map; this stand-in holds nothing to release. */
    public void onDestroy() {
    }
}
