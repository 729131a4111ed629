/*
 * Retries DataListFragment's stored request. It swaps the error view for the loading view and
 * resends the request with the stored forceRefresh flag.
 */
package im.velnetro.colorful.fragment;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

    RetryClickListener(DataListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.errorView.setVisibility(View.GONE);
        fragment.loadingView.setVisibility(View.VISIBLE);
        fragment.sendNetworkRequest(fragment.request, fragment.forceRefresh, true);
    }

    final DataListFragment fragment;
}
