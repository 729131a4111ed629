package im.velnetro.colorful.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velnetro.api.domain.ActivityInfo;

import im.velnetro.colorful.fragment.PublishModuleFragment;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.util.time.TimeUtils;
import im.velnetro.company.juncai.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the together module (item_togather_publish): organiser's avatar and name, title, time,
 * kind of meet-up and how many joined out of how many wanted.
 */
public class Adapter extends BaseAdapter {
    private static final String[] MATE_TYPES = {"其他", "聚餐", "KTV", "户外", "电影"};
    private final Context context;
    private final LayoutInflater inflater;
    final PublishModuleFragment fragment;
    private List<ActivityInfo> data = new ArrayList<ActivityInfo>();

    public Adapter(Context context, PublishModuleFragment fragment) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.fragment = fragment;
    }

    public void setData(List<ActivityInfo> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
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
            mateType = Integer.parseInt(post.getMateTags());
        } catch (NumberFormatException e) {
        }
        ((TextView) view.findViewById(R.id.type)).setText(MATE_TYPES[mateType > 0 && mateType < MATE_TYPES.length ? mateType : 0]);
        ((TextView) view.findViewById(R.id.join)).setText(CommonUtils.safeInteger(post.getJoinNumber()) + "/"
                + CommonUtils.safeInteger(post.getMateNum()) + "人");
        Glide.with(context).load(post.getLeaderHead()).a(R.drawable.default_me_avatar).a()
                .into((ImageView) view.findViewById(R.id.avatar));
        return view;
    }
}
