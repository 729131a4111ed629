/*
 * Adapter for the live video list with three view types: 0 for a missing entry, drawn as a bare
 * empty View; 1 for a live video; 2 for a recorded one. getView inflates a layout per type and
 * caches its views in a VideoViewHolder tag. It then binds cover, title, viewer count and
 * location. Live rows also load a circular host avatar, and recorded rows show the nickname with
 * the capture date. The activity passes in its own list through setVideos, so changes to that list
 * appear after notifyDataSetChanged.
 */
package im.velnetro.colorful.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import im.velnetro.colorful.bean.Video;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.util.DateUtils;
import im.velnetro.colorful.util.DensityUtils;
import im.velnetro.colorful.util.glide.GlideCircleTransform;
import im.velnetro.company.juncai.R;

import java.util.Date;
import java.util.List;

class VideoListAdapter extends BaseAdapter {
    final LiveVideoListActivity activity;
    /**
     * Null until setVideos is called; getCount reports zero in the meantime.
     */
    private List<Video> videos;

    VideoListAdapter(LiveVideoListActivity activity) {
        this.activity = activity;
    }

    public void setVideos(List<Video> videos) {
        this.videos = videos;
    }

    @Override
    public int getCount() {
        return null == videos ? 0 : videos.size();
    }

    @Override
    public Object getItem(int position) {

        return videos.get(position);
    }

    @Override
    public long getItemId(int position) {

        // The position is returned as the id, so an id follows the row slot rather than the video.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        int type = 0;

        try {
            Video video = (Video) getItem(position);

            // Type follows the video's live flag: a live video at position 3 gives 1, a recorded
            // one gives 2.
            if (video == null) {
                type = 0;
            } else if (video.isLive()) {
                type = 1;
            } else {
                type = 2;
            }
        } catch (Exception e) {
            // an invalid position falls back to the empty view type
        }
        return type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VideoViewHolder holder = null;

        int type = getItemViewType(position);
        // ListView only passes back a convertView of the same view type, so the tag cast below
        // matches the layout built here. Type 0 views carry no tag and holder stays null, and
        // nothing is bound for that type.
        if (convertView == null) {
            // not cache
            if (type == 0) {
                convertView = new View(parent.getContext());
            } else if (type == 1) {
                // Live rows look up the head image because the host avatar is bound into it below.
                holder = new VideoViewHolder();
                convertView = View.inflate(parent.getContext(), R.layout.item_notlive_video, null);
                holder.playerHeadImage = (ImageView) convertView.findViewById(R.id.player_head_img);
                holder.videoImage = (ImageView) convertView.findViewById(R.id.video_image);
                holder.playerName = (TextView) convertView.findViewById(R.id.player_name);
                holder.title = (TextView) convertView.findViewById(R.id.title);
                holder.viewerCount = (TextView) convertView.findViewById(R.id.viewer_count);
                holder.address = (TextView) convertView.findViewById(R.id.address);
                convertView.setTag(holder);
            } else if (type == 2) {
                holder = new VideoViewHolder();
                convertView = View.inflate(parent.getContext(), R.layout.item_live_video, null);
                holder.videoImage = (ImageView) convertView.findViewById(R.id.video_image);
                holder.time = (TextView) convertView.findViewById(R.id.time);
                holder.videoImage = (ImageView) convertView.findViewById(R.id.video_image);
                holder.playerName = (TextView) convertView.findViewById(R.id.player_name);
                holder.title = (TextView) convertView.findViewById(R.id.title);
                holder.viewerCount = (TextView) convertView.findViewById(R.id.viewer_count);
                holder.address = (TextView) convertView.findViewById(R.id.address);
                convertView.setTag(holder);
            }

        } else {
            // cache
            holder = (VideoViewHolder) convertView.getTag();
        }

        //处理值
        if (type == 1) {
            Video video = (Video) getItem(position);
            // The host avatar is requested at size 22.6 and drawn as a circle through
            // GlideCircleTransform.
            String headImageUrl = CommonUtils.getResizedImageUrl(video.getImgPath(), 22.6f, 22.6f);
            Glide.with(activity).load(headImageUrl).placeholder(R.drawable.default_circle_head_image).centerCrop().bitmapTransform(new com.bumptech.glide.load.Transformation[]{new GlideCircleTransform(activity)}).into(holder.playerHeadImage);
            holder.viewerCount.setText(video.getPlayTimes() + "人在看");
            // The live cover is requested at the screen width by 168.6dp converted to pixels,
            // while recorded rows request a fixed 101 by 76.
            String videoImag = CommonUtils.getResizedImageUrl(video.getCover(), DensityUtils.getScreenWidth(), DensityUtils.dip2px(168.6f));
            Glide.with(activity).load(videoImag).placeholder(R.drawable.video_live_img_default).centerCrop().into(holder.videoImage);
            holder.title.setText(video.getTitle());
            holder.playerName.setText(video.getNickname());
            // An empty area id falls back to a fixed location label; recorded rows follow the same
            // rule.
            if (!TextUtils.isEmpty(video.getAreaId())) {
                holder.address.setText(video.getAreaId());
            } else {
                holder.address.setText("火星");
            }
        } else if (type == 2) {
            Video video = (Video) getItem(position);
            holder.viewerCount.setText(video.getPlayTimes() + "人看过");

            String resizeImg = CommonUtils.getResizedImageUrl(video.getCover(), 101f, 76f);
            Glide.with(activity).load(resizeImg).placeholder(R.drawable.video_list_img_default).centerCrop().into(holder.videoImage);
            holder.title.setText(video.getTitle());
            // Nickname and capture date share one line; java.util.Date reads the timestamp as
            // milliseconds, and DateUtils.dateFormat formats it.
            holder.playerName.setText(video.getNickname() + "拍摄于" + DateUtils.dateFormat.format(new Date(video.getTimestamp())));
            if (!TextUtils.isEmpty(video.getAreaId())) {
                holder.address.setText(video.getAreaId());
            } else {
                holder.address.setText("火星");
            }
        }
        Log.e("POSITION", position + "");
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover the three values getItemViewType returns, 0 to 2, so that ListView keeps a
        // separate recycle pool for each type.
        return 3;
    }
}
