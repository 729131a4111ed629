/*
 * Glide target that draws an interest's image into its ImageView and then updates the slot around
 * it. Once the image is ready, the text always gets the plain mask background, whatever the
 * checked state. A separate indicator view is shown when the interest is checked and removed from
 * layout otherwise. Nothing changes while only the placeholder shows.
 */
package im.velnetro.colorful.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import im.velnetro.colorful.bean.LocalInterest;
import im.velnetro.company.juncai.R;

class InterestMaskTarget extends com.bumptech.glide.request.target.GlideDrawableImageViewTarget {
    final InterestAdapter owner;
    final TextView textView;
    final LocalInterest interest;
    final View view;

    InterestMaskTarget(InterestAdapter owner, ImageView imageView, TextView textView, LocalInterest interest, View view) {
        super(imageView);
        this.owner = owner;
        this.textView = textView;
        this.interest = interest;
        this.view = view;
    }

    @Override
    public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource,
            com.bumptech.glide.request.animation.GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> animation) {
        // super draws the image first; the mask and the indicator's visibility are updated after
        // it.
        super.onResourceReady(resource, animation);
        this.textView.setBackgroundResource(R.drawable.choose_interest_mask_selector);
        if (this.interest.isChecked()) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }
}
