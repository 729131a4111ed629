/*
 * Runs when its animation ends and opens CirclePublishActivity, passing the module name as subject
 * and the from_text marker.
 */
package im.velnetro.colorful.activity;

import android.content.Intent;

/**
 * "Text" in the publish menu: opens the feed publish screen without media (result 102).
 */
class TextAnimationCallback implements AnimationEndCallback {
    final InfoPageActivity activity;

    TextAnimationCallback(InfoPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd() {
        Intent intent = new Intent(activity, CirclePublishActivity.class);
        intent.putExtra("subject", activity.module.getModuleName());
        intent.putExtra("from", "from_text");
        // Request code 102 keeps this result apart from the video option's 101.
        activity.startActivityForResult(intent, 102);
    }
}
