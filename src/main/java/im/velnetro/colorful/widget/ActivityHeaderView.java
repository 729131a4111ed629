/*
 * Header view built from one layout: a ViewPager of banner images fed by the inner adapter, a
 * single banner ImageView that setAdvs hides, and the unread-comments row. Auto-scrolling is a
 * Handler loop in which the view itself is the posted Runnable. startAutoScroll() posts it, run()
 * advances the pager and reposts while the flag is set, and stopAutoScroll() or detaching from the
 * window removes it. The fields the subclass uses are package-visible.
 */
package im.velnetro.colorful.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velnetro.api.domain.ArticleBanner;

import im.velnetro.colorful.activity.WebActivity;
import im.velnetro.company.juncai.R;

import java.util.ArrayList;
import java.util.List;

/**
 * List header of the activity modules: a banner pager that turns every 4 s while auto-scrolling
 * (a banner with a link opens it in WebActivity), the unread-comments row and a divider
 * (dividerInterval).
 */
public class ActivityHeaderView extends LinearLayout implements Runnable {
    private static final long SCROLL_DELAY = 4000L;
    final View bannerLayout;
    final ViewPager bannerPager;
    final ImageView bannerImage;
    final View commentNotifyLayout;
    private final ImageView notifyIcon;
    private final TextView notifyCount;
    private final Handler handler = new Handler();
    /**
     * Never null, because setAdvs replaces null with an empty list; the adapter and run() can
     * therefore call size() freely.
     */
    private List<ArticleBanner> banners = new ArrayList<ArticleBanner>();
    /**
     * Only this flag keeps the loop alive; run() checks it before reposting.
     */
    private boolean autoScrolling;

    public ActivityHeaderView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.banner_activity_pager, this, true);
        bannerLayout = findViewById(R.id.bannerLayout);
        bannerPager = (ViewPager) findViewById(R.id.bannerPager);
        bannerImage = (ImageView) findViewById(R.id.bannerImage);
        commentNotifyLayout = findViewById(R.id.commentNotifyLayout);
        notifyIcon = (ImageView) findViewById(R.id.notify_icon);
        notifyCount = (TextView) findViewById(R.id.notify_count);
        // An adapter over the empty list, so the pager works before any banners arrive.
        bannerPager.setAdapter(new BannerAdapter());
    }

    /** Click on the unread-comments row. */
    public void setClickListener(View.OnClickListener listener) {
        commentNotifyLayout.setOnClickListener(listener);
    }

    public void setAdvs(List<ArticleBanner> banners) {
        // The list is kept by reference, not copied.
        this.banners = banners != null ? banners : new ArrayList<ArticleBanner>();
        bannerImage.setVisibility(GONE);
        bannerPager.setVisibility(VISIBLE);
        // A new adapter instead of notifyDataSetChanged, so every page is rebuilt and the pager
        // starts again from the first banner.
        bannerPager.setAdapter(new BannerAdapter());
    }

    public void setBannerVisible(boolean visible) {
        bannerLayout.setVisibility(visible ? VISIBLE : GONE);
    }

    public void startAutoScroll() {
        autoScrolling = true;
        // Removing first keeps only one pending step even when start is called twice, so the
        // scroll never speeds up.
        handler.removeCallbacks(this);
        handler.postDelayed(this, SCROLL_DELAY);
    }

    public void stopAutoScroll() {
        autoScrolling = false;
        handler.removeCallbacks(this);
    }

    public boolean isAutoScrolling() {
        return autoScrolling;
    }

    /** One auto-scroll step: the next banner, back to the first after the last. */
    @Override
    public void run() {
        // With zero or one banner there is nothing to turn to, but the loop keeps running, so
        // banners set later start turning. With 3 banners, item 2 goes to (2+1)%3 = 0.
        if (autoScrolling && banners.size() > 1) {
            bannerPager.setCurrentItem((bannerPager.getCurrentItem() + 1) % banners.size());
        }
        if (autoScrolling) {
            handler.postDelayed(this, SCROLL_DELAY);
        }
    }

    /**
     * Returns a View visibility constant such as VISIBLE or GONE, not a boolean.
     */
    public int getllCommentNofityVisible() {
        return commentNotifyLayout.getVisibility();
    }

    public void setllCommentNofityVisible(boolean visible) {
        commentNotifyLayout.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setNotifyCount(long count) {
        notifyCount.setText(count + "条新评论");
    }

    public void setNotifyIcon(String url) {
        Glide.with(getContext()).load(url).placeholder(R.drawable.default_me_avatar).centerCrop().into(notifyIcon);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the posted step so the handler holds no detached view. autoScrolling stays set,
        // but nothing is posted again until startAutoScroll() is called.
        handler.removeCallbacks(this);
        super.onDetachedFromWindow();
    }

    private class BannerAdapter extends PagerAdapter implements View.OnClickListener {
        @Override
        public int getCount() {
            return banners.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The banner is kept in the page view's own tag; the separate tag id set in
            // GlideConfiguration keeps Glide from using this tag.
            image.setTag(banners.get(position));
            image.setOnClickListener(this);
            Glide.with(getContext()).load(banners.get(position).getImgUrl()).placeholder(R.drawable.default_picture).centerCrop().into(image);
            container.addView(image);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public void onClick(View v) {
            // Banners without a link can be tapped but do nothing.
            String link = ((ArticleBanner) v.getTag()).getLink();
            if (!TextUtils.isEmpty(link)) {
                Intent intent = new Intent(getContext(), WebActivity.class);
                intent.putExtra("url", link);
                getContext().startActivity(intent);
            }
        }
    }
}
