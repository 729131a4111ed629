package im.velnetro.colorful.adapter;

import android.view.View;
import android.widget.TextView;

import im.velnetro.company.juncai.R;

/**
 * Adds the text view to the shared subject row. typedOwner keeps the typed adapter.
 */
class TopicTextViewHolder extends SubjectViewHolder {
    final TopicTextAdapter typedOwner;
    TextView contentView;

    public TopicTextViewHolder(TopicTextAdapter owner, View view) {
        super(owner, view);
        this.typedOwner = owner;
        contentView = (TextView) view.findViewById(R.id.contentTv);
    }
}
