/*
 * A list view for the member screens that keeps the current paging state next to the list.
 */
package im.velnetro.colorful.activity;

import android.content.Context;
import android.util.AttributeSet;

import im.velnetro.colorful.widget.LoadMoreListView;
import im.velnetro.colorful.widget.LoadState;

/**
 * Member list of the club member screens: a LoadMoreListView that keeps the paging state the
 * member callbacks set (Loading while a page is on its way, TheEnd after a short page).
 */
public class ClubMemberListView extends LoadMoreListView {
    /**
     * Starts Idle so the first reload can run; this field alone decides whether reload sends a
     * request.
     */
    private LoadState loadState = LoadState.Idle;

    public ClubMemberListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoadState(LoadState loadState) {
        this.loadState = loadState;
    }

    public LoadState getLoadState() {
        return loadState;
    }
}
