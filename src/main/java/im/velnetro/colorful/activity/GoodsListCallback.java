/*
 * Success callback for the goods list request. BuyRolesActivity.setGoods gets the list on success
 * and null when the server reports failure, so setGoods has to accept null.
 */
package im.velnetro.colorful.activity;

import com.velnetro.api.response.GoodsListResponse;

import im.velnetro.colorful.net.ApiResponseListener;

/** Fills BuyRolesActivity with the goods on sale. */
class GoodsListCallback extends ApiResponseListener<GoodsListResponse> {
    final BuyRolesActivity activity;

    GoodsListCallback(BuyRolesActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onResponse(GoodsListResponse response) {
        super.onResponse(response);
        activity.setGoods(response.isSuccess() ? response.getGoodsList() : null);
    }
}
