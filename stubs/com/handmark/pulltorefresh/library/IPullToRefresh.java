/* Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh.library.IPullToRefresh): the
   interface PullToRefreshBase implements. */
package com.handmark.pulltorefresh.library;

import android.view.View;

public interface IPullToRefresh<V extends View> {

    V getRefreshableView();

    boolean isRefreshing();

    void onRefreshComplete();
}
