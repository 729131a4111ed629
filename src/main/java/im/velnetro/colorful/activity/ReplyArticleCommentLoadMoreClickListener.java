/*
 * Loads the next page of article comment notifies from local storage when the footer is tapped.
 * The footer is removed first. The query is paged from the notify before the last visible one, or
 * starts from the most recent notifies when the list is empty. hasMore is set from the page size,
 * and results are appended to the adapter's list.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.bean.ArticleCommentNotify;
import im.velnetro.colorful.db.manager.ArticleCommentNotifyManager;

import java.util.List;

class ReplyArticleCommentLoadMoreClickListener implements View.OnClickListener {
	private final ReplyArticleCommentActivity activity;

	ReplyArticleCommentLoadMoreClickListener(ReplyArticleCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.commentList.removeFooterView(activity.footerView);
		
    	List<ArticleCommentNotify> notifys = null;
    	if (activity.notifies.size() != 0) {
    		// The cursor is the id at lastVisiblePosition - 1. For example, with
    		// lastVisiblePosition 20, the id of notifies[19] is used.
    		notifys = ArticleCommentNotifyManager.getCommentNotifys(ColorfulApplication.getCurrentRole().getId(), activity.notifies.get(activity.lastVisiblePosition - 1).getId());
    	} else {
    		notifys = ArticleCommentNotifyManager.getRecentCommentNotifys(ColorfulApplication.getCurrentRole().getId());
    	}
    	
    	// A null result only turns off hasMore. The list and the adapter stay as they are.
    	if (notifys == null) {
    		activity.hasMore = false;
    	} else {
    		// A short page ends paging. With pageSize 20, 15 results set hasMore to false, while
    		// 20 results set it to true.
    		if (notifys.size() < activity.pageSize) {
            	activity.hasMore = false;
            } else {
            	activity.hasMore = true;
            }
    		
    		activity.notifies.addAll(notifys);
    		if (activity.notifies.size() > 0) {
    			activity.setNavigationRightEnable(true);
    		}
    		activity.adapter.notifyDataSetChanged();
    	}
	}
}
