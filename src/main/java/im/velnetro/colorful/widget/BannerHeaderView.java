/*
 * Subclass that swaps the parent's banner pager for its single ImageView and reports taps on that
 * picture to a listener instead of opening a link.
 */
package im.velnetro.colorful.widget;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;

import im.velnetro.company.juncai.R;

/**
 * Header of the world activity list: one picture (the module's background) instead of a banner
 * pager, and the unread-comments row (clickView).
 */
public class BannerHeaderView extends ActivityHeaderView implements View.OnClickListener {

    /** Told when the picture is tapped. */
    public interface BannerListener {
        void onBannerClick();
    }

    public final View clickView;
    private BannerListener bannerListener;

    public BannerHeaderView(Context context) {
        super(context);
        // The same view as the parent's unread-comments row, exposed so callers can handle its
        // clicks directly.
        clickView = commentNotifyLayout;
        bannerImage.setOnClickListener(this);
    }

    public void setBannerListener(BannerListener listener) {
        this.bannerListener = listener;
    }

    /** Shows the picture at imageUrl. */
    public void setAdvs(String imageUrl) {
        // This overload takes a String; the inherited setAdvs(List) still shows the pager and
        // hides this picture again.
        bannerPager.setVisibility(GONE);
        bannerImage.setVisibility(VISIBLE);
        Glide.with(getContext()).load(imageUrl).placeholder(R.drawable.default_picture).centerCrop().into(bannerImage);
    }

    @Override
    public void onClick(View v) {
        if (bannerListener != null) {
            bannerListener.onBannerClick();
        }
    }
}
