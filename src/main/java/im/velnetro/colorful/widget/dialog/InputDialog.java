/*
 * Dialog with a title, a text input, an optional remaining-character counter and confirm/cancel
 * buttons. The constructor inflates all views up front, so callers can use the setters before
 * show(). setMaxLength limits the input and reveals the counter. When the dialog is first created,
 * onCreate sizes the window, asks for the soft keyboard, selects the existing text and, if the
 * counter is visible, attaches a MaxLengthWatcher and fills in the starting count.
 */
package im.velnetro.colorful.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.velnetro.emojilibrary.EmojiconEditText;

import im.velnetro.company.juncai.R;

public class InputDialog extends Dialog {
    private Button confirmButton;
    Button cancelButton;
    private View divider;
    EditText inputView;
    private TextView titleView;
    /**
     * Visible only after setMaxLength; onCreate uses that visibility to decide whether to track
     * the length.
     */
    TextView countView;
    /**
     * Shared with MaxLengthWatcher, which computes the remaining count from it.
     */
    int maxLength;

    private View root;

    public InputDialog(Context context) {
        super(context, R.style.MyDialog);

        initView(context);
    }

    private void initView(Context context) {
        root = LayoutInflater.from(context).inflate(R.layout.dialog_input, null);
        titleView = (TextView) root.findViewById(R.id.title);
        inputView = (EmojiconEditText) root.findViewById(R.id.input);
        countView = (TextView) root.findViewById(R.id.count);
        confirmButton = (Button) root.findViewById(R.id.button);
        cancelButton = (Button) root.findViewById(R.id.button2);
        divider = root.findViewById(R.id.btnDivider);

        setContentView(root);
        // Tapping outside cannot close the dialog; it closes only through the buttons or back.
        setCanceledOnTouchOutside(false);
    }

    /**
     * 绑定对输入框的监听
     */
    public void bindTextWatcher() {
        // Each call adds another watcher. onCreate also adds one whenever the counter is visible,
        // so calling this as well leaves two watchers updating the same counter.
        inputView.addTextChangedListener(new MaxLengthWatcher(this));
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        // LengthFilter blocks text beyond maxLength, and the counter is shown to report what
        // remains.
        inputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        countView.setVisibility(View.VISIBLE);
    }

    public void setConfirmListener(View.OnClickListener listener) {
        confirmButton.setOnClickListener(listener);
    }

    public void setTitleText(String text) {
        titleView.setText(text);
    }

    public String getInput() {
        return inputView.getText().toString();
    }

    /**
     * The cancel button and its divider are shown only after a listener is set here.
     */
    public void setCancelListener(View.OnClickListener listener) {
        cancelButton.setOnClickListener(listener);

        cancelButton.setVisibility(View.VISIBLE);
        divider.setVisibility(View.VISIBLE);
    }

    public void setHint(String hint) {
        inputView.setHint(hint);
    }

    public void setInputText(String text) {
        inputView.setText(text);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The width is 80% of the screen, so for a 1080px wide screen the dialog is 864px wide.
        lp.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8); // 宽度为屏幕宽度80%
        getWindow().setAttributes(lp);

        // 用代码显示软键盘
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        // Selecting the preset text means the first keystroke replaces it.
        inputView.selectAll();

        if (countView.getVisibility() == View.VISIBLE) {
            inputView.addTextChangedListener(new MaxLengthWatcher(this));
            // Starting count is maxLength minus the current length; for example, a limit of 20
            // with "hello" preset shows 15.
            countView.setText(maxLength - inputView.length() + "");
        }
    }
}
