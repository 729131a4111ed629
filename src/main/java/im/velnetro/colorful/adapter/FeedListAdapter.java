/*
 * Shows a list of MyFeed in six row layouts chosen by each feed's type. Author, body and the
 * cheer/comment bar are bound into a FeedViewHolder kept in the row's tag. Taps on the avatar,
 * cheer and card return to onClick by row position; other taps go to small listener classes that
 * receive this adapter and call back into its package-level methods (showFeedMenu, dismissFeed,
 * remove, showCheerError, openNews). Cheering changes the feed in place before the request is
 * sent, and requestPending and cheerFeed track the one request in flight so a failure can undo it.
 * Hiding and deleting change the shared list first, then tell the server, or the local database
 * for a feed not yet sent.
 */
package im.velnetro.colorful.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velnetro.api.base.BaseCall;
import com.velnetro.api.base.BaseResponse;
import com.velnetro.api.request.FeedsCheerRequest;
import com.velnetro.api.request.FeedsDestroyRequest;
import com.velnetro.api.response.FeedsCheerDestroyResponse;

import im.velnetro.colorful.activity.BaseActivity;
import im.velnetro.colorful.activity.WebActivity;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.bean.MyFeed;
import im.velnetro.colorful.bean.News;
import im.velnetro.colorful.db.manager.DbFeedManager;
import im.velnetro.colorful.net.ApiResponseListener;
import im.velnetro.colorful.net.NetworkErrorListener;
import im.velnetro.colorful.util.CardRouter;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.util.DateUtils;
import im.velnetro.colorful.util.DensityUtils;
import im.velnetro.colorful.util.glide.GlideCircleTransform;
import im.velnetro.colorful.widget.dialog.TextButtonsDialog;
import im.velnetro.company.juncai.R;

import java.io.File;
import java.util.List;

/**
 * Rows of a feed list, one layout per kind of feed (text, photos, video, card or news, repost,
 * unknown), each with the author on top and cheers/comments below. Feeds still being sent show
 * their state; a failed one can be removed. The "more" menu of a sent feed hides it or, for my own,
 * deletes it.
 */
public class FeedListAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * Row type codes. Each code is also its index into LAYOUTS, so the two must stay in the same
     * order.
     */
    private static final int TYPE_TEXT = 0;
    private static final int TYPE_PICTURE = 1;
    private static final int TYPE_VIDEO = 2;
    private static final int TYPE_NEWS = 3;
    private static final int TYPE_REPOST = 4;
    private static final int TYPE_UNKNOWN = 5;
    /**
     * getViewTypeCount returns this array's length (6), so every getItemViewType result must fall
     * in 0 to 5, as ListView requires.
     */
    private static final int[] LAYOUTS = {R.layout.circle_item_text, R.layout.circle_item_picture,
            R.layout.circle_item_video, R.layout.circle_item_news, R.layout.circle_item_repost, R.layout.circle_item_unknown};

    /**
     * Also serves as the Glide context and runs requests through executeRequest.
     */
    final BaseActivity context;
    /**
     * The caller's own list, changed in place by dismissFeed and remove.
     */
    private final List<MyFeed> feeds;
    /** Role type the stored copies of these feeds belong to. */
    int roleType = 0;
    /** The feed whose menu is open. */
    MyFeed selectedFeed;
    /** A cheer request is on its way; others wait for it. */
    boolean requestPending;
    /**
     * The feed whose cheer is in flight, kept so showCheerError can flip it back.
     */
    private MyFeed cheerFeed;
    /**
     * The last menu opened by showFeedMenu; dismissFeed and the delete item close it.
     */
    private PopupWindow menuPopup;

    public FeedListAdapter(BaseActivity context, List<MyFeed> feeds) {
        this.context = context;
        this.feeds = feeds;
    }

    @Override
    public int getCount() {
        return feeds.size();
    }

    @Override
    public MyFeed getItem(int position) {
        return feeds.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids shift as feeds are removed.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return LAYOUTS.length;
    }

    @Override
    public int getItemViewType(int position) {
        // A missing type is read as 0 and lands in TYPE_UNKNOWN, as does any value outside 1 to 7.
        // Types 4, 6 and 7 all share the news layout.
        Integer type = getItem(position).getFeedType();
        switch (type == null ? 0 : type) {
            case 1:
                return TYPE_TEXT;
            case 2:
                return TYPE_PICTURE;
            case 3:
                return TYPE_VIDEO;
            case 4:
            case 6:
            case 7:
                return TYPE_NEWS;
            case 5:
                return TYPE_REPOST;
            default:
                return TYPE_UNKNOWN;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyFeed feed = getItem(position);
        int type = getItemViewType(position);
        FeedViewHolder holder;
        // Every holder field is looked up once, whatever the layout, and views a layout lacks come
        // back null. The avatar, name, time, status, more, content, cheer, comment and remove
        // views are used on every row, so each layout must have them.
        if (convertView == null) {
            convertView = context.getLayoutInflater().inflate(LAYOUTS[type], parent, false);
            holder = new FeedViewHolder();
            holder.avatar = (ImageView) convertView.findViewById(R.id.iv_avatar);
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.status = (TextView) convertView.findViewById(R.id.tv_status);
            holder.moreButton = convertView.findViewById(R.id.tv_more);
            holder.content = (TextView) convertView.findViewById(R.id.tv_content);
            holder.cheer = (TextView) convertView.findViewById(R.id.tv_cheer);
            holder.comment = (TextView) convertView.findViewById(R.id.tv_comment);
            holder.removeButton = convertView.findViewById(R.id.tv_remove);
            holder.photos = (GridLayout) convertView.findViewById(R.id.photo_grid);
            holder.videoCover = (ImageView) convertView.findViewById(R.id.iv_video_cover);
            holder.newsLayout = convertView.findViewById(R.id.news_layout);
            holder.newsImage = (ImageView) convertView.findViewById(R.id.iv_news_image);
            holder.newsTitle = (TextView) convertView.findViewById(R.id.tv_news_title);
            holder.newsDesc = (TextView) convertView.findViewById(R.id.tv_news_desc);
            holder.repostContent = (TextView) convertView.findViewById(R.id.tv_repost_content);
            convertView.setTag(holder);
        } else {
            holder = (FeedViewHolder) convertView.getTag();
        }

        // 头部
        if (feed.getRole() != null) {
            holder.name.setText(feed.getRole().getNickname());
            Glide.with(context).load(CommonUtils.getResizedImageUrl(feed.getRole().getImgPath(), 80, 80))
                    .placeholder(R.drawable.default_circle_head_image_small).transform(new GlideCircleTransform(context)).into(holder.avatar);
        }
        // Position tags let onClick find the feed; the avatar, the cheer and, for cards, the news
        // layout carry one.
        holder.avatar.setTag(position);
        holder.avatar.setOnClickListener(this);
        holder.time.setText(feed.getCtime() == null ? "" : DateUtils.formatTime(feed.getCtime()));
        // The status label shows only for a local feed: "发送失败" once sending failed, "发送中…" while
        // it is still going.
        holder.status.setVisibility(feed.isLocalFeed() ? View.VISIBLE : View.GONE);
        holder.status.setText(feed.isSendingFailure() ? "发送失败" : "发送中…");
        holder.moreButton.setTag(position);
        holder.moreButton.setOnClickListener(new FeedStatusClickListener(this, feed, holder));
        // A subject goes in front between hash signs, so subject "trip" with content "hi" gives
        // "#trip# hi".
        String text = feed.getContent() == null ? "" : feed.getContent();
        if (!TextUtils.isEmpty(feed.getSubject())) {
            text = "#" + feed.getSubject() + "# " + text;
        }
        holder.content.setText(text);
        // Empty text hides the body, except on unknown rows, whose body is replaced by a notice
        // after this check.
        holder.content.setVisibility(TextUtils.isEmpty(text) && type != TYPE_UNKNOWN ? View.GONE : View.VISIBLE);

        // 内容
        switch (type) {
            case TYPE_PICTURE:
                bindPhotos(holder, feed);
                break;
            case TYPE_VIDEO:
                // The cover is requested at dip2px(200) square, and a tap goes to
                // FeedVideoClickListener with this feed.
                if (feed.getFeedContentVideo() != null) {
                    loadImage(feed.getFeedContentVideo().getVideoImage(), holder.videoCover, DensityUtils.dip2px(200));
                    holder.videoCover.setOnClickListener(new FeedVideoClickListener(this, feed));
                }
                break;
            case TYPE_NEWS:
                bindNews(holder, feed, position);
                break;
            case TYPE_REPOST:
                // A missing original shows "原动态已删除". Otherwise it shows "@nickname：content", with
                // an empty nickname when the original has no role.
                MyFeed origin = feed.getFeedContentRepost();
                holder.repostContent.setText(origin == null ? "原动态已删除" : "@"
                        + (origin.getRole() == null ? "" : origin.getRole().getNickname()) + "：" + origin.getContent());
                break;
            case TYPE_UNKNOWN:
                holder.content.setText("当前版本暂不支持查看此动态");
                break;
        }

        // 底部
        holder.cheer.setText((feed.isCheered() ? "已赞 " : "赞 ") + feed.getCheerCount());
        holder.cheer.setSelected(feed.isCheered());
        holder.cheer.setTag(position);
        holder.cheer.setOnClickListener(this);
        holder.comment.setText("评论 " + feed.getCommentCount());
        // Remove shows only on a feed whose sending failed. Its listener is set on every bind, so
        // it always refers to this row's feed.
        holder.removeButton.setVisibility(feed.isSendingFailure() ? View.VISIBLE : View.GONE);
        holder.removeButton.setOnClickListener(new FeedRemoveClickListener(this, feed));
        return convertView;
    }

    private void bindPhotos(FeedViewHolder holder, MyFeed feed) {
        // The grid is rebuilt on every bind because a recycled row may still hold another feed's
        // images.
        holder.photos.removeAllViews();
        List<String> photos = feed.getPhotos();
        if (photos == null) {
            return;
        }
        // Only the first nine photos are shown.
        int count = Math.min(photos.size(), 9);
        // Each cell side is a third of the screen width less dip2px(80). If the width is 1080 px
        // and dip2px(80) is 240, each cell is 280 px square.
        int size = (DensityUtils.getScreenWidth() - DensityUtils.dip2px(80)) / 3;
        String[] urls = new String[count];
        // thumbs holds resized URLs for remote photos and raw paths for local ones, while urls
        // keeps the originals. Both go to FeedImagesClickListener together with the tapped index.
        String[] thumbs = new String[count];
        for (int i = 0; i < count; i++) {
            urls[i] = photos.get(i);
            thumbs[i] = urls[i].startsWith("http") ? CommonUtils.getResizedImageUrl(urls[i], size, size) : urls[i];
        }
        for (int i = 0; i < count; i++) {
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
            lp.width = size;
            lp.height = size;
            // Right and bottom margins of dip2px(4) space the cells apart.
            lp.setMargins(0, 0, DensityUtils.dip2px(4), DensityUtils.dip2px(4));
            holder.photos.addView(image, lp);
            loadImage(urls[i], image, size);
            image.setOnClickListener(new FeedImagesClickListener(this, urls, thumbs, i));
        }
    }

    private void bindNews(FeedViewHolder holder, MyFeed feed, int position) {
        // Cleared first so a recycled row with neither card nor news keeps no old click target.
        holder.newsLayout.setOnClickListener(null);
        // A card wins when both are set. Card taps go through onClick by position, and news taps
        // go through FeedNewsClickListener.
        if (feed.getFeedContentCard() != null) {
            holder.newsTitle.setText(feed.getFeedContentCard().getCardTitle());
            holder.newsDesc.setText(feed.getFeedContentCard().getCardDescr());
            loadImage(feed.getFeedContentCard().getCardImage(), holder.newsImage, DensityUtils.dip2px(50));
            holder.newsLayout.setTag(position);
            holder.newsLayout.setOnClickListener(this);
        } else if (feed.getFeedContentNews() != null) {
            holder.newsTitle.setText(feed.getFeedContentNews().getTitle());
            holder.newsDesc.setText(feed.getFeedContentNews().getDesc());
            loadImage(feed.getFeedContentNews().getImgUrl(), holder.newsImage, DensityUtils.dip2px(50));
            holder.newsLayout.setOnClickListener(new FeedNewsClickListener(this, feed));
        }
    }

    /** Remote images come resized; local paths (a feed still being sent) are read from the file. */
    private void loadImage(String url, ImageView view, int size) {
        // A non-http string is taken as a file path; null and http URLs go through
        // getResizedImageUrl with a square size.
        if (url != null && !url.startsWith("http")) {
            Glide.with(context).load(new File(url)).placeholder(R.drawable.default_picture).into(view);
        } else {
            Glide.with(context).load(CommonUtils.getResizedImageUrl(url, size, size)).placeholder(R.drawable.default_picture).into(view);
        }
    }

    @Override
    public void onClick(View v) {
        // Only views tagged with an Integer position reach here: the avatar, the cheer and the
        // card layout.
        MyFeed feed = getItem((Integer) v.getTag());
        if (v.getId() == R.id.iv_avatar) {
            // Without a role, an avatar tap does nothing.
            if (feed.getRole() != null) {
                CommonUtils.openRolePage(context, feed.getRole().getId());
            }
        } else if (v.getId() == R.id.tv_cheer) {
            cheer(feed);
        } else if (v.getId() == R.id.news_layout) {
            CardRouter.openCard(context, feed.getFeedContentCard());
        }
    }

    /** Cheers the feed, or takes my cheer back; the row changes at once and again if it fails. */
    private void cheer(MyFeed feed) {
        // Does nothing while another cheer is in flight, or for a local feed.
        if (requestPending || feed.isLocalFeed()) {
            return;
        }
        requestPending = true;
        cheerFeed = feed;
        // Read before toggleCheer flips it, so a feed that was cheered gets the request that takes
        // the cheer back.
        boolean destroy = feed.isCheered();
        // The row updates before the server answers; on failure showCheerError flips it back.
        toggleCheer(feed);
        FeedsCheerRequest request = new FeedsCheerRequest(ColorfulApplication.getToken(), destroy);
        request.setFeedId(feed.getFeedId());
        request.setRoleId(ColorfulApplication.getCurrentRole().getId());
        // Success goes to FeedCheerDestroyCallback and failure to FeedErrorCallback, each given
        // this adapter.
        context.executeRequest(new BaseCall<FeedsCheerDestroyResponse>(request, new FeedCheerDestroyCallback(this, context),
                new FeedErrorCallback(this, context)), false);
    }

    private void toggleCheer(MyFeed feed) {
        // The count changes while isCheered still holds the old value. A cheered feed at 5 drops
        // to 4 and becomes uncheered; the reverse adds one.
        feed.setCheerCount(feed.getCheerCount() + (feed.isCheered() ? -1 : 1));
        feed.setCheered(!feed.isCheered());
        notifyDataSetChanged();
    }

    /** The last cheer did not go through: the row goes back to how it was. */
    final void showCheerError() {
        if (cheerFeed != null) {
            toggleCheer(cheerFeed);
            // Cleared so a second error report does not flip the row again.
            cheerFeed = null;
        }
        CommonUtils.showToast(context, "操作失败，请重试");
    }

    /** Opens the menu of selectedFeed under the anchor: hide, and delete for my own feeds. */
    final void showFeedMenu(View anchor) {
        // The menu is built in code each time, as a white vertical list of text items.
        LinearLayout menu = new LinearLayout(context);
        menu.setOrientation(LinearLayout.VERTICAL);
        menu.setBackgroundColor(0xffffffff);
        // The feed counts as mine only when its role id equals the current role id; a missing role
        // or id counts as someone else's.
        boolean mine = selectedFeed.getRole() != null
                && selectedFeed.getRole().getId() != null
                && selectedFeed.getRole().getId().longValue() == ColorfulApplication.getCurrentRoleId();
        // The first item hides the feed in both cases, labelled "隐藏" for my own feed and "不看此条"
        // for others.
        addMenuItem(menu, mine ? "隐藏" : "不看此条", new FeedDismissClickListener(this, selectedFeed));
        if (mine) {
            addMenuItem(menu, "删除", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The menu closes before the confirm dialog opens, and the dialog's delete
                    // button gets selectedFeed as it is when this item is tapped.
                    menuPopup.dismiss();
                    TextButtonsDialog dialog = new TextButtonsDialog().show(context);
                    dialog.setMessage("确定删除这条动态吗？");
                    dialog.addButton("取消", new DialogDismissClickListener(FeedListAdapter.this, dialog));
                    dialog.addButton("删除", new FeedDeleteClickListener(FeedListAdapter.this, dialog, selectedFeed));
                }
            });
        }
        // A focusable, outside-touchable popup, so a tap outside it closes it.
        menuPopup = new PopupWindow(menu, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        menuPopup.setOutsideTouchable(true);
        menuPopup.showAsDropDown(anchor);
    }

    private void addMenuItem(LinearLayout menu, String text, View.OnClickListener listener) {
        TextView item = new TextView(context);
        item.setText(text);
        item.setGravity(Gravity.CENTER);
        int padding = DensityUtils.dip2px(12);
        // The horizontal padding is twice the vertical dip2px(12).
        item.setPadding(padding * 2, padding, padding * 2, padding);
        item.setOnClickListener(listener);
        menu.addView(item);
    }

    /**
     * Takes the feed out of the list: a feed that never reached the server is forgotten, a sent one
     * is hidden on the server.
     */
    final void dismissFeed(MyFeed feed) {
        // menuPopup is null until a menu has been opened.
        if (menuPopup != null) {
            menuPopup.dismiss();
        }
        // The row leaves the list before any database or server call.
        feeds.remove(feed);
        notifyDataSetChanged();
        // A local feed is deleted from the local database by its local id; a sent one gets a
        // destroy request with hide set to true.
        if (feed.isLocalFeed()) {
            DbFeedManager.deleteFeedById(feed.getLocalId());
        } else {
            sendDestroy(feed, true);
        }
    }

    /** Deletes the feed: out of the list and, once sent, on the server. */
    final void remove(MyFeed feed) {
        // The same list change as dismissFeed, but the server request has hide set to false, and a
        // local feed is only dropped from the list.
        feeds.remove(feed);
        if (!feed.isLocalFeed()) {
            sendDestroy(feed, false);
        }
    }

    private void sendDestroy(MyFeed feed, boolean hide) {
        // hide picks hiding (true, from dismissFeed) or deleting (false, from remove). Generic
        // listeners handle the answer, and the list is not restored if the request fails.
        FeedsDestroyRequest request = new FeedsDestroyRequest(ColorfulApplication.getToken(), hide);
        request.setFeedId(feed.getFeedId());
        request.setRoleId(ColorfulApplication.getCurrentRole().getId());
        context.executeRequest(new BaseCall<BaseResponse>(request, new ApiResponseListener<BaseResponse>(context),
                new NetworkErrorListener(context)), false);
    }

    /** Opens the news page; showAd marks news that carries an ad (feed type 7). */
    final void openNews(News news, boolean showAd) {
        // Opens nothing when there is no news or no URL.
        if (news == null || TextUtils.isEmpty(news.getUrl())) {
            return;
        }
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", news.getUrl());
        intent.putExtra("show_ad", showAd);
        context.startActivity(intent);
    }
}
