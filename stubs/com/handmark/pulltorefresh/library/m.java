/* Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh.library): m is the obfuscated
   OnLastItemVisibleListener; a() is onLastItemVisible. */
package com.handmark.pulltorefresh.library;

public interface m extends PullToRefreshBase.OnLastItemVisibleListener {

    void a();

    @Override
    default void onLastItemVisible() {
        a();
    }
}
