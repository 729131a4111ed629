/*
 * Single-choice list dialog for string items. show() builds and displays it at once, with the
 * width at 80% of the screen and the height wrapping its content, and wires the list to
 * SingleChoiceAdapter. setItems and setSelected update the shared fields and notify the adapter to
 * redraw the marks. setOnItemClickListener and setTitle use views created in show(), so they must
 * come after it.
 */
package im.velnetro.colorful.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.company.juncai.R;

import java.util.ArrayList;
import java.util.List;

public class SingleChoiceDialog {
    private Dialog dialog;
    private ListView listView;
    private ViewGroup dialogView;
    List<String> items = new ArrayList<String>();
    /**
     * Compared with equals against each item to decide which row shows the checked icon.
     */
    String selected = "";

    LayoutInflater inflater;
    private BaseAdapter adapter = new SingleChoiceAdapter(this);

    public SingleChoiceDialog show(Activity activity) {
        inflater = activity.getLayoutInflater();
        dialog=new Dialog(activity, R.style.MyDialog);
        dialogView = (ViewGroup) inflater.inflate(
                R.layout.choose_limit_dialog, null);
        listView = (ListView) dialogView.findViewById(R.id.limit_list);
        listView.setAdapter(adapter);

        dialog.setContentView(dialogView);
        dialog.getWindow().setLayout(
                (int) (CommonUtils.getDisplayMetrics(activity).widthPixels * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnDismissListener(new SingleChoiceDismissListener(this));
        // Unlike ChooseListDialog, show() displays the dialog immediately.
        dialog.show();

        return this;
    }

    public SingleChoiceDialog setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);

        return this;
    }

    /**
     * A null title hides the title view; any other value shows it.
     */
    public SingleChoiceDialog setTitle(String text) {
        TextView tvTitle = (TextView) dialogView.findViewById(R.id.tvTitle);
        if (text != null) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(text);
        } else {
            tvTitle.setVisibility(View.GONE);
        }

        return this;
    }

    public SingleChoiceDialog setItems(List<String> items) {
        this.items = items;

        adapter.notifyDataSetChanged();

        return this;
    }

    /**
     * Clears the dialog reference, so repeated calls are harmless.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Marks the row by value rather than index, so it still works after setItems if the same
     * string is present.
     */
    public SingleChoiceDialog setSelected(String value) {
        selected = value;

        adapter.notifyDataSetChanged();

        return this;
    }

}
