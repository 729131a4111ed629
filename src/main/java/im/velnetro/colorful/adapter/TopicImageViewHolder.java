package im.velnetro.colorful.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import im.velnetro.company.juncai.R;

/**
 * Extends the shared subject row holder with the post's text and image views. typedOwner keeps the
 * adapter typed as TopicImageAdapter, while the base class keeps it as SubjectBaseAdapter.
 */
class TopicImageViewHolder extends SubjectViewHolder {
    final TopicImageAdapter typedOwner;
    TextView contentView;
    ImageView imageView;

    public TopicImageViewHolder(TopicImageAdapter owner, View view) {
        super(owner, view);
        this.typedOwner = owner;
        contentView = (TextView) view.findViewById(R.id.contentTv);
        imageView = (ImageView) view.findViewById(R.id.contentImg);
    }
}
