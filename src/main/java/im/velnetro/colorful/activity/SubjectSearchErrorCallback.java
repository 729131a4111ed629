/*
 * On a network failure of a topic search, runs the inherited error handling and clears the
 * requesting flag so another search may start. It then returns the footer to Idle after a delay of
 * 500 and, when no results are listed, shows the empty view with the searched keyword.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import im.velnetro.colorful.net.NetworkErrorListener;
import im.velnetro.colorful.widget.LoadState;

class SubjectSearchErrorCallback extends NetworkErrorListener {

    SubjectSearchErrorCallback(SearchTopicActivity activity, Context context, String s) {
        super(context);
        this.activity = activity;
        keyword = s;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError volleyerror)
    {
        super.onErrorResponse(volleyerror);
        activity.requesting = false;
        activity.footerView.setState(LoadState.Idle, 500L);
        if(activity.resultTopics.size() == 0)
            activity.showEmptyView(String.format("\u250f(\uFF3E0\uFF3E)\u251B  \u6B6A\u661F\u94F6\uFF0C\u672A\u627E\u5230\u201C%s\u201D\u8BDD\u9898\u3002", new Object[] {
                keyword
            }));
    }

    final SearchTopicActivity activity;
    final String keyword;
}
