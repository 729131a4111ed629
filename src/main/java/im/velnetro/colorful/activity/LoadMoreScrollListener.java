/*
 * Starts loading the next page on the floor detail screen once the list has scrolled to its last
 * item.
 */
package im.velnetro.colorful.activity;

import android.widget.AbsListView;

import im.velnetro.colorful.widget.LoadState;

class LoadMoreScrollListener implements AbsListView.OnScrollListener {
	final TopicFloorDetailActivity activity;
	LoadMoreScrollListener(TopicFloorDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		// The sum equals the total only when the last item is visible. For example, a first index
		// of 5 plus 5 visible rows equals a total of 10.
		if (firstVisibleItem + visibleItemCount == totalItemCount) {
			// Nothing is loaded until the subject content is present.
			if (activity.subjectContent == null)
				return;
			// Mode 3 lists comments, mode 1 lists praises
			switch (activity.mode) {
			case 3:
				if (activity.hasMoreComments) {
					activity.footer.setState(LoadState.Loading);
					activity.loadCommentsList();
				}
				break;
				
			case 1:
				if (activity.hasMorePraises) {
					activity.footer.setState(LoadState.Loading);
					activity.loadCheersList();
				}
				break;
			}
		}
	}

}
