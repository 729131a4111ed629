/*
 * Delayed task that opens the soft keyboard for the floor detail activity, reached through its
 * reply listener.
 */
package im.velnetro.colorful.activity;

import im.velnetro.colorful.util.CommonUtils;

class ShowKeyboardTask implements Runnable {
    final ReplyClickListener host;

    ShowKeyboardTask(ReplyClickListener host) {
        this.host = host;
    }

    @Override
	public void run() {
		CommonUtils.showKeyboard(host.owner.activity);
	}
}
