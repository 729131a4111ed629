/*
 * Callback that FeedNotifyManager.notifyListeners calls with each notification it is passed.
 */
package im.velnetro.colorful.db.manager;

import im.velnetro.colorful.db.bean.FeedNotifyBean;

public interface FeedNotifyListener{

	void onFeedNotify(FeedNotifyBean notify);
	
}
