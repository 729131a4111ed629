/*
 * Adapter for the favourites list. It reads CollectActivity.collects directly on each call, so it
 * shows whatever that list holds when notifyDataSetChanged is called. Each row shows creator and
 * save time, then a text and picture chosen from the item's card, its voice length or its own
 * content.
 */
package im.velnetro.colorful.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import im.velnetro.colorful.bean.CollectBean;
import im.velnetro.colorful.bean.CommonCard;
import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.colorful.util.DateUtils;
import im.velnetro.colorful.util.glide.GlideCircleTransform;
import im.velnetro.company.juncai.R;

/**
 * Rows of the favourites list: who made the item and when it was saved, then its text, picture,
 * voice icon or card (title and picture).
 */
class CollectAdapter extends BaseAdapter {
    final CollectActivity activity;

    CollectAdapter(CollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // No copy is kept; the count and items always come from the activity's list.
        return activity.collects.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.collects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return activity.collects.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are reused, so every view below is set again on each call, visibility included.
        if (convertView == null) {
            convertView = activity.mLayoutInflater.inflate(R.layout.item_collect, parent, false);
        }
        CollectBean collect = activity.collects.get(position);
        // The creator avatar is requested at 40×40 and cropped to a circle.
        Glide.with(activity).load(CommonUtils.getResizedImageUrl(collect.getCreatorHeadImg(), 40, 40))
                .placeholder(R.drawable.default_avatar144).transform(new GlideCircleTransform(activity))
                .into((ImageView) convertView.findViewById(R.id.collect_item_avatar));
        ((TextView) convertView.findViewById(R.id.collect_item_name)).setText(collect.getCreatorName());
        ((TextView) convertView.findViewById(R.id.collect_item_time)).setText(DateUtils.formatDate(collect.getCollectTime()));

        String text = collect.getContent();
        String image = collect.getImageUrl();
        CommonCard card = collect.getCard();
        // A card takes precedence: its title and picture replace the content and image, even for a
        // voice item.
        if (card != null) {
            text = card.getCardTitle();
            image = card.getCardImage();
        } else if (collect.getType() == CollectBean.TYPE_VOICE) {
            // A voice item without a card shows its length with a quote mark, e.g. 12 becomes 12".
            text = collect.getVoiceDuration() + "\"";
        }
        TextView textView = (TextView) convertView.findViewById(R.id.collect_item_text);
        textView.setText(text);
        // Hidden when empty, so a picture-only favourite shows no blank text line.
        textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        ImageView imageView = (ImageView) convertView.findViewById(R.id.collect_item_image);
        imageView.setVisibility(TextUtils.isEmpty(image) ? View.GONE : View.VISIBLE);
        // The picture is loaded only when there is a URL, at 80×80; without one the view is just
        // hidden.
        if (!TextUtils.isEmpty(image)) {
            Glide.with(activity).load(CommonUtils.getResizedImageUrl(image, 80, 80))
                    .placeholder(R.drawable.default_picture).into(imageView);
        }
        // The voice icon depends on the type alone, so a voice item with a card shows both card
        // and icon.
        convertView.findViewById(R.id.collect_item_voice)
                .setVisibility(collect.getType() == CollectBean.TYPE_VOICE ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
