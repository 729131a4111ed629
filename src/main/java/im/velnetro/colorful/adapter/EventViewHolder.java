/*
 * Caches the views of one event row, found by id in the given view: background image, theme, run
 * time, start and end times, content, price, number and like count. It tags the view with itself
 * so code holding the row can get these views back with getTag, without calling findViewById
 * again.
 */
package im.velnetro.colorful.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import im.velnetro.company.juncai.R;

public class EventViewHolder {
	
	final EventAdapter adapter;
	public EventViewHolder(EventAdapter adapter, View view) {
		this.adapter = adapter;
		this.bgLayout = (ImageView) view.findViewById(R.id.bg_layout);
		this.eventTheme = (TextView) view.findViewById(R.id.event_theme);
		this.eventRuntime = (TextView) view.findViewById(R.id.event_runtime);
		this.eventStartTime = (TextView) view.findViewById(R.id.event_starttime);
		this.eventEndTime = (TextView) view.findViewById(R.id.event_endtime);
		this.eventContent = (TextView) view.findViewById(R.id.event_content);
		this.eventPrice = (TextView) view.findViewById(R.id.event_price);
		this.eventNumber = (TextView) view.findViewById(R.id.event_number);
		this.eventLikeNum = (TextView) view.findViewById(R.id.event_like_num);
		// Tagging the row here means whoever reuses it only needs a getTag cast to reach the
		// cached views.
		view.setTag(this);
		this.itemView = view;
	}

	public final View itemView;
	public final TextView eventTheme;       //活动主题
	public final TextView eventRuntime;    //活动举办时间
	public final TextView eventStartTime;
	public final TextView eventEndTime;    //活动结束时间
	public final TextView eventContent;    //活动内容
	public final TextView eventPrice;     //活动价格
	public final TextView eventNumber;
	public final TextView eventLikeNum;   //活动点赞数
	public final ImageView bgLayout;
}
