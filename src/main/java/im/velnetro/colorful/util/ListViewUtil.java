/*
 * Resizes a ListView to the summed height of all its rows so that it does not scroll on its own.
 */
package im.velnetro.colorful.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

public class ListViewUtil {
    public static void setListViewHeightToContent(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter != null) {

            int totalHeight = 0;
            for (int i = 0; i < adapter.getCount(); i++) {
                View listItem = adapter.getView(i, null, listView);
                if (listItem != null) {
                    // measure(0, 0) passes UNSPECIFIED specs, so each row reports its natural
                    // height; rows are inflated fresh because no convert view is given.
                    listItem.measure(0, 0);
                    totalHeight += listItem.getMeasuredHeight();
                }
            }

            ViewGroup.LayoutParams params = listView.getLayoutParams();
            // For example, three 100px rows with a 2px divider give 300 + 2*2 + 5 = 309px.
            params.height = totalHeight + (listView.getDividerHeight() * (adapter.getCount() - 1));
            params.height += 5;// small extra margin
            listView.setLayoutParams(params);
        }
    }
}
