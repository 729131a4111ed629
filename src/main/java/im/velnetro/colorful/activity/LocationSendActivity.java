/*
 * showLocation is the one place that sets the chosen fix. It stores the fix, enables or disables
 * the confirm button, writes the coordinates, fills in a default name only when the field is
 * blank, and swaps in a new map view centred on the fix. onLocated hands a fresh fix to it; on
 * null, it shows a failure only if there was no earlier fix. The confirm handler checks the input
 * and returns the result, and onDestroy stops location updates and destroys the map.
 */
package im.velnetro.colorful.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;

import java.util.Locale;

import im.velnetro.colorful.location.LocationHelper;
import im.velnetro.colorful.service.LocationService;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.company.juncai.R;

/**
 * Picks a location: shows the current position (LocationService's newest fix, then a fresh one) on
 * a map with a name the user may edit, and returns RESULT_OK with "location" (the name), "lat"
 * and "lng". Until a position is known the confirm button stays disabled.
 */
public class LocationSendActivity extends BaseActivity {

    private FrameLayout mapContainer;
    private TextView coordsText;
    private EditText nameEdit;
    private BDLocation location;
    private MapView mapView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_send);
        setNavigationTitle("选择位置");
        setNavigationRightText("确定");
        mapContainer = (FrameLayout) findViewById(R.id.location_map);
        coordsText = (TextView) findViewById(R.id.location_coords_tv);
        nameEdit = (EditText) findViewById(R.id.location_name_et);
        // This may be null; showLocation then shows the locating text and keeps the button
        // disabled.
        showLocation(LocationService.getLastLocation());
        LocationHelper.requestLocation(new LocationSendLocationListener(this));
    }

    final void onLocated(BDLocation fix) {
        if (fix != null) {
            showLocation(fix);
        } else if (location == null) {
            coordsText.setText("定位失败");
        }
    }

    private void showLocation(BDLocation fix) {
        location = fix;
        setNavigationRightEnable(fix != null);
        if (fix == null) {
            coordsText.setText("正在定位…");
            return;
        }
        // Locale.US keeps a dot as the decimal mark; for example, 39.9 and 116.4 show as
        // "39.90000, 116.40000".
        coordsText.setText(String.format(Locale.US, "%.5f, %.5f", fix.getLatitude(), fix.getLongitude()));
        // Only a blank field gets the default, so a name the user typed survives a new fix.
        if (TextUtils.isEmpty(nameEdit.getText())) {
            nameEdit.setText("当前位置");
        }
        MapStatus status = new MapStatus.Builder().target(new LatLng(fix.getLatitude(), fix.getLongitude())).build();
        // The map is rebuilt rather than moved. The old view is removed and destroyed, then a new
        // one centred through its options is added.
        mapContainer.removeAllViews();
        if (mapView != null) {
            mapView.onDestroy();
        }
        mapView = new MapView(this, new BaiduMapOptions().mapStatus(status));
        mapContainer.addView(mapView,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onNavigationRightClick() {
        String name = nameEdit.getText().toString().trim();
        // The location is checked as well as the name, and a blank or spaces-only name is refused
        // before any result is set.
        if (location == null || TextUtils.isEmpty(name)) {
            CommonUtils.showToast(getApplicationContext(), "请填写位置名称");
            return;
        }
        Intent data = new Intent();
        data.putExtra("location", name);
        data.putExtra("lat", location.getLatitude());
        data.putExtra("lng", location.getLongitude());
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onDestroy() {
        LocationHelper.stop();
        if (mapView != null) {
            // Set to null after destroy so the view is never destroyed twice.
            mapView.onDestroy();
            mapView = null;
        }
        super.onDestroy();
    }
}
