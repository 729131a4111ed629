/*
 * Fills the joined-activity list from the need-pay endpoint instead. newInstance packs the three
 * ids into the arguments, and loadActivities builds the request from the inherited communityId,
 * riderId, userId and page fields.
 */
package im.velnetro.colorful.fragment;

import android.os.Bundle;

import com.velnetro.api.request.ActivityGetMyActV2Api;
import com.velnetro.api.request.ActivityGetNeedPayRequest;

import im.velnetro.colorful.app.ColorfulApplication;

/**
 * "待付款": the user's activities whose fee is unpaid, 10 per page; a row opens the activity's
 * page, where it can be paid.
 */
public class UnpaidActivityListFragment extends JoinedActivityListFragment {

    public static UnpaidActivityListFragment newInstance(long iid, long rid, long uid) {
        UnpaidActivityListFragment fragment = new UnpaidActivityListFragment();
        Bundle args = new Bundle();
        args.putLong("iid", iid);
        args.putLong("rid", rid);
        args.putLong("uid", uid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void loadActivities(boolean showProgress, boolean refresh) {
        ActivityGetNeedPayRequest request = new ActivityGetNeedPayRequest(ColorfulApplication.getToken());
        request.setCommunityId(communityId);
        request.setRiderId(riderId);
        request.setUserId(userId);
        // A refresh asks for page 1 whatever the stored page is; the refresh flag also goes to the
        // list callback.
        request.setPage(refresh ? 1 : page);
        request.setPageSize(10);
        // Success and error go to separate callbacks, and showProgress is handed straight to
        // sendRequest.
        sendRequest(new ActivityGetMyActV2Api(request, new ActivityListCallback(this, getActivity(), refresh),
                new ActivityListErrorCallback(this, getActivity())), showProgress);
    }
}
