/*
 * On a network failure while loading topic results, runs the inherited error handling and returns
 * the footer to Idle after a delay of 500, so a later scroll can retry. If no subjects are loaded,
 * it shows an empty view with the title filled into the message's placeholder.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import im.velnetro.colorful.net.NetworkErrorListener;
import im.velnetro.colorful.widget.LoadState;

class SearchTopicResultErrorCallback extends NetworkErrorListener {

    SearchTopicResultErrorCallback(SearchTopicResultActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError volleyerror)
    {
        super.onErrorResponse(volleyerror);
        activity.footerView.setState(LoadState.Idle, 500L);
        if(activity.subjects.size() == 0)
            activity.showEmptyView(String.format("\u250f(\uFF3E0\uFF3E)\u251B  \u6B6A\u661F\u94F6\uFF0C\u672A\u627E\u5230\u201C%s\u201D\u8bdd\u9898\u3002", new Object[] {
                activity.title
            }));
    }

    final SearchTopicResultActivity activity;
}
