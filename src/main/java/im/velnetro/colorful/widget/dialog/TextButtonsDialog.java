/*
 * Dialog with an optional title and message above a row of text buttons. show() builds and
 * displays it and must be called first, because every other method uses the dialog, inflater or
 * container it creates. Each addButton call appends a button to the horizontal container;
 * addButtonView puts a 1px divider between neighbours and gives every button an equal share of the
 * width. dismiss() clears the dialog, after which isShowing() reports false and getDialog()
 * returns null.
 */
package im.velnetro.colorful.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.company.juncai.R;

public class TextButtonsDialog {
    private Dialog dialog;
    private ViewGroup dialogView;
    private LayoutInflater inflater;
    private LinearLayout buttonContainer;

    /**
     * Buttons have width 0 and weight 1, so they split the row equally. Three buttons give the
     * children button, divider, button, divider, button, and each button gets a third of the width
     * left after two 1px dividers.
     */
    private void addButtonView(TextView item, String text , View.OnClickListener listener) {
        item.setOnClickListener(listener);
        // A null text keeps the text that the layout inflated.
        if(text != null)
            item.setText(text);

        // The first button goes in alone; every later one is preceded by a divider.
        if (buttonContainer.getChildCount() == 0)
            buttonContainer.addView(item);
        else {
            View v2 = inflater.inflate(R.layout.dialog_text_buttons_divider, null);
            buttonContainer.addView(v2);
            // The layout params are read after addView, because adding the view to the
            // LinearLayout is what gives it LinearLayout.LayoutParams to cast to.
            LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) v2.getLayoutParams();
            lp2.height = (ViewGroup.LayoutParams.MATCH_PARENT);
            lp2.width = 1;
            v2.setLayoutParams(lp2);

            buttonContainer.addView(item);
        }
        // This is applied after the view has been added, for the same cast reason.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) item.getLayoutParams();
        lp.weight = 1;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.width = 0;
        item.setLayoutParams(lp);
    }

    public TextButtonsDialog show(Activity activity) {
        dialog = new Dialog(activity, R.style.MyDialog);

        inflater = activity.getLayoutInflater();
        dialogView = (ViewGroup) inflater.inflate(R.layout.dialog_text_buttons, null);
        buttonContainer = (LinearLayout) dialogView.findViewById(R.id.llButtons);

        dialog.setContentView(dialogView);
        dialog.getWindow().setLayout(
                (int) (CommonUtils.getDisplayMetrics(activity).widthPixels * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnDismissListener(new EmptyDismissListener(this));

        dialog.show();

        return this;
    }

    public TextButtonsDialog setOnKeyListener(DialogInterface.OnKeyListener onKeyListener) {
        dialog.setOnKeyListener(onKeyListener);
        return this;
    }

    public TextButtonsDialog setTitle(String title) {
        TextView textView = (TextView) dialogView.findViewById(R.id.tvTitle);
        textView.setVisibility(View.VISIBLE);
        textView.setText(title);

        return this;
    }

    /**
     * The click runs only the given listener; the dialog stays open unless that listener calls
     * dismiss().
     */
    public TextButtonsDialog addButton(final String text, final View.OnClickListener listener) {
        TextView item = (TextView) inflater.inflate(R.layout.dialog_text_buttons_item, null);
        addButtonView(item, text, listener);

        return this;
    }

    /**
     * Same as addButton, but the text colour is set before the button is laid out.
     */
    public TextButtonsDialog addColoredButton(final String text, final View.OnClickListener listener, int color) {
        TextView item = (TextView) inflater.inflate(R.layout.dialog_text_buttons_item, null);
        item.setTextColor(color);
        addButtonView(item, text, listener);

        return this;
    }

    public TextButtonsDialog setCancelOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Shows the tvHead view, which the layout presumably hides until a message is set.
     */
    public TextButtonsDialog setMessage(String message) {
        TextView textView = (TextView) dialogView.findViewById(R.id.tvHead);
        textView.setVisibility(View.VISIBLE);
        textView.setText(message);

        return this;
    }

    /**
     * Must be called between show() and dismiss(), since it uses the dialog directly.
     */
    public TextButtonsDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);

        return this;
    }

    public boolean isShowing() {
        // Returns false once dismiss() has cleared the dialog.
        return dialog != null ? dialog.isShowing() : false;
    }

    public Dialog getDialog() {
        return dialog;
    }
}
