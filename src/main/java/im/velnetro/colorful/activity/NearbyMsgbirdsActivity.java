/*
 * Lists nearby message pigeons with pull-to-refresh and load-more paging. onCreate builds the
 * list, then asks LocationHelper for a fix through NearbyMsgbirdsLocationListener. loadPigeons
 * sends the stored coordinates, page size and offset, and NearbyMsgbirdsCallback receives the
 * reply together with the isLoadMore and refresh flags. The refresh listener, the last-item
 * listener and the empty view's button are separate classes that are each given this activity.
 * Coming back from SendBirdMsgActivity with RESULT_OK clears the list and reloads from offset 0.
 */
package im.velnetro.colorful.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;
import com.velnetro.api.domain.LocationPigeon;
import com.velnetro.api.request.GetPickedPigeonsCmpReq;
import com.velnetro.api.request.GetPickedPigeonsRequest;

import im.velnetro.colorful.adapter.NearbyPigeonAdapter;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.location.LocationHelper;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.util.EmptyViewFactory;
import im.velnetro.colorful.widget.LoadingFooter;
import im.velnetro.company.juncai.R;

import java.util.ArrayList;
import java.util.List;

public class NearbyMsgbirdsActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	@SuppressWarnings("unused")
	private final String logTag = NearbyMsgbirdsActivity.class.getSimpleName();
	
	/**
	 * Number of pigeons asked for per request.
	 */
	private final int pageSize = 20;

	/**
	 * Offset sent for non-refresh loads; a refresh sends 0 without changing this field here.
	 */
	int offset=0;
	
	/**
	 * Links the send screen opened in onNavigationRightClick to the reload in onActivityResult.
	 */
	private final int sendRequestCode = 100;

	NearbyPigeonAdapter adapter;
	
	List<LocationPigeon> pigeons = new ArrayList<LocationPigeon>();
	
	PullToRefreshListView listView;
	
	LoadingFooter loadMoreView;
	
	/**
	 * 经度
	 */
	double longitude;
	
	/** 
	 * 纬度
	 */
	double latitude;

	private void locate() {
		showProgress();
		LocationHelper.requestLocation(new NearbyMsgbirdsLocationListener(this));
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * 按距离对信鸽进行排序，距离近的在前
	 * @param pigeons 
	 */
	final void sortByDistance(List<LocationPigeon> pigeons) {
		// Sorts in place by ascending distance, swapping whenever a later item is closer than the
		// one at x, with O(n²) comparisons; equal distances are never swapped. For distances 5, 2,
		// 8, x=0 swaps 5 and 2 to give 2, 5, 8, and no later comparison swaps again.
		for(int x = 0; x < pigeons.size(); x++) {
			for(int y = x + 1; y < pigeons.size(); y++) {
				if(pigeons.get(x).getDistance() > pigeons.get(y).getDistance()) {
					LocationPigeon temp = pigeons.get(x);
					pigeons.set(x, pigeons.get(y));
					pigeons.set(y, temp);
				}
			}
		}
	}
	
	final void loadPigeons(boolean isLoadMore, boolean refresh) {
		GetPickedPigeonsRequest req = new GetPickedPigeonsRequest(ColorfulApplication.getToken());
		req.setLatitude(latitude);
		req.setLongitude(longitude);
		req.setPageSize(pageSize);
		// A refresh forces offset 0 so the first page is fetched; isLoadMore goes both to the
		// callback and to executeRequest's second argument.
		if(refresh) {
			req.setOffset(0);
		}else {
			req.setOffset(offset);
		}
		executeRequest(new GetPickedPigeonsCmpReq(req, new NearbyMsgbirdsCallback(this, this, isLoadMore, refresh), new NearbyMsgbirdsErrorCallback(this, this)), isLoadMore);
	}
	
	/** A page arrived or failed: the pull indicator ends and an empty list shows its empty view. */
	final void hideLoading() {
		listView.onRefreshComplete();
		ensureEmptyView();
	}

	private void bindItemClick(){
		listView.setOnItemClickListener(this);
	}

	/**
	 * Created only on the first call; the empty view carries a button whose SendMsgClickListener
	 * receives this activity.
	 */
	final void ensureEmptyView() {
		if (listView.getRefreshableView().getEmptyView() == null) {
			View view = EmptyViewFactory.createEmptyViewWithButton(mLayoutInflater,R.drawable.page_null_icon_pigeon,
					getString(R.string.no_nearby_birds), new SendMsgClickListener(this),
					getString(R.string.fly_msg_bird));
			((ViewGroup) listView.getParent()).addView(view);
			listView.setEmptyView(view);
		}
	}
	
	private void initViews() {
		setNavigationRightText("发送信鸽");
		listView = (PullToRefreshListView) findViewById(R.id.lv);
		adapter = new NearbyPigeonAdapter(this, 0, pigeons);
		listView.setAdapter(adapter);

		loadMoreView = new LoadingFooter(this);
		ListView mListView = listView.getRefreshableView();
		// The footer sits after the last pigeon row, so the position after the data maps to it.
		mListView.addFooterView(loadMoreView.getFooterView());
		listView.setOnLastItemVisibleListener(new NearbyMsgbirdsLoadMoreListener(this));
		listView.setOnRefreshListener(new NearbyMsgbirdsRefreshListener(this));
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == RESULT_OK) {
			switch (requestCode) {
			case sendRequestCode:
				// Rows are cleared and the adapter told before reloading, so old pigeons are not
				// shown while the fresh first page is fetched.
				pigeons.clear();
				adapter.notifyDataSetChanged();
				// true, true: a refresh from offset 0 that also passes true to executeRequest.
				loadPigeons(true, true);
				break;

			default:
				break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_nearby_msgbirds);
		setNavigationTitle("周边的信鸽");
		initViews();
		bindItemClick();
		locate();
	}

	@Override
	protected void onDestroy() {
		// Stops LocationHelper, whose listener was given this activity in locate.
		LocationHelper.stop();
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// getItem goes through the list's own adapter, which also covers the header and footer
		// rows; such a row gives null and the tap is ignored.
		LocationPigeon pigeon =  (LocationPigeon) parent.getAdapter().getItem(position);
		if (pigeon == null) {
			return;
		}
		CommonUtils.openRolePage(this, pigeon.getRoles().getId().longValue());
	}

	@Override
	public void onNavigationRightClick() {
		Intent intent = new Intent(this, SendBirdMsgActivity.class);
		startActivityForResult(intent, sendRequestCode);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("NearbyPigeonPage");
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("NearbyPigeonPage");
	}
}
