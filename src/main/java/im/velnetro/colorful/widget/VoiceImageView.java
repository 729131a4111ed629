/*
 * Adds a no-argument startAnimation that fades the icon between full and 30% opacity and back,
 * each way taking 400 ms, until stopAnimation clears it.
 */
package im.velnetro.colorful.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

/** The voice icon of a favourite; it pulses while the voice plays. */
public class VoiceImageView extends ImageView {

    public VoiceImageView(Context context) {
        super(context);
    }

    public VoiceImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAnimation() {
        AlphaAnimation pulse = new AlphaAnimation(1f, 0.3f);
        pulse.setDuration(400);
        // REVERSE with INFINITE repeats makes one full pulse last 800 ms.
        pulse.setRepeatMode(Animation.REVERSE);
        pulse.setRepeatCount(Animation.INFINITE);
        startAnimation(pulse);
    }

    public void stopAnimation() {
        clearAnimation();
    }
}
