/*
 * Opens the topic of a tapped notification. The clicked view must carry a TopicNotify as its tag.
 * The subject type picks which screen opens, and the title and sid are passed as extras.
 */
package im.velnetro.colorful.activity;

import android.content.Intent;
import android.view.View;

import im.velnetro.colorful.db.bean.TopicNotify;
import im.velnetro.colorful.util.CommonUtils;

class ReplyTopicItemClickListener implements View.OnClickListener {
    final ReplyTopicCommentActivity activity;

    ReplyTopicItemClickListener(ReplyTopicCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Views that have no tag, or a tag of another type, are ignored.
        if (v.getTag() != null && (v.getTag() instanceof TopicNotify)) {
            TopicNotify notify = (TopicNotify) v.getTag();
            if (notify != null) {
                Intent intent = new Intent();
                intent.putExtra("extra_title", notify.getSubjectTitle());
                // Subject types 2 and 3 share the image screen; for example, type 3 opens
                // TopicImageActivity. Any type outside 1 to 4 returns without starting anything,
                // even though the intent already holds the title.
                switch (CommonUtils.safeInteger(notify.getSubjectType()).intValue()) {
                    case 1:
                        intent.setClass(this.activity, TopicTextActivity.class);
                        intent.putExtra("extra_sid", notify.getSid());
                        break;
                    case 2:
                    case 3:
                        intent.setClass(this.activity, TopicImageActivity.class);
                        intent.putExtra("extra_sid", notify.getSid());
                        break;
                    case 4:
                        intent.setClass(this.activity, TopicAudioActivity.class);
                        intent.putExtra("extra_sid", notify.getSid());
                        break;
                    default:
                        return;
                }
                this.activity.startActivity(intent);
            }
        }
    }
}
