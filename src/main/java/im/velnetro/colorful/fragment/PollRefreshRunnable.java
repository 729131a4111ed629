/*
 * Resets PollModuleFragment's page to 1 before calling loadActivities(), so the answer is handled
 * as a first page.
 */
package im.velnetro.colorful.fragment;

/** Loads the event list again from page 1 (after a filter or keyword change, or the first show). */
class PollRefreshRunnable implements Runnable {
    final PollModuleFragment fragment;

    PollRefreshRunnable(PollModuleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.page = 1;
        fragment.loadActivities();
    }
}
