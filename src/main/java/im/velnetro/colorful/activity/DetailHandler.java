/*
 * Main-looper Handler that fills CollectDetailActivity.contentLayout from activity.collect when a
 * message arrives. When the favourite has a card, the card supplies both the text and the image;
 * otherwise the favourite's own content and image URL do. Views are appended in the order text,
 * image, voice icon. The voice icon calls back into the activity's playVoice, and a card makes the
 * whole body open it through CardRouter.
 */
package im.velnetro.colorful.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import im.velnetro.colorful.bean.CollectBean;
import im.velnetro.colorful.bean.CommonCard;
import im.velnetro.colorful.util.CardRouter;
import im.velnetro.colorful.widget.VoiceImageView;
import im.velnetro.company.juncai.R;

/**
 * Builds the body of a favourite's detail screen: its text, its picture at screen width, a voice
 * icon that plays the voice, or the card, which opens its page.
 */
class DetailHandler extends Handler {
    final CollectDetailActivity activity;

    DetailHandler(CollectDetailActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        final CollectBean collect = activity.collect;
        final CommonCard card = collect.getCard();
        // With a card, the title and description are joined by a newline. Example: title A and
        // description B show as two lines, A then B.
        String text = card != null ? card.getCardTitle() + "\n" + card.getCardDescr() : collect.getContent();
        String image = card != null ? card.getCardImage() : collect.getImageUrl();
        if (!TextUtils.isEmpty(text)) {
            TextView textView = new TextView(activity);
            textView.setTextColor(activity.getResources().getColor(R.color.text_dark));
            textView.setText(text);
            activity.contentLayout.addView(textView);
        }
        if (!TextUtils.isEmpty(image)) {
            // parseImageSize returns width then height. They fix the ImageView's size before Glide
            // loads, so the layout keeps that space while the placeholder shows.
            int[] size = activity.parseImageSize(image);
            ImageView imageView = new ImageView(activity);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            activity.contentLayout.addView(imageView, new LinearLayout.LayoutParams(size[0], size[1]));
            Glide.with(activity).load(image).placeholder(R.drawable.default_picture).into(imageView);
        }
        // Only voice favourites get the icon. It is kept in activity.voiceView so
        // DetailCompletionListener can stop its animation.
        if (collect.getType() == CollectBean.TYPE_VOICE) {
            activity.voiceView = new VoiceImageView(activity);
            activity.voiceView.setImageResource(R.drawable.item_topic_audio_play);
            activity.voiceView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A non-null mediaPlayer means playback is in progress, so taps are ignored
                    // until DetailCompletionListener clears it.
                    if (activity.mediaPlayer == null) {
                        activity.playVoice(collect.getVoiceUrl());
                    }
                }
            });
            activity.contentLayout.addView(activity.voiceView);
        }
        if (card != null) {
            // The listener sits on the whole contentLayout, so a tap anywhere in the body opens
            // the card.
            activity.contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CardRouter.openCard(activity, card);
                }
            });
        }
    }
}
