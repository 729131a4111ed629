/*
 * Opens a topic screen for the tapped search result. The screen is chosen from the subject's type,
 * and the subject's title and id are passed as extras.
 */
package im.velnetro.colorful.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velnetro.api.domain.Subject;

import im.velnetro.colorful.util.CommonUtils;

class SearchTopicItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    SearchTopicItemClickListener(SearchTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        // The item is read through the adapter view. A null item at that position is ignored.
        Subject subject = (Subject) adapterview.getItemAtPosition(i);
        if(subject != null)
        {
            Intent intent = new Intent();
            intent.putExtra("extra_title", subject.getTitle());
            // The type is passed through safeInteger before unboxing. Type 1 opens the text
            // screen, 2 or 3 the image screen and 4 the audio screen. Any other value returns
            // before startActivity, so nothing opens.
            switch(CommonUtils.safeInteger(subject.getType()).intValue())
            {
                default:
                    return;

                case 1:
                    intent.setClass(activity, TopicTextActivity.class);
                    intent.putExtra("extra_sid", subject.getId());
                    break;

                case 2:
                case 3:
                    intent.setClass(activity, TopicImageActivity.class);
                    intent.putExtra("extra_sid", subject.getId());
                    break;

                case 4:
                    intent.setClass(activity, TopicAudioActivity.class);
                    intent.putExtra("extra_sid", subject.getId());
                    break;
            }
            activity.startActivity(intent);
        }
    }

    final SearchTopicActivity activity;
}
