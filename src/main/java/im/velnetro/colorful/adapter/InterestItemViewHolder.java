/*
 * Caches one interest row's views: a title, a status image, and a top and a bottom divider. They
 * are looked up once from the row so the adapter can bind new data without searching again.
 */
package im.velnetro.colorful.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import im.velnetro.company.juncai.R;

class InterestItemViewHolder {
    final InterestAdapter owner;
    TextView title;
    ImageView statusImage;
    View dividerTop;
    View dividerBottom;

    public InterestItemViewHolder(InterestAdapter owner, View view) {
        this.owner = owner;
        this.title = (TextView) view.findViewById(R.id.textView);
        this.statusImage = (ImageView) view.findViewById(R.id.statusImg);
        this.dividerTop = view.findViewById(R.id.dividerTop);
        this.dividerBottom = view.findViewById(R.id.dividerBottom);
    }
}
