/*
 * Posted by ArticleWebViewClient one second after a retried page finishes. It only hides the
 * fragment's error view and leaves the progress bar alone.
 */
package im.velnetro.colorful.fragment;

import android.view.View;

class HideProgressRunnable implements Runnable {

    final ArticleWebViewClient webClient;

    HideProgressRunnable(ArticleWebViewClient client) {
        webClient = client;
    }

    @Override
    public void run() {
        webClient.articleFragment.errorView.setVisibility(View.GONE);
    }
}
