package com.velnetro.emojilibrary;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnetro.emojilibrary.emoji.Emojicon;

import java.text.BreakIterator;

/**
 * Emoji panel: a grid of emoji and a backspace key under it. A tapped emoji goes to the host's
 * OnEmojiconClickedListener, the backspace key to its EmojiconBackspaceListener; the host is the
 * parent fragment when it listens, otherwise the activity. Hosts usually answer with input and
 * backspace on their input box.
 */
public class EmojiconsFragment extends Fragment {

    /** The panel's emoji, as Unicode code points. */
    private static final int[] CODE_POINTS = {
            0x1F600, 0x1F601, 0x1F602, 0x1F603, 0x1F604, 0x1F605, 0x1F606, 0x1F609, 0x1F60A, 0x1F60B,
            0x1F60E, 0x1F60D, 0x1F618, 0x1F617, 0x1F61A, 0x1F642, 0x1F917, 0x1F914, 0x1F610, 0x1F611,
            0x1F644, 0x1F60F, 0x1F623, 0x1F625, 0x1F62E, 0x1F62A, 0x1F62B, 0x1F634, 0x1F60C, 0x1F61B,
            0x1F61C, 0x1F61D, 0x1F612, 0x1F613, 0x1F614, 0x1F615, 0x1F643, 0x1F632, 0x1F61E, 0x1F61F,
            0x1F624, 0x1F622, 0x1F62D, 0x1F628, 0x1F629, 0x1F62C, 0x1F630, 0x1F631, 0x1F633, 0x1F635,
            0x1F621, 0x1F620, 0x1F637, 0x1F44D, 0x1F44E, 0x1F44C, 0x1F44F, 0x1F64F, 0x1F4AA, 0x2764,
            0x1F494, 0x1F339, 0x1F389, 0x1F382, 0x2600, 0x1F319, 0x2B50, 0x1F525, 0x1F4A9, 0x1F37A
    };
    private static final int COLUMNS = 7;

    /**
     * In the original library the flag chose between the system emoji font and the library's own
     * images. This panel always shows the system font, so the flag changes nothing.
     */
    public static EmojiconsFragment newInstance(boolean useSystemDefault) {
        return new EmojiconsFragment();
    }

    /** Puts the emoji in place of the input box's selection (at its end when nothing is selected). */
    public static void input(android.widget.EditText editText, Emojicon emojicon) {
        Editable text = editText.getText();
        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        if (start < 0 || end < 0) {
            start = end = text.length();
        }
        int from = Math.min(start, end);
        text.replace(from, Math.max(start, end), emojicon.getEmoji());
        editText.setSelection(from + emojicon.getEmoji().length());
    }

    /**
     * Deletes the selection, or else the one character (a whole emoji included) before the
     * cursor, as the keyboard's delete key does.
     */
    public static void backspace(android.widget.EditText editText) {
        Editable text = editText.getText();
        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        if (start < 0 || end < 0) {
            start = end = text.length();
        }
        if (start != end) {
            text.delete(Math.min(start, end), Math.max(start, end));
            return;
        }
        if (start == 0) {
            return;
        }
        BreakIterator characters = BreakIterator.getCharacterInstance();
        characters.setText(text.toString());
        int previous = characters.preceding(start);
        text.delete(previous == BreakIterator.DONE ? start - 1 : previous, start);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xfff5f5f5);

        GridView grid = new GridView(inflater.getContext());
        grid.setNumColumns(COLUMNS);
        grid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        grid.setAdapter(new EmojiAdapter());
        grid.setOnItemClickListener(new EmojiClickListener());
        root.addView(grid, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        TextView backspaceKey = new TextView(inflater.getContext());
        backspaceKey.setText("\u232B");
        backspaceKey.setTextSize(22);
        backspaceKey.setTextColor(Color.DKGRAY);
        backspaceKey.setGravity(Gravity.CENTER);
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        backspaceKey.setPadding(padding * 2, padding, padding * 2, padding);
        backspaceKey.setOnClickListener(new BackspaceClickListener());
        LinearLayout.LayoutParams keyParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        keyParams.gravity = Gravity.END;
        root.addView(backspaceKey, keyParams);
        return root;
    }

    /** The parent fragment when it implements the listener type, otherwise the activity if it does. */
    private Object findHost(Class<?> listenerType) {
        if (listenerType.isInstance(getParentFragment())) {
            return getParentFragment();
        }
        return listenerType.isInstance(getActivity()) ? getActivity() : null;
    }

    private class EmojiClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            OnEmojiconClickedListener host =
                    (OnEmojiconClickedListener) findHost(OnEmojiconClickedListener.class);
            if (host != null) {
                host.onEmojiconClicked((Emojicon) parent.getItemAtPosition(position));
            }
        }
    }

    private class BackspaceClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            EmojiconBackspaceListener host =
                    (EmojiconBackspaceListener) findHost(EmojiconBackspaceListener.class);
            if (host != null) {
                host.onEmojiconBackspaceClicked(v);
            }
        }
    }

    /** One cell per emoji, drawn as large text. */
    private static class EmojiAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return CODE_POINTS.length;
        }

        @Override
        public Emojicon getItem(int position) {
            return Emojicon.fromCodePoint(CODE_POINTS[position]);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView cell = (TextView) convertView;
            if (cell == null) {
                cell = new TextView(parent.getContext());
                cell.setGravity(Gravity.CENTER);
                cell.setTextSize(24);
                int padding = (int) (6 * parent.getResources().getDisplayMetrics().density);
                cell.setPadding(0, padding, 0, padding);
            }
            cell.setText(getItem(position).getEmoji());
            return cell;
        }
    }
}
