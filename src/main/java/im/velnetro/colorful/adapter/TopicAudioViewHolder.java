package im.velnetro.colorful.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import im.velnetro.company.juncai.R;

/**
 * Adds the playback bar, duration label and play/stop icon to the shared subject row views. typedOwner
 * keeps the typed adapter.
 */
class TopicAudioViewHolder extends SubjectViewHolder {
    final TopicAudioAdapter typedOwner;
    ProgressBar progressBar;
    TextView durationView;
    ImageView playStatusView;

    public TopicAudioViewHolder(TopicAudioAdapter owner, View view) {
        super(owner, view);
        this.typedOwner = owner;
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        durationView = (TextView) view.findViewById(R.id.durationTv);
        playStatusView = (ImageView) view.findViewById(R.id.playStatusImg);
    }
}
