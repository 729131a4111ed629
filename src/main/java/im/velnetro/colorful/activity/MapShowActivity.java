/*
 * Shows a map centred on the "lat" and "lng" extras, each defaulting to 0 when absent. The map
 * view is built in code with that start position and becomes the whole content view. onDestroy
 * passes destruction on to the map before the base teardown.
 */
package im.velnetro.colorful.activity;

import android.content.Intent;
import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;

public class MapShowActivity extends BaseActivity {

	private MapView mapView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        Intent intent = getIntent();

        double lat =intent.getDoubleExtra("lat",0);
        double lng =intent.getDoubleExtra("lng",0);

        MapStatus.Builder builder = new MapStatus.Builder();
        LatLng p = new LatLng(lat, lng);
        builder.target(p);

        BaiduMapOptions options = new BaiduMapOptions().mapStatus(builder.build());

        mapView = new MapView(this, options);

        setContentView(mapView);
	}

	@Override
	protected void onDestroy() {
		mapView.onDestroy();
		super.onDestroy();
	}
}
