/*
 * Callback contract through which ArticleCommentNotifyManager pushes one notification to each
 * subscriber.
 */
package im.velnetro.colorful.db.manager;

import im.velnetro.colorful.db.bean.ArticleCommentNotify;

public interface ArticleCommentNotifyListener {
	public void onCommentNotify(ArticleCommentNotify notify);

}
