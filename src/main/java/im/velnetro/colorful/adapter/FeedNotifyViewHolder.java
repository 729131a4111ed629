/*
 * A plain field holder for one notification row's views, filled by FeedNotifyAdapter.getView and
 * stored as that row's tag.
 */
package im.velnetro.colorful.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class FeedNotifyViewHolder {
	ImageView notifyIcon;
	TextView nameText;
	TextView contentText;
	TextView timeText;
	ImageView image;//图
	View videoIcon;//视频
	TextView descText;//描述
}
