/*
 * Builds a list-chooser dialog in three steps. show() inflates the layout, wires the list to
 * ChooseItemAdapter and sizes the window, but does not display it. Callers then use the setters
 * and call showDialog() to display it. The OK and dismiss events go through OkClickListener and
 * DismissListenerProxy, which read confirmListener and dismissListener at the moment the event
 * fires, so those listeners can be set before or after show(). setOnItemClickListener, setTitles
 * and setOkEnabled use views created in show(), so they must come after it.
 */
package im.velnetro.colorful.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.company.juncai.R;

import java.util.ArrayList;
import java.util.List;

public class ChooseListDialog implements View.OnClickListener{
    private Dialog dialog;
    private ListView listView;
    protected ViewGroup dialogView;
    DialogInterface.OnDismissListener dismissListener;
    View.OnClickListener confirmListener;
    /**
     * Replaced wholesale by setItems; the adapter reads this field directly.
     */
    List<ChooseItem> items = new ArrayList<ChooseItem>();
    private TextView okButton;
    private String defaultText="";

    LayoutInflater inflater;
    /**
     * Created with the instance, so setItems works even before show().
     */
    private BaseAdapter adapter = new ChooseItemAdapter(this);

    public ChooseListDialog show(Activity activity) {
        inflater = activity.getLayoutInflater();
        dialog=new Dialog(activity, R.style.MyDialog);
        dialogView = (ViewGroup) inflater.inflate(
                R.layout.choose_list_dialog, null);
        listView = (ListView) dialogView.findViewById(R.id.limit_list);
        listView.setAdapter(adapter);

        // Cancel dismisses through onClick below.
        dialogView.findViewById(R.id.cancel).setOnClickListener(this);

        okButton = (TextView) dialogView.findViewById(R.id.ok);
        okButton.setOnClickListener(new OkClickListener(this));

        View content = dialogView.findViewById(R.id.dialog_content);

        dialog.setContentView(dialogView);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp=dialogWindow.getAttributes();
        // The window is 70% of the screen tall and 80% wide. Its y offset is one 5.5th of the
        // leftover height; for a 2000px screen that gives height 1400 and y = 600 / 5.5 = 109.
        lp.y = (int)((CommonUtils.getDisplayMetrics(activity).heightPixels - CommonUtils.getDisplayMetrics(activity).heightPixels * 0.7) / 5.5);
        lp.height = (int)(CommonUtils.getDisplayMetrics(activity).heightPixels * 0.7);
        lp.width = (int) (CommonUtils.getDisplayMetrics(activity).widthPixels * 0.8);

        dialogWindow.setAttributes(lp);

        dialog.getWindow().setWindowAnimations(R.style.TopicDialog);

        dialog.setCanceledOnTouchOutside(true);
        // Goes through the proxy so that a listener set after show() is still notified.
        dialog.setOnDismissListener(new DismissListenerProxy(this));

        return this;
    }

    public ChooseListDialog setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);

        return this;
    }

    /**
     * tv2 is applied only when tv1 is non-null, and tvTitle2's visibility is never changed here.
     */
    public ChooseListDialog setTitles(String tv1, String tv2) {
        TextView tvTitle = (TextView) dialogView.findViewById(R.id.tvTitle);
        TextView tvTitle2 = (TextView) dialogView.findViewById(R.id.tv_title2);
        if (tv1 != null) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(tv1);
            tvTitle2.setText(tv2);
        } else {
            tvTitle.setVisibility(View.GONE);
        }

        return this;
    }

    public ChooseListDialog setItems(List<ChooseItem> items) {
        this.items = items;

        adapter.notifyDataSetChanged();

        return this;
    }

    /**
     * Clears the dialog reference, so showDialog does nothing afterwards until show() builds a new
     * dialog.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void setConfirmListener(View.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    /**
     * Besides the enabled state, the text colour shows whether OK can be pressed: darker when
     * enabled, lighter gray when disabled.
     */
    public void setOkEnabled(boolean enabled) {
        if(enabled)
            okButton.setTextColor(Color.parseColor("#606060"));
        else
            okButton.setTextColor(Color.parseColor("#c0c0c0"));

        okButton.setClickable(enabled);
        okButton.setEnabled(enabled);
    }

    /**
     * Displays the dialog prepared by show(); it is a no-op if show() was never called or
     * dismiss() already ran.
     */
    public void showDialog(){
        if(dialog != null)
            dialog.show();
    }

    @Override
    public void onClick(View view) {
        dismiss();
    }
}
