/*
 * Runnable that TabbedFeedFragment.onChildAttached posts with a 500 ms delay, so the attached
 * child asks for a refresh after it is ready.
 */
package im.velnetro.colorful.fragment;

import android.os.Bundle;

	class DelayedFragmentLoad implements Runnable {

		final TabbedFeedFragment owner;
		final BaseFragment fragment;
		DelayedFragmentLoad(TabbedFeedFragment tabbedFeedFragment, BaseFragment fragment) {
			this.owner = tabbedFeedFragment;
			this.fragment = fragment;
		}
		@Override
		public void run() {
			fragment.scheduleRefresh((Bundle) null);
		}
		
	}
