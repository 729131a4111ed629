/*
 * Handles a tap on a favourite. When the screen was opened with from 2 it returns the item as a
 * result; otherwise it plays or stops voice items and opens other items in CollectDetailActivity.
 * CollectActivity's mediaPlayer and voiceView record which row is playing.
 */
package im.velnetro.colorful.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import im.velnetro.colorful.bean.CollectBean;
import im.velnetro.colorful.util.JsonUtil;
import im.velnetro.colorful.widget.VoiceImageView;
import im.velnetro.company.juncai.R;

/**
 * With from 2 the tapped favourite is handed back as "collect_bean" JSON. Otherwise a voice
 * favourite plays (a second tap stops it) and any other opens its detail screen.
 */
class CollectItemClickListener implements AdapterView.OnItemClickListener {
    final CollectActivity activity;

    CollectItemClickListener(CollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps are ignored while the activity has itemClickEnabled off.
        if (!activity.itemClickEnabled) {
            return;
        }
        CollectBean collect = activity.collects.get(position);
        if (activity.from == 2) {
            Intent data = new Intent();
            data.putExtra("collect_bean", JsonUtil.toJson(collect));
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        } else if (collect.getType() == CollectBean.TYPE_VOICE) {
            VoiceImageView tapped = (VoiceImageView) view.findViewById(R.id.collect_item_voice);
            // Worked out before any playback is stopped, so a second tap on the playing row only
            // stops it. A tap on another row stops the old voice and starts the new one.
            boolean sameRow = activity.mediaPlayer != null && activity.voiceView == tapped;
            if (activity.mediaPlayer != null) {
                new PlayCompletionListener(activity).onCompletion(activity.mediaPlayer);
            }
            if (!sameRow) {
                // Recorded before playVoice so the activity knows which icon belongs to the
                // playback.
                activity.voiceView = tapped;
                activity.playVoice(collect);
            }
        } else {
            Intent intent = new Intent(activity, CollectDetailActivity.class);
            intent.putExtra("collect_bean", JsonUtil.toJson(collect));
            activity.startActivity(intent);
        }
    }
}
