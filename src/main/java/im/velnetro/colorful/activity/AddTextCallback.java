/*
 * Handles the server reply after text is added to a topic. On success it clears the input box,
 * scrolls the list to its top row, and after 500 ms posts AddTextRefreshTask to update the
 * empty-view state.
 */
package im.velnetro.colorful.activity;

import android.content.Context;
import android.widget.ListView;

import com.velnetro.api.response.SubjectAddtextResponse;

import im.velnetro.colorful.net.ApiResponseListener;

class AddTextCallback extends ApiResponseListener<SubjectAddtextResponse> {

    final TopicTextActivity activity;

	AddTextCallback(TopicTextActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
	public void onResponse(SubjectAddtextResponse response) {
		super.onResponse(response);
		if (response.isSuccess()) {
			activity.inputEdit.setText("");
			ListView list = activity.listView.getRefreshableView();
			list.setSelection(0);
			activity.listView.postDelayed(new AddTextRefreshTask(this), 500l);
		}
	}
}
