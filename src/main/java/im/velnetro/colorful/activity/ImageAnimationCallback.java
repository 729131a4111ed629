/*
 * Runs only after the publish menu has finished hiding, so the picker opens over a reset screen; 9
 * is the selection limit and 100 the request code.
 */
package im.velnetro.colorful.activity;

import im.velnetro.colorful.util.CommonUtils;

/**
 * "Image" in the publish menu: picks up to 9 photos (result 100).
 */
class ImageAnimationCallback implements AnimationEndCallback {
    final InfoPageActivity activity;

    ImageAnimationCallback(InfoPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd() {
        CommonUtils.pickImages(activity, 9, 100);
    }
}
