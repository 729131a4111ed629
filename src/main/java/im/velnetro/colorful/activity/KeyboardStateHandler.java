/*
 * Reacts to keyboard state codes. Only code -2 is handled: it makes the comment input focusable
 * and switches the input state on. Every other code is logged and ignored.
 */
package im.velnetro.colorful.activity;

import im.velnetro.colorful.util.LogUtil;
import im.velnetro.colorful.widget.KeyboardStateListener;

class KeyboardStateHandler implements KeyboardStateListener {

	final TopicFloorDetailActivity activity;

	KeyboardStateHandler(TopicFloorDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStateChanged(int stateCode) {
		LogUtil.debug("TopicFloorDetailActivity", "onKeyBoardStateChange->state=" + stateCode);
		switch (stateCode) {
		case -2:
			activity.commentInput.setFocusable(true);
			activity.updateInputState(true);
			break;
		default:
			break;
		}
	}

}
