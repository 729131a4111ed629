/*
 * Draws the rows of PublishModuleFragment's together posts from the list kept by
 * ActivityRowsAdapter. Each bind looks up its views by id again and formats the start time. It
 * maps the mate tag to a label and shows joined over wanted, and Glide loads the organiser's
 * avatar.
 */
package im.velnetro.colorful.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velnetro.api.domain.ActivityInfo;

import im.velnetro.colorful.fragment.PublishModuleFragment;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.util.time.TimeUtils;
import im.velnetro.company.juncai.R;

/**
 * Rows of the together module (item_togather_publish): organiser's avatar and name, title, time,
 * kind of meet-up and how many joined out of how many wanted.
 */
public class Adapter extends ActivityRowsAdapter {
    /**
     * Labels indexed by mate tag number; index 0 is also the fallback.
     */
    private static final String[] MATE_TYPES = {"其他", "聚餐", "KTV", "户外", "电影"};
    final PublishModuleFragment fragment;

    public Adapter(Context context, PublishModuleFragment fragment) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = inflater.inflate(R.layout.item_togather_publish, parent, false);
        }
        ActivityInfo post = data.get(position);
        ((TextView) view.findViewById(R.id.name)).setText(post.getLeaderName());
        ((TextView) view.findViewById(R.id.title)).setText(post.getTitle());
        ((TextView) view.findViewById(R.id.time)).setText("约伴时间：" + TimeUtils.formatTime(CommonUtils.safeLong(post.getStartTime())));
        int mateType = 0;
        try {
            // The tag is expected to be a single number; anything unparseable, null included,
            // leaves 0.
            mateType = Integer.parseInt(post.getMateTags());
        } catch (NumberFormatException e) {
        }
        ((TextView) view.findViewById(R.id.type)).setText(MATE_TYPES[mateType > 0 && mateType < MATE_TYPES.length ? mateType : 0]);
        ((TextView) view.findViewById(R.id.join)).setText(CommonUtils.safeInteger(post.getJoinNumber()) + "/"
                + CommonUtils.safeInteger(post.getMateNum()) + "人");
        Glide.with(context).load(post.getLeaderHead()).placeholder(R.drawable.default_me_avatar).centerCrop()
                .into((ImageView) view.findViewById(R.id.avatar));
        return view;
    }
}
