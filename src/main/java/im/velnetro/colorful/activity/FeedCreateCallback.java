/*
 * Tracks the outcome of a feed create request by its local id, apart from any activity. send()
 * queues the request with this listener and a FeedCreateErrorCallback. fail() is the shared
 * failure path, also used by the error listener and the photo upload callback: it broadcasts the
 * failure, marks the stored feed unsent and records a false send result. A successful response
 * does the same with true and the server's feed id, then calls sendMeUpdate.
 */
package im.velnetro.colorful.activity;

import com.velnetro.api.base.BaseCall;
import com.velnetro.api.request.FeedsCreateRequest;
import com.velnetro.api.response.FeedVideoCreateResponse;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.manager.DbFeedManager;
import im.velnetro.colorful.net.ApiResponseListener;
import im.velnetro.colorful.net.RequestManager;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.util.FeedBroadcaster;

/**
 * Outcome of creating a text, photo or card feed: the lists and the stored copy learn whether the
 * feed with this local id went out, as FeedPublishTask reports it for videos.
 */
class FeedCreateCallback extends ApiResponseListener<FeedVideoCreateResponse> {
    /**
     * Local id of the feed being created, used as the key for the broadcasts and the database
     * status update.
     */
    final long localId;

    FeedCreateCallback(long localId) {
        super(ColorfulApplication.getAppContext());
        this.localId = localId;
    }

    /** Queues the create request apart from any screen: the publish screen has closed by then. */
    static void send(long localId, FeedsCreateRequest request) {
        RequestManager.addRequestWithTag(new BaseCall<FeedVideoCreateResponse>(request, new FeedCreateCallback(localId),
                new FeedCreateErrorCallback(localId)), FeedCreateCallback.class);
    }

    static void fail(long localId) {
        FeedBroadcaster.sendFeedFailed(localId);
        DbFeedManager.updateFeedSendingStatus(false, localId, 0L, ColorfulApplication.getCurrentRoleId(), 0);
        CommonUtils.setFeedSendResult(false);
    }

    @Override
    public void onResponse(FeedVideoCreateResponse response) {
        super.onResponse(response);
        if (response.isSuccess()) {
            FeedBroadcaster.sendFeedSuccess(localId, response.getFeedId());
            DbFeedManager.updateFeedSendingStatus(true, localId, response.getFeedId(), ColorfulApplication.getCurrentRoleId(), 0);
            CommonUtils.setFeedSendResult(true);
            FeedBroadcaster.sendMeUpdate();
        } else {
            fail(localId);
        }
    }
}
