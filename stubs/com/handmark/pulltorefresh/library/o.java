/* Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh.library): o is the obfuscated
   OnRefreshListener; a(g) is onRefresh. */
package com.handmark.pulltorefresh.library;

import android.view.View;

public interface o<V extends View> extends PullToRefreshBase.OnRefreshListener<V> {

    void a(g<V> refreshView);

    @Override
    default void onRefresh(PullToRefreshBase<V> refreshView) {
        a(refreshView);
    }
}
