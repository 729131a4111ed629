/*
 * Builds the header in code: a notice row (avatar and count text) that starts hidden and, for the
 * public constructor, a row of two equal-width texts that each open a screen. The entry row is
 * inserted at index 0 after the notice row has been added, so it sits above it. Callers fill the
 * notice row through setNotifyIcon and setNotifyCount, show it with setllCommentNofityVisible, and
 * give it a click action with setClickListener.
 */
package im.velnetro.colorful.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import im.velnetro.colorful.activity.CreateTopicActivity;
import im.velnetro.colorful.activity.SearchTopicActivity;
import im.velnetro.colorful.util.DensityUtils;
import im.velnetro.colorful.util.glide.GlideCircleTransform;
import im.velnetro.company.juncai.R;

/**
 * Header of the topic list: a row of entries to search topics and to create one, and a row with
 * the sender's avatar and the count of unread topic reply notices. The notice row is hidden until
 * a notice arrives.
 */
public class LatestInfoHeaderView extends LinearLayout {
    /**
     * Public, so callers can reach the row directly; the visibility setter and getter below both
     * act on it.
     */
    public final LinearLayout commentNotifyLayout;
    private final ImageView notifyIcon;
    private final TextView notifyCount;

    public LatestInfoHeaderView(Context context) {
        // The public constructor always includes the topic entries.
        this(context, true);
    }

    /** Article lists (LatestInfoHeader) go without the topic entries. */
    protected LatestInfoHeaderView(Context context, boolean topicEntries) {
        super(context);
        setOrientation(VERTICAL);
        commentNotifyLayout = new LinearLayout(context);
        commentNotifyLayout.setGravity(Gravity.CENTER);
        // The same 8 dp serves as the row's padding and as the gap between avatar and count text.
        int padding = DensityUtils.dip2px(8);
        commentNotifyLayout.setPadding(padding, padding, padding, padding);
        notifyIcon = new ImageView(context);
        // The avatar is a 30 dp square.
        int size = DensityUtils.dip2px(30);
        commentNotifyLayout.addView(notifyIcon, new LayoutParams(size, size));
        notifyCount = new TextView(context);
        notifyCount.setTextColor(Color.parseColor("#606060"));
        notifyCount.setPadding(padding, 0, 0, 0);
        commentNotifyLayout.addView(notifyCount);
        // GONE rather than INVISIBLE, so the hidden row takes no height in the list header.
        commentNotifyLayout.setVisibility(View.GONE);
        addView(commentNotifyLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        if (topicEntries) {
            LinearLayout entries = new LinearLayout(context);
            // A width of 0 with weight 1 on both entries splits the row into two equal halves,
            // whatever the text lengths.
            entries.addView(entry(R.id.searchTopicEntry, R.string.search_topic, SearchTopicActivity.class),
                    new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            entries.addView(entry(R.id.createTopicEntry, R.string.create_topic, CreateTopicActivity.class),
                    new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            addView(entries, 0);
        }
    }

    /** A centred text that opens the screen; neither screen reads extras. */
    private TextView entry(int id, int text, final Class<?> screen) {
        TextView view = new TextView(getContext());
        view.setId(id);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        int padding = DensityUtils.dip2px(10);
        view.setPadding(padding, padding, padding, padding);
        // The listener captures the screen class, so each entry opens its own screen with a bare
        // intent.
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getContext().startActivity(new Intent(getContext(), screen));
            }
        });
        return view;
    }

    /** Tapping the notice row opens the reply notices. */
    public void setClickListener(View.OnClickListener listener) {
        commentNotifyLayout.setOnClickListener(listener);
    }

    public void setNotifyCount(long count) {
        // The count is written before a fixed suffix, so 3 shows as "3" followed by that suffix.
        notifyCount.setText(count + "条新回复");
    }

    public void setNotifyIcon(String url) {
        // Glide shows the placeholder until the image arrives and crops the result to a circle;
        // the load is tied to this view's context.
        Glide.with(getContext()).load(url).placeholder(R.drawable.default_circle_head_image)
                .transform(new GlideCircleTransform(getContext())).into(notifyIcon);
    }

    public void setllCommentNofityVisible(boolean visible) {
        commentNotifyLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** View.VISIBLE or View.GONE. */
    public int getllCommentNofityVisible() {
        return commentNotifyLayout.getVisibility();
    }
}
