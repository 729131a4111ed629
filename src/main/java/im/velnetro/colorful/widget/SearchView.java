package im.velnetro.colorful.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import im.velnetro.colorful.util.DensityUtils;

/**
 * Search bar: an input box with a clear button. Every change of the text is passed to the search
 * listener, with surrounding spaces removed, so a list can filter as the user types; clearing
 * passes "".
 */
public class SearchView extends LinearLayout implements TextWatcher, View.OnClickListener {

    /** Receives the search text. */
    public interface SearchListener {
        void onSearch(String keyword);
    }

    private final EditText input;
    private final TextView clearButton;
    private SearchListener searchListener;

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = DensityUtils.dpToPx(8);

        input = new EditText(context);
        input.setHint("搜索");
        input.setSingleLine(true);
        input.setTextSize(14);
        input.setBackgroundColor(Color.TRANSPARENT);
        input.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        input.setPadding(padding, padding, padding, padding);
        input.addTextChangedListener(this);
        addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        clearButton = new TextView(context);
        clearButton.setText("×");
        clearButton.setTextSize(18);
        clearButton.setTextColor(Color.GRAY);
        clearButton.setPadding(padding, 0, padding, 0);
        clearButton.setVisibility(GONE);
        clearButton.setOnClickListener(this);
        addView(clearButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setSearchListener(SearchListener listener) {
        this.searchListener = listener;
    }

    @Override
    public void onClick(View v) {
        input.setText("");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        clearButton.setVisibility(s.length() > 0 ? VISIBLE : GONE);
        if (searchListener != null) {
            searchListener.onSearch(s.toString().trim());
        }
    }
}
