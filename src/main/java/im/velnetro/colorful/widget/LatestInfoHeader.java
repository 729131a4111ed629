/*
 * Extends LatestInfoHeaderView, whose constructor gets false, and inserts the banner image, the
 * divider and the write entry at indexes 0, 1 and 2 above the parent's content. There is no pager:
 * one ImageView shows advs.get(current), and the auto-scroll loop posts itself through
 * View.postDelayed, advancing current and reloading the image. A banner click opens its link; a
 * click on the write entry opens WriteInfoActivity with the screen's module_id.
 */
package im.velnetro.colorful.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velnetro.api.domain.ArticleBanner;

import im.velnetro.colorful.activity.WebActivity;
import im.velnetro.colorful.activity.WriteInfoActivity;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.util.DensityUtils;
import im.velnetro.company.juncai.R;

import java.util.List;

/**
 * Header of an article list: a banner that turns to the next picture every 4 s while auto
 * scrolling, a divider (R.id.dividerInterval), a "write" entry (R.id.writeInfoPanel, shown in
 * module type 1 to roles of type 3 and up) and the comment notice row of LatestInfoHeaderView.
 */
public class LatestInfoHeader extends LatestInfoHeaderView implements View.OnClickListener, Runnable {
    private final ImageView bannerView;
    private List<ArticleBanner> advs;
    /**
     * Index of the banner on screen; setAdvs resets it to 0.
     */
    private int current;
    private boolean autoScrolling;

    public LatestInfoHeader(Context context) {
        super(context, false);
        bannerView = new ImageView(context);
        bannerView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        bannerView.setOnClickListener(this);
        bannerView.setVisibility(View.GONE);
        // Starts hidden; only setBannerVisible(true) shows it, and setAdvs alone does not.
        addView(bannerView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dip2px(150)));

        View divider = new View(context);
        divider.setId(R.id.dividerInterval);
        divider.setBackgroundColor(Color.parseColor("#f0f0f0"));
        divider.setVisibility(View.GONE);
        addView(divider, 1, new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dip2px(8)));

        TextView writeView = new TextView(context);
        writeView.setId(R.id.writeInfoPanel);
        writeView.setText("写资讯");
        writeView.setGravity(Gravity.CENTER);
        int padding = DensityUtils.dip2px(10);
        writeView.setPadding(padding, padding, padding, padding);
        writeView.setOnClickListener(this);
        // Decided once, at construction, from the hosting Activity's intent and the current role;
        // later changes do not update it.
        writeView.setVisibility(canWrite(context) ? View.VISIBLE : View.GONE);
        addView(writeView, 2);
    }

    private static boolean canWrite(Context context) {
        // Needs an Activity context, module_type 1 in its intent, and a current role whose type,
        // read through CommonUtils.safeInteger, is at least 3.
        return context instanceof Activity
                && ((Activity) context).getIntent().getIntExtra("module_type", 0) == 1
                && CommonUtils.safeInteger(ColorfulApplication.getCurrentRole().getType()) >= 3;
    }

    public void setAdvs(List<ArticleBanner> advs) {
        this.advs = advs;
        current = 0;
        showCurrent();
    }

    public void setBannerVisible(boolean visible) {
        bannerView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public boolean isAutoScrolling() {
        return autoScrolling;
    }

    public void startAutoScroll() {
        autoScrolling = true;
        // Removing first leaves a single pending step even after repeated calls.
        removeCallbacks(this);
        postDelayed(this, 4000);
    }

    public void stopAutoScroll() {
        autoScrolling = false;
        removeCallbacks(this);
    }

    /** Turns to the next banner. */
    @Override
    public void run() {
        // With 3 banners, current 2 becomes (2+1)%3 = 0. With fewer than two nothing changes, but
        // the loop still reposts while autoScrolling is set.
        if (advs != null && advs.size() > 1) {
            current = (current + 1) % advs.size();
            showCurrent();
        }
        if (autoScrolling) {
            postDelayed(this, 4000);
        }
    }

    private void showCurrent() {
        // Guards against a null list and an index past the end; an empty list loads nothing and
        // leaves the last picture in place.
        if (advs != null && current < advs.size()) {
            Glide.with(getContext()).load(advs.get(current).getImgUrl()).placeholder(R.color.default_img).into(bannerView);
        }
    }

    @Override
    public void onClick(View v) {
        Context context = getContext();
        if (v == bannerView) {
            if (advs != null && current < advs.size() && !TextUtils.isEmpty(advs.get(current).getLink())) {
                context.startActivity(new Intent(context, WebActivity.class).putExtra("url", advs.get(current).getLink()));
            }
        } else {
            // Any click that is not on the banner is taken as the write entry, the only other view
            // given this listener; module_id 0 is passed when the intent has none.
            Intent intent = new Intent(context, WriteInfoActivity.class);
            intent.putExtra("module_id", ((Activity) context).getIntent().getIntExtra("module_id", 0));
            context.startActivity(intent);
        }
    }
}
