/*
 * Applies a successful praise cancellation: it clears the item's praise flag, lowers its praise
 * count by one and refreshes the adapter. An unsuccessful reply changes nothing.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.velnetro.api.response.PraiseCancelResponse;

import im.velnetro.colorful.net.ApiResponseListener;

class PraiseCancelCallback extends ApiResponseListener<PraiseCancelResponse> {

	final int position;
	final TopicContentListActivity host;

	PraiseCancelCallback(TopicContentListActivity host, Context context, int position) {
		super(context);
		this.host = host;
		this.position = position;
	}

	@Override
	public void onResponse(PraiseCancelResponse t) {
		super.onResponse(t);

		if (t.isSuccess()) {
			// The list position is offset by one, so position 3 updates contents.get(2), and
			// position 0 would be out of range.
			host.contents.get(position - 1).setIsPraise(0);
			host.contents.get(position - 1).setPariseNum(host.contents.get(position - 1).getPariseNum() - 1);
			host.getAdapter().notifyDataSetChanged();
		}
	}

}
