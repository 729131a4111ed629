/*
 * Lists audio posts. SubjectBaseAdapter binds the shared row parts; this adapter then reads the
 * clip duration in milliseconds from each post's JSON content, sizes the progress bar by it and
 * shows the rounded seconds. The play icon and progress depend on the host TopicAudioActivity's
 * isPlaying and getPlayingPosition, so the activity is cast to that type. The bar carries the row
 * position as its tag, and the duration and play views carry position-suffixed string tags.
 */
package im.velnetro.colorful.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.velnetro.api.domain.SubjectContent;

import im.velnetro.colorful.activity.TopicAudioActivity;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.util.DensityUtils;
import im.velnetro.company.juncai.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class TopicAudioAdapter extends SubjectBaseAdapter {
    private int contentWidth;
    private int defaultWidth;

    public TopicAudioAdapter(TopicAudioActivity activity, ArrayList<SubjectContent> contents) {
        super(activity, contents);
        // Screen width minus the item's left margin and the horizontal margin; the bar for the
        // longest short clips approaches this width.
        contentWidth = (int) (CommonUtils.getDisplayMetrics(activity).widthPixels - activity.getResources().getDimension(
                R.dimen.topic_audio_item_margin_left) - activity.getResources().getDimension(
                R.dimen.margin_horizontal));
        // Bar width for clips of 3000 ms or less.
        defaultWidth = DensityUtils.dip2px(130f);
    }

    @Override
    int getLayoutId() {
        return R.layout.item_topic_audio;
    }

    TopicAudioViewHolder obtainHolder(View view) {
        // The holder is cached in the view tag, and getHolder and getView both come here, so each
        // view gets one holder.
        TopicAudioViewHolder holder = (TopicAudioViewHolder) view.getTag();
        if (holder == null) {
            holder = new TopicAudioViewHolder(this, view);
            view.setTag(holder);
        }
        return holder;
    }

    @Override
    SubjectViewHolder getHolder(View view) {
        return obtainHolder(view);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        TopicAudioViewHolder holder = obtainHolder(view);

        SubjectContent content = getContent(position);
        JSONObject data;
        int duration = 0;
        try {
            data = new JSONObject(content.getContent());
            // optInt gives 0 when duration is absent, and malformed JSON also leaves 0, so the bar
            // falls back to the default width.
            duration = data.optInt("duration");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Bar width grows with the clip length, from the default width up to the full row
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.progressBar.getLayoutParams();
        if (duration > 60000) {
            layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
        } else if (duration > 3000) {
            // Grows linearly from defaultWidth at 3000 ms toward contentWidth. For example, with
            // defaultWidth 390 and contentWidth 990, 33000 ms gives 30000/60000 = 0.5 of the 600
            // span, so the bar is 690 px wide.
            layoutParams.width = (int) ((duration - 3000) / 60000f * (contentWidth - defaultWidth) + defaultWidth);
        } else {
            layoutParams.width = defaultWidth;
        }
        holder.progressBar.setLayoutParams(layoutParams);
        holder.progressBar.setOnClickListener(activity);
        // The row position tag tells the activity, which is the click listener, which row was
        // tapped.
        holder.progressBar.setTag(position);

        // Rounds to whole seconds: 2600 ms gives 3.1, shown as 3, while 2400 ms gives 2.9, shown
        // as 2.
        holder.durationView.setText((int) (duration / 1000f + 0.5f) + "″");
        holder.durationView.setTag("durationTv" + position);
        holder.playStatusView.setTag("playStatusImg" + position);
        // When nothing is playing, every row shows the play icon and an empty bar.
        if (!((TopicAudioActivity) activity).isPlaying()) {
            holder.playStatusView.setImageResource(R.drawable.item_topic_audio_play);
            holder.progressBar.setProgress(0);
        } else {
            // getPlayingPosition is one ahead of the adapter position. Only the matching row shows
            // the stop icon and keeps its progress.
            if (position == ((TopicAudioActivity) activity).getPlayingPosition() - 1) {
                holder.playStatusView.setImageResource(R.drawable.item_topic_audio_stop);
            } else {
                holder.progressBar.setProgress(0);
                holder.playStatusView.setImageResource(R.drawable.item_topic_audio_play);
            }
        }
        return view;
    }
}
