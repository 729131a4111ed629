package im.velnetro.colorful.adapter;

import android.view.View;
import android.widget.TextView;

import im.velnetro.company.juncai.R;

/**
 * Adds the text view to the shared subject row. owner4 keeps the typed adapter.
 */
class TopicTextViewHolder extends SubjectViewHolder {
    final TopicTextAdapter owner4;
    TextView contentView;

    public TopicTextViewHolder(TopicTextAdapter owner, View view) {
        super(owner, view);
        this.owner4 = owner;
        contentView = (TextView) view.findViewById(R.id.contentTv);
    }
}
