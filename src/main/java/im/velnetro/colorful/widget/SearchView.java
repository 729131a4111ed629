/*
 * Inflates search_view into itself and watches its search_input field; after every edit the
 * listener gets the trimmed text. Clearing the field or typing only spaces passes an empty string,
 * so the listener sees those too.
 */
package im.velnetro.colorful.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import im.velnetro.company.juncai.R;

/**
 * A search box (layout search_view) that tells its listener the text on every change.
 */
public class SearchView extends LinearLayout {

    public interface SearchListener {
        void onSearch(String keyword);
    }

    private SearchListener listener;

    /**
     * The only constructor takes attributes, so the view is made from a layout; search_view must
     * contain an EditText with id search_input.
     */
    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.search_view, this);
        ((EditText) findViewById(R.id.search_input)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null) {
                    listener.onSearch(s.toString().trim());
                }
            }
        });
    }

    public void setSearchListener(SearchListener listener) {
        this.listener = listener;
    }
}
