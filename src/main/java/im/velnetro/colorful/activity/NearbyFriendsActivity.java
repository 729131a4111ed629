/*
 * Shows nearby roles in a paged list that loads more pages as the user scrolls to its end.
 * onCreate sets a per-role preference and an OK result, builds the list and its loading footer,
 * then asks LocationHelper for a fix through NearbyFriendsLocationListener. loadNearby sends the
 * stored coordinates, gender filter and page number, and NearbyFriendsCallback and
 * NearbyFriendsErrorCallback, which both receive this activity, handle the reply. The title-bar
 * icon opens a dialog that either changes the gender filter, restarting from page 0, or sends a
 * DestroyGeographyPickRequest. The footer's state keeps scrolling from starting a load while one
 * is marked Loading or after TheEnd.
 */
package im.velnetro.colorful.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;
import com.velnetro.api.domain.LocationRoles;
import com.velnetro.api.request.DestroyGeographyPickCmpRequest;
import com.velnetro.api.request.DestroyGeographyPickRequest;
import com.velnetro.api.request.GetPickedRolesCmpRequest;
import com.velnetro.api.request.GetPickedRolesRequest;

import im.velnetro.colorful.adapter.NearbyFriendAdapter;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.location.LocationHelper;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.util.EmptyViewFactory;
import im.velnetro.colorful.util.PrefsUtil;
import im.velnetro.colorful.widget.LoadState;
import im.velnetro.colorful.widget.LoadingFooter;
import im.velnetro.company.juncai.R;

import java.util.ArrayList;
import java.util.List;

public class NearbyFriendsActivity extends BaseActivity implements AdapterView.OnItemClickListener,
		PullToRefreshBase.OnLastItemVisibleListener {
	
	@SuppressWarnings("unused")
	private final String logTag = NearbyFriendsActivity.class.getSimpleName();
	
	/**
	 * Backing list shared with the adapter; cleared whenever the gender filter changes, before the
	 * first page for the new filter is requested.
	 */
	List<LocationRoles> nearbyRoles = new ArrayList<LocationRoles>();

	/**
	 * Page number sent by loadNearby; starts at 0 and is reset to 0 by each filter change.
	 */
	int pageIndex;
	
	/**
	 * Gender sent with each request: 0 after see_all_tv, 1 after see_man_tv, 2 after see_wm_tv;
	 * starts at 0.
	 */
	private int genderFilter;
	
	NearbyFriendAdapter adapter;
	
	/**
	 * Coordinates sent with every page request; loadNearby reads whatever values these fields hold
	 * when it is called.
	 */
	double longitude,latitude;
	
	/**
	 * 下拉加载更多列表布局
	 */
	PullToRefreshListView listView;
	
	/**
	 * Built anew by each onNavigationRightClick; onClick can dismiss it because the four option
	 * views get this activity as their listener only there.
	 */
	Dialog dialog;
	
	/**
	 * Its state, Loading or TheEnd, decides whether onLastItemVisible may start another request.
	 */
	LoadingFooter loadingFooter;

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("NearbyFriendPage");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("NearbyFriendPage");
    }

	/**
	 * Page size is fixed at 15; the reply goes to the two callback objects, which receive this
	 * activity, rather than being read here.
	 */
	final void loadNearby(boolean showProgress) {
		GetPickedRolesRequest req = new GetPickedRolesRequest(ColorfulApplication.getToken());
		req.setGender(genderFilter);
		req.setPage(pageIndex);
		req.setPageSize(15);
		req.setLongitude(longitude);
		req.setLatitude(latitude);
		executeRequest(new GetPickedRolesCmpRequest(req, new NearbyFriendsCallback(this, this), new NearbyFriendsErrorCallback(this, this)), showProgress);
	}

	private void locate() {
		showProgress();
		LocationHelper.requestLocation(new NearbyFriendsLocationListener(this));
	}
	
	/** A page arrived or failed: the pull indicator ends and an empty list shows its empty view. */
	final void hideLoading() {
		listView.onRefreshComplete();
		ensureEmptyView();
	}

	private void bindItemClick() {
		listView.setOnItemClickListener(this);
	}
	
	/**
	 * The empty view is created and attached to the list's parent only on the first call; later
	 * calls find it already set and do nothing, so repeated loads do not stack extra views.
	 */
	final void ensureEmptyView() {
		if (listView.getRefreshableView().getEmptyView() == null) {
			View view = EmptyViewFactory.createEmptyView(mLayoutInflater,R.drawable.page_null_icon_find,
					getString(R.string.no_nearby_friends));
			((ViewGroup) listView.getParent()).addView(view);
			listView.setEmptyView(view);
		}
	}
	
	private void initViews() {
		listView = (PullToRefreshListView) findViewById(R.id.lv);
		loadingFooter = new LoadingFooter(this);
		ListView mListView = listView.getRefreshableView();
		mListView.addFooterView(loadingFooter.getFooterView());
		// Pull gestures are off; further pages come from onLastItemVisible.
		listView.setMode(PullToRefreshBase.Mode.DISABLED);
		listView.setOnLastItemVisibleListener(this);
		adapter = new NearbyFriendAdapter(this, 0, nearbyRoles);
		listView.setAdapter(adapter);
	}
	
	private void clearNearby() {
		executeRequest(new DestroyGeographyPickCmpRequest(new DestroyGeographyPickRequest(ColorfulApplication.getToken()), new NearbyFriendsDestroyCallback(this, this), new NearbyFriendsFailCallback(this, this)));
	}

	@Override
	public void onLastItemVisible() {
		// Skips the request while one is marked Loading or after TheEnd; otherwise it sets Loading
		// first, so reaching the end again before the reply arrives is ignored.
		if (loadingFooter.getState() != LoadState.Loading && loadingFooter.getState() != LoadState.TheEnd) {
			loadingFooter.setState(LoadState.Loading);
			// Passes false for showProgress; the footer is the visible indicator for scroll
			// paging.
			loadNearby(false);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.see_all_tv:
			dialog.dismiss();
			// Reloads only when the filter actually changes; choosing the current filter just
			// closes the dialog.
			if(genderFilter != 0) {
				genderFilter = 0;
				pageIndex = 0;
				nearbyRoles.clear();
				loadNearby(true);
			}
			break;
		case R.id.see_man_tv:
			dialog.dismiss();
			if(genderFilter != 1) {
				genderFilter = 1;
				pageIndex = 0;
				nearbyRoles.clear();
				loadNearby(true);
			}
			break;
		case R.id.see_wm_tv:
			dialog.dismiss();
			if(genderFilter != 2) {
				genderFilter = 2;
				pageIndex = 0;
				nearbyRoles.clear();
				loadNearby(true);
			}
			break;
		case R.id.clear_tv:
			dialog.dismiss();
			clearNearby();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_nearby_friends);
		setNavigationTitle("周边的朋友");
		setNavigationRightIcon(R.drawable.title_more_selector);
		// The key ends with the current role's id, so the flag is kept separately for each role.
		PrefsUtil.putBoolean("foot_print" + ColorfulApplication.getCurrentRole().getId(), true);
		// Hands the incoming intent back with RESULT_OK to an activity that started this one for a
		// result.
		setResult(RESULT_OK, getIntent());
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
		// position 0 is the pull-to-refresh header
		if (position > 0 && position - 1 < nearbyRoles.size()) {
			Intent intent = new Intent(this, PersonalPageActivity.class);
			intent.putExtra("extra_role_id", nearbyRoles.get(position - 1).getRoles().getId());
			startActivity(intent);
		}
	}

	@Override
	public void onNavigationRightClick() {
		dialog = new Dialog(this, R.style.MyDialog);
		View contentView = mLayoutInflater.inflate(R.layout.dialog_nearby_friends, null);
		dialog.setContentView(contentView);
		dialog.findViewById(R.id.see_all_tv).setOnClickListener(this);
		dialog.findViewById(R.id.see_man_tv).setOnClickListener(this);
		dialog.findViewById(R.id.see_wm_tv).setOnClickListener(this);
		dialog.findViewById(R.id.clear_tv).setOnClickListener(this);
		// The dialog is four fifths of the screen width: on a 1080-pixel display, 1080 * 4 / 5 =
		// 864 pixels, and integer division drops any remainder.
		dialog.getWindow().setLayout(CommonUtils.getDisplayMetrics(this).widthPixels * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}
}
