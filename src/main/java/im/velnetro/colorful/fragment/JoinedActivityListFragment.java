/*
 * Lists one user's activities through ActivityGetMyActV2Api. newInstance packs the ids into
 * arguments. loadActivities builds each request from inherited fields and the page counter, and
 * gives the callbacks this fragment and the refresh flag. A click opens a detail screen chosen by
 * activity type and remembers the clicked item; a RESULT_OK for request 100 writes that item back
 * into the adapter.
 */
package im.velnetro.colorful.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;

import com.velnetro.api.domain.ActivityInfo;
import com.velnetro.api.request.ActivityGetMyActV2Api;
import com.velnetro.api.request.ActivityGetMyActV2Request;
import com.velnetro.api.response.ActivityGetMyActV2Response;

import im.velnetro.colorful.activity.ActivityDetailActivity;
import im.velnetro.colorful.activity.EventDetailActivity;
import im.velnetro.colorful.activity.TogatherDetailActivity;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.util.EmptyViewFactory;
import im.velnetro.colorful.util.JsonUtil;
import im.velnetro.company.juncai.R;

/**
 * Lists one user's activities 10 per page. Of ActivityListFragment2 it overrides only loading,
 * item clicks, the result handler and the delayed first load.
 */
public class JoinedActivityListFragment extends ActivityListFragment2 {
    /**
     * Next page to request when appending. ActivityListCallback sets it to 2 after a refresh and
     * increments it after each appended page.
     */
    int page = 1;
    /**
     * Built in onViewCreated with the empty-page icon and a "no activities joined" text.
     */
    View emptyView;

    ActivityGetMyActV2Response response;

    /**
     * Null until the first valid click.
     */
    private ActivityInfo selectedActivity;

    /**
     * Arguments are stored under "iid", "rid" and "uid", and whatever reads them must use the same
     * keys.
     */
    public static JoinedActivityListFragment newInstance(long iid, long rid, long uid) {
        JoinedActivityListFragment fragment = new JoinedActivityListFragment();
        Bundle args = new Bundle();
        args.putLong("iid", iid);
        args.putLong("rid", rid);
        args.putLong("uid", uid);
        // Arguments set here are kept by the framework when the fragment is recreated.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void loadActivities(boolean activate, boolean refresh) {
        ActivityGetMyActV2Request request = new ActivityGetMyActV2Request(ColorfulApplication.getToken());
        // communityId, riderId and userId are inherited from ActivityListFragment2.
        request.setCommunityId(communityId);
        request.setRiderId(riderId);
        // A refresh always asks for page 1 and leaves page alone; the callback moves page on only
        // once a response arrives.
        if (refresh) {
            request.setPage(1);
        } else {
            request.setPage(page);
        }
        // ActivityListCallback treats fewer than 10 results as the last page, so this size and
        // that threshold must change together.
        request.setPageSize(10);
        request.setUserId(userId);

        // The refresh flag goes to the callback, which decides whether the page replaces the list
        // or is appended.
        ActivityGetMyActV2Api data = new ActivityGetMyActV2Api(request,
                new ActivityListCallback(this, getActivity(), refresh),
                new ActivityListErrorCallback(this, getActivity()));

        // activate is passed straight to sendRequest.
        sendRequest(data, activate);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 is used only for type 3 items in onItemClick, so only those results
        // refresh the stored selection.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            // The result intent is not read; the adapter gets back the same object that was
            // clicked.
            adapter.updateItem(selectedActivity);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The adapter index is one less than the list position; the footer row has none.
        if (position < 1 || position > adapter.getCount()) {
            return;
        }
        // Example: with 5 items, positions 1 to 5 map to items 0 to 4, while positions 0 and 6 are
        // rejected.
        ActivityInfo activity = (ActivityInfo) adapter.getItem(position - 1);
        if (activity != null) {
            // Types 1 and 2 open without waiting for a result; only type 3 uses request 100.
            if (activity.getActivityType() == 1) {
                Intent intent = new Intent(getActivity(), ActivityDetailActivity.class);
                // All three detail screens receive the activity as JSON under "obj".
                intent.putExtra("obj", JsonUtil.toJson(activity));
                startActivity(intent);
            } else if (activity.getActivityType() == 2) {
                Intent intent = new Intent(getActivity(),
                        EventDetailActivity.class);
                intent.putExtra("obj", JsonUtil.toJson(activity));
                startActivity(intent);
            } else if (activity.getActivityType() == 3) {
                Intent intent = new Intent(getActivity(), TogatherDetailActivity.class);
                intent.putExtra("obj", JsonUtil.toJson(activity));
                startActivityForResult(intent, 100);
            }
            // Remembered even for types other than 1, 2 and 3, which open nothing;
            // onActivityResult passes it to the adapter.
            selectedActivity = activity;

        }
    }

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        // Uses the activity's inflater, and a new empty view is built on every view creation.
        emptyView = EmptyViewFactory.createEmptyView(getActivity().getLayoutInflater(), R.drawable.page_null_icon_find, "你还没参加过活动");
        // The first load runs 500 ms after the view exists.
        listView.postDelayed(new DelayedLoadTask(this), 500);
    }
}
