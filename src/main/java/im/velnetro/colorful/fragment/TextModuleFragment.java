/*
 * Lists one module's activities in pages of 10 and lets each row praise or un-praise its activity.
 * Paging and the empty view come from ModuleListFragment through loadPage, rowCount, createAdapter
 * and showPage; the rows live in activities, which the adapter shares. Two flags allow one request
 * of each kind at a time: loading for the list, cleared when ListCallback gets a response, and
 * praiseRequesting for praise, cleared by every praise response and error callback.
 */
package im.velnetro.colorful.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.velnetro.api.domain.ActivityInfo;
import com.velnetro.api.request.ActivityCancelPraiseCall;
import com.velnetro.api.request.ActivityCancelPraiseRequest;
import com.velnetro.api.request.ActivityGetListCall;
import com.velnetro.api.request.ActivityGetListRequest;
import com.velnetro.api.request.ActivityPraiseCall;
import com.velnetro.api.request.ActivityPraiseRequest;
import com.velnetro.api.response.ActivityGetListResponse;
import com.velnetro.api.response.ActivityPraiseResponse;

import im.velnetro.colorful.activity.EventDetailActivity;
import im.velnetro.colorful.adapter.ActivityListAdapter;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.net.ApiResponseListener;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Module type 4: the module's activities (activity/getList, type 1) in pages of 10, each with a
 * praise toggle; a row opens the event page.
 */
public class TextModuleFragment extends ModuleListFragment {
    /**
     * Created in createAdapter; null until the list view is built.
     */
    ActivityListAdapter adapter;
    final List<ActivityInfo> activities = new ArrayList<ActivityInfo>();
    /**
     * True from a page request until ListCallback gets a response; extra loadPage calls in between
     * are dropped.
     */
    boolean loading;
    /**
     * True while a praise or un-praise request is pending; togglePraise ignores taps until a
     * callback clears it.
     */
    boolean praiseRequesting;

    @Override
    void loadPage() {
        if (loading) {
            return;
        }
        loading = true;
        ActivityGetListRequest request = new ActivityGetListRequest(ColorfulApplication.getToken());
        // The list is scoped to the current role's interest, so it changes when the role changes.
        request.setIid(ColorfulApplication.getCurrentRole().getInterestId());
        request.setPageNum(page);
        request.setPageSize(10);
        request.setActivityType(1);
        if (article.getModuleId() != null) {
            request.setModuleId(Long.valueOf(article.getModuleId()));
        }
        sendRequest(new ActivityGetListCall(request, new ListCallback(this), new ReloadCallback(this, getActivity())), false);
    }

    /** Called by the row's praise button. */
    public void togglePraise(ActivityInfo info) {
        if (praiseRequesting) {
            return;
        }
        // Set before sending, so a quick second tap cannot start another request for any item.
        praiseRequesting = true;
        // The item's current praise state picks the request: praised items are un-praised, all
        // others are praised.
        if (CommonUtils.safeBoolean(info.getIsPraise())) {
            ActivityCancelPraiseRequest request = new ActivityCancelPraiseRequest(ColorfulApplication.getToken());
            request.setRoleId(ColorfulApplication.getCurrentRole().getId());
            request.setUserId(ColorfulApplication.getUid());
            request.setIid(ColorfulApplication.getCurrentRole().getInterestId());
            request.setActivityId(info.getId());
            // Both branches share PraiseFailure, which only releases the flag; the item is
            // untouched on network errors.
            sendRequest(new ActivityCancelPraiseCall(request, new TextModuleCancelPraiseCallback(this, getActivity(), info),
                    new PraiseFailure(this)), false);
        } else {
            ActivityPraiseRequest request = new ActivityPraiseRequest(ColorfulApplication.getToken());
            request.setRoleId(ColorfulApplication.getCurrentRole().getId());
            request.setUserId(ColorfulApplication.getUid());
            request.setIid(ColorfulApplication.getCurrentRole().getInterestId());
            request.setActivityId(info.getId());
            sendRequest(new ActivityPraiseCall(request, new PraiseDone(this, info), new PraiseFailure(this)), false);
        }
    }

    void refreshPraiseView() {
        adapter.notifyDataSetChanged();
    }

    @Override
    int rowCount() {
        return activities.size();
    }

    @Override
    BaseAdapter createAdapter(LayoutInflater inflater, View root) {
        // The adapter gets this fragment so that rows can call togglePraise.
        adapter = new ActivityListAdapter(getActivity(), this);
        adapter.setActivities(activities);
        return adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is taken from the list view, which accounts for any header rows; positions
        // without an ActivityInfo are ignored.
        Object item = parent.getItemAtPosition(position);
        if (item instanceof ActivityInfo) {
            Intent intent = new Intent(getActivity(), EventDetailActivity.class);
            // The event page receives the whole activity as JSON under "obj".
            intent.putExtra("obj", JsonUtil.toJson(item));
            startActivity(intent);
        }
    }

    /** One page: page 1 replaces the list; under 10 rows ends it. */
    static class ListCallback extends ApiResponseListener<ActivityGetListResponse> {
        final TextModuleFragment fragment;

        ListCallback(TextModuleFragment fragment) {
            super(fragment.getActivity());
            this.fragment = fragment;
        }

        @Override
        public void onResponse(ActivityGetListResponse response) {
            super.onResponse(response);
            // Cleared before showPage, so the next page may load even when this response failed.
            fragment.loading = false;
            fragment.showPage(response.isSuccess(), fragment.activities, response.getActivityList(), "暂时没有内容");
        }
    }

    /**
     * Applies a successful praise: marks the item praised, raises its count by one and redraws the
     * list.
     */
    static class PraiseDone extends ApiResponseListener<ActivityPraiseResponse> {
        final TextModuleFragment fragment;
        final ActivityInfo info;

        PraiseDone(TextModuleFragment fragment, ActivityInfo info) {
            super(fragment.getActivity());
            this.fragment = fragment;
            this.info = info;
        }

        @Override
        public void onResponse(ActivityPraiseResponse response) {
            super.onResponse(response);
            // Released before the success check, so a failed praise still lets the user tap again.
            fragment.praiseRequesting = false;
            if (response.isSuccess()) {
                info.setIsPraise(Boolean.TRUE);
                info.setPraiseNum(CommonUtils.safeInteger(info.getPraiseNum()) + 1);
                fragment.refreshPraiseView();
            }
        }
    }

    /**
     * Network error on either praise request; the item stays as it was.
     */
    static class PraiseFailure extends im.velnetro.colorful.net.NetworkErrorListener {
        final TextModuleFragment fragment;

        PraiseFailure(TextModuleFragment fragment) {
            super(fragment.getActivity());
            this.fragment = fragment;
        }

        @Override
        public void onErrorResponse(com.android.volley.VolleyError error) {
            super.onErrorResponse(error);
            fragment.praiseRequesting = false;
        }
    }
}
