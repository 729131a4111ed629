/* Stand-in for StickyListHeaders (se.emilsjolander.stickylistheaders.StickyListHeadersListView): a
   plain ListView; the rows show, section headers are not pinned. */
package se.emilsjolander.stickylistheaders;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The library's view is a FrameLayout wrapping its list.
 */
public class StickyListHeadersListView extends ListView {

    public StickyListHeadersListView(Context context) {
        super(context);
    }

    public StickyListHeadersListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
