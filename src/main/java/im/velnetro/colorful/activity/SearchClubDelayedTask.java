/*
 * Runs a club search with the activity's searchKeyword as it stands when the task fires, not as it
 * stood when the task was posted.
 */
package im.velnetro.colorful.activity;

class SearchClubDelayedTask implements Runnable {

    SearchClubDelayedTask(SearchClubTextWatcher searchclubtextwatcher) {
        watcher = searchclubtextwatcher;
    }

    @Override
    public void run()
    {
        watcher.activity.searchClubs(watcher.activity.searchKeyword);
    }

    final SearchClubTextWatcher watcher;
}
