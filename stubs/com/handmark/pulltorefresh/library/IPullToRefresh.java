/* Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh.library): g is the obfuscated
   IPullToRefresh, the interface PullToRefreshBase implements. */
package com.handmark.pulltorefresh.library;

import android.view.View;

public interface g<V extends View> {

    /** getRefreshableView */
    V getRefreshableView();

    /** isRefreshing */
    boolean i();

    /** onRefreshComplete */
    void j();
}
