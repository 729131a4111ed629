/*
 * Builds the menu in code: show creates the dialog and an empty white vertical container, and
 * addItem appends rows to that container while the dialog is already open. addItem must follow
 * show, since the container exists only after it; dismiss closes the dialog and drops the
 * reference so a second call does nothing.
 */
package im.velnetro.colorful.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import im.velnetro.colorful.util.DensityUtils;
import im.velnetro.company.juncai.R;

/**
 * Menu dialog: a vertical list of text rows, each running its own click listener. show (or
 * attach) opens the dialog empty, and rows are added to it while it shows. The listeners close it
 * with dismiss.
 */
public class DialogController {
    private Dialog dialog;
    private LinearLayout itemContainer;

    /** Opens the empty menu over the activity. */
    public DialogController show(Activity activity) {
        // Each show makes a new dialog and container and replaces the fields, so later rows go to
        // the newest dialog.
        dialog = new Dialog(activity, R.style.MyDialog);
        itemContainer = new LinearLayout(activity);
        itemContainer.setOrientation(LinearLayout.VERTICAL);
        itemContainer.setBackgroundColor(Color.WHITE);
        dialog.setContentView(itemContainer);
        // The window is 80% of the screen width, e.g. 864 px on a 1080 px wide display, and as
        // tall as its rows.
        dialog.getWindow().setLayout(
                (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.8),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        return this;
    }


    /** Adds a row below the existing ones, with a thin divider between rows. */
    public DialogController addItem(String text, View.OnClickListener listener) {
        // A divider goes before every row except the first, so n rows get n minus 1 dividers, each
        // 1 px high.
        if (itemContainer.getChildCount() > 0) {
            View divider = new View(itemContainer.getContext());
            divider.setBackgroundColor(0xffe5e5e5);
            itemContainer.addView(divider, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        TextView item = new TextView(itemContainer.getContext());
        item.setText(text);
        item.setTextSize(16);
        item.setTextColor(Color.BLACK);
        item.setGravity(Gravity.CENTER_VERTICAL);
        int padding = DensityUtils.dip2px(16);
        item.setPadding(padding, padding, padding, padding);
        // Rows do not close the dialog by themselves; the listener calls dismiss when it should
        // close.
        item.setOnClickListener(listener);
        itemContainer.addView(item, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }


    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
