/*
 * Lists clubs near the device's location. onCreate shows progress and asks LocationHelper for a
 * position through NearbyClubsLocationListener. loadClubs sends whatever latitude and longitude
 * hold, and page records how many pages are loaded. Replies go to NearbyClubsCallback, which is
 * told whether the request was a refresh, or to NearbyClubsErrorCallback. Both are given the
 * activity, whose clubs list backs the adapter. The refresh and last-item listeners are handed the
 * activity as well.
 */
package im.velnetro.colorful.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velnetro.api.domain.Club;
import com.velnetro.api.domain.LocationClub;
import com.velnetro.api.request.LbsNearbyClubsListCall;
import com.velnetro.api.request.LbsNearbyClubsListRequest;

import java.util.ArrayList;
import java.util.List;

import im.velnetro.colorful.adapter.NearbyFriendAdapter;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.location.LocationHelper;
import im.velnetro.colorful.util.EmptyViewFactory;
import im.velnetro.colorful.widget.LoadingFooter;
import im.velnetro.company.juncai.R;

/**
 * Clubs near the current position, 20 a page, nearest first within each page, with pull-to-refresh
 * and load-more. A tap opens the club; the empty view and the title button create one, the
 * title's search icon opens SearchClubActivity.
 */
public class NearbyClubsActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * The adapter wraps this same list, so whatever fills it must then notify the adapter.
     */
    List<LocationClub> clubs = new ArrayList<LocationClub>();
    /** Pages loaded so far; the next load asks for page + 1. */
    int page;
    /**
     * Sent with every page request; both start at 0 until a position is stored.
     */
    double latitude, longitude;
    PullToRefreshListView listView;
    LoadingFooter loadMoreView;
    ArrayAdapter<LocationClub> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearby_clubs);
        setNavigationTitle("周边的圈子");
        setNavigationRightText(getString(R.string.create_club));
        setNavigationRightIcon(R.drawable.icon_search);
        listView = (PullToRefreshListView) findViewById(R.id.lv);
        loadMoreView = new LoadingFooter(this);
        // The footer is added to the inner ListView before the adapter is set, which older Android
        // versions require for ListView footers.
        listView.getRefreshableView().addFooterView(loadMoreView.getFooterView());
        adapter = new NearbyClubAdapter(this, clubs);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setOnRefreshListener(new NearbyClubsRefreshListener(this));
        listView.setOnLastItemVisibleListener(new NearbyClubsLoadMoreListener(this));
        showProgress();
        LocationHelper.requestLocation(new NearbyClubsLocationListener(this));
    }

    /** Asks for the first page when refresh is set, otherwise for the next one. */
    final void loadClubs(boolean showProgress, boolean refresh) {
        LbsNearbyClubsListRequest req = new LbsNearbyClubsListRequest(ColorfulApplication.getToken());
        req.setLatitude(latitude);
        req.setLongitude(longitude);
        // With two pages loaded, load more asks for page 3, while a refresh always asks for page
        // 1.
        req.setPage(refresh ? 1 : page + 1);
        req.setPageSize(20);
        executeRequest(new LbsNearbyClubsListCall(req, new NearbyClubsCallback(this, this, refresh),
                new NearbyClubsErrorCallback(this, this)), showProgress);
    }

    /** A page arrived: the pull indicator ends and an empty list shows its empty view. */
    final void hideLoading() {
        listView.onRefreshComplete();
        // The empty view is built once; later calls find it already set and only end the refresh.
        if (listView.getRefreshableView().getEmptyView() == null) {
            View view = EmptyViewFactory.createEmptyViewWithButton(mLayoutInflater, R.drawable.page_null_icon_find,
                    "附近还没有圈子", new CreateClubClickListener(this), getString(R.string.create_club));
            ((ViewGroup) listView.getParent()).addView(view);
            listView.setEmptyView(view);
        }
    }

    @Override
    public void onNavigationRightClick() {
        // The title button runs the same create-club listener as the empty view, passing null as
        // the view.
        new CreateClubClickListener(this).onClick(null);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.navigationRightIcon) {
            startActivity(new Intent(this, SearchClubActivity.class));
        } else {
            super.onClick(v);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 with an OK result reloads from page 1 with progress shown.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            loadClubs(true, true);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read through the list's own adapter, so positions include any extra rows the
        // list adds. Rows that aren't clubs, such as the footer, are skipped.
        Object item = parent.getAdapter().getItem(position);
        if (item instanceof LocationClub) {
            Club club = ((LocationClub) item).getClubs();
            Intent intent = new Intent(this, ClubInfoActivity.class);
            // ClubInfoActivity receives both the club id and a channel id derived from it.
            intent.putExtra("apiCid", club.getId().longValue());
            intent.putExtra("channel_id", ChatActivity.getChannelId(club.getId()));
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        // Location requests are stopped when the screen is destroyed.
        LocationHelper.stop();
        super.onDestroy();
    }

    /** item_nearby rows: club logo, name, distance and description. */
    private static class NearbyClubAdapter extends ArrayAdapter<LocationClub> {
        private final NearbyClubsActivity activity;

        NearbyClubAdapter(NearbyClubsActivity activity, List<LocationClub> clubs) {
            super(activity, 0, clubs);
            this.activity = activity;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LocationClub item = getItem(position);
            Club club = item.getClubs();
            // Row binding is shared with NearbyFriendAdapter.bindNearbyRow, which gets the club's
            // logo, name, distance and description.
            return NearbyFriendAdapter.bindNearbyRow(activity, convertView, parent, club.getImgPath(),
                    club.getClubName(), item.getDistance(), club.getClubDesc());
        }
    }
}
