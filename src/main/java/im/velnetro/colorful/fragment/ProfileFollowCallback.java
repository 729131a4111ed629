/*
 * Handles the answer to a follow or unfollow request. On success it reports the new state through
 * onFollowChanged, then calls FeedBroadcaster.sendMeUpdate().
 */
package im.velnetro.colorful.fragment;

import com.velnetro.api.base.BaseResponse;

import im.velnetro.colorful.net.ApiResponseListener;
import im.velnetro.colorful.util.FeedBroadcaster;

/** Follow (followed true) or unfollow from the personal page. */
class ProfileFollowCallback<T extends BaseResponse> extends ApiResponseListener<T> {

    final DataListFragment fragment;
    /**
     * The state to report, fixed when the request is made; a failed response reports nothing.
     */
    final boolean followed;

    ProfileFollowCallback(DataListFragment fragment, boolean followed) {
        super(fragment.getActivity());
        this.fragment = fragment;
        this.followed = followed;
    }

    @Override
    public void onResponse(T response) {
        super.onResponse(response);
        if (response.isSuccess()) {
            fragment.onFollowChanged(followed);
            FeedBroadcaster.sendMeUpdate();
        }
    }
}
