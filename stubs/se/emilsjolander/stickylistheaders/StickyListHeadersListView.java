/* Stand-in for StickyListHeaders (se.emilsjolander.stickylistheaders.StickyListHeadersListView): a
   plain ListView; the rows show, section headers are not pinned. a(View) is the obfuscated
   addHeaderView. */
package se.emilsjolander.stickylistheaders;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class StickyListHeadersListView extends ListView {

    public StickyListHeadersListView(Context context) {
        super(context);
    }

    public StickyListHeadersListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** addHeaderView */
    public void a(View header) {
        addHeaderView(header);
    }
}
