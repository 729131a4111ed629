/*
 * Builds the panel in code: a tab row of six page icons and a backspace key above a ViewPager of
 * seven-column GridViews. Page 0 shows recently tapped emoji, newest first, capped at RECENT_LIMIT
 * and kept in SharedPreferences as comma-joined drawable names. Pages 1 to 5 come from
 * categories(), which sorts every library emoji onto a page by its first code point. A tap records
 * the emoji as recent, turns its name back into text and passes it to the host that findHost
 * returns. The static input and backspace helpers edit an EditText directly and need no panel.
 */
package com.velnetro.emojilibrary;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velnetro.emojilibrary.EmojiconHandler.EmojiconSpan;
import com.velnetro.emojilibrary.emoji.Emojicon;

import java.text.BreakIterator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Emoji panel: a row of category tabs ending in a backspace key, over pages of emoji grids (recent,
 * people, nature, objects, places, symbols), all drawn with the library's drawables. A tapped
 * emoji goes to the host's OnEmojiconClickedListener, the backspace key to its
 * EmojiconBackspaceListener; the host is the parent fragment when it listens, otherwise the
 * activity. Hosts usually answer with input and backspace on their input box.
 */
public class EmojiconsFragment extends Fragment {

    private static final int COLUMNS = 7;
    /**
     * 35 is five full rows of seven.
     */
    private static final int RECENT_LIMIT = 35;
    /**
     * Preferences file for the recent list, stored under key RECENT.
     */
    private static final String PREFERENCES = "emojicon";
    private static final String RECENT = "recent_emojis";

    /** Tab icons (activated, normal) of the pages: recent, people, nature, objects, places, symbols. */
    private static final int[][] TAB_ICONS = {
            {EmojiLibraryDrawables.ic_emoji_recent_light_activated, EmojiLibraryDrawables.ic_emoji_recent_light_normal},
            {EmojiLibraryDrawables.ic_emoji_people_light_activated, EmojiLibraryDrawables.ic_emoji_people_light_normal},
            {EmojiLibraryDrawables.ic_emoji_nature_light_activated, EmojiLibraryDrawables.ic_emoji_nature_light_normal},
            {EmojiLibraryDrawables.ic_emoji_objects_light_activated, EmojiLibraryDrawables.ic_emoji_objects_light_normal},
            {EmojiLibraryDrawables.ic_emoji_places_light_activated, EmojiLibraryDrawables.ic_emoji_places_light_normal},
            {EmojiLibraryDrawables.ic_emoji_symbols_light_activated, EmojiLibraryDrawables.ic_emoji_symbols_light_normal}
    };

    /**
     * Code point ranges (first, last, first, last, ...) of the people, nature, objects and places
     * pages, in page order; the symbols page takes the rest. An emoji of several code points goes
     * by its first.
     */
    private static final int[][] RANGES = {
            {0x1F600, 0x1F64F, 0x263A, 0x263A, 0x261D, 0x261D, 0x270A, 0x270C, 0x1F440, 0x1F487, 0x1F4AA, 0x1F4AA},
            {0x1F400, 0x1F43F, 0x1F330, 0x1F343, 0x1F490, 0x1F490, 0x1F300, 0x1F31F, 0x2600, 0x2601,
                    0x2614, 0x2614, 0x26A1, 0x26A1, 0x26C4, 0x26C5, 0x2744, 0x2744},
            {0x1F380, 0x1F3CA, 0x1F344, 0x1F37F, 0x1F4A1, 0x1F4A1, 0x1F4B0, 0x1F4FF, 0x1F50B, 0x1F52E,
                    0x231A, 0x23F3, 0x260E, 0x260E, 0x2615, 0x2615, 0x26BD, 0x26BE, 0x2702, 0x2712,
                    0x1F004, 0x1F0CF},
            {0x1F680, 0x1F6C5, 0x1F3E0, 0x1F3F0, 0x1F5FB, 0x1F5FF, 0x1F1E6, 0x1F1FF, 0x2693, 0x2693,
                    0x26EA, 0x26FD}
    };

    /** Drawable names of the emoji on the pages after recent. */
    private static List<List<String>> categories;

    /**
     * Newest first, reloaded in onCreateView; page 0's adapter keeps its own copy, so changes show
     * only when selectTab(0) pushes them.
     */
    private final List<String> recent = new ArrayList<>();
    /**
     * Its first TAB_ICONS.length children are the page tabs; the backspace key comes last.
     */
    private LinearLayout tabs;
    /**
     * Set when the pager builds page 0; null before that, which selectTab checks.
     */
    private EmojiAdapter recentAdapter;

    /**
     * In the original library the flag chose between the system emoji font and the library's own
     * images; callers here pass other meanings, so the panel always shows the images.
     */
    public static EmojiconsFragment newInstance(boolean useSystemDefault) {
        return new EmojiconsFragment();
    }

    /** Puts the emoji in place of the input box's selection (at its end when nothing is selected). */
    public static void input(android.widget.EditText editText, Emojicon emojicon) {
        Editable text = editText.getText();
        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        // A negative selection means there is no cursor; the emoji then goes at the end.
        if (start < 0 || end < 0) {
            start = end = text.length();
        }
        // A selection made backwards has start after end: start 7 and end 3 replace characters 3
        // to 7.
        int from = Math.min(start, end);
        // In an EmojiconEditText this change fires onTextChanged, which spans the new emoji.
        text.replace(from, Math.max(start, end), emojicon.getEmoji());
        // The cursor goes right after the insert: from 3 and a two-char emoji put it at 5.
        editText.setSelection(from + emojicon.getEmoji().length());
    }

    /**
     * Deletes the selection, or else the one character (a whole emoji image included) before the
     * cursor, as the keyboard's delete key does.
     */
    public static void backspace(android.widget.EditText editText) {
        Editable text = editText.getText();
        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        if (start < 0 || end < 0) {
            start = end = text.length();
        }
        // A selection, in either direction, is deleted and nothing else.
        if (start != end) {
            text.delete(Math.min(start, end), Math.max(start, end));
            return;
        }
        // At index 0 there is nothing to delete.
        if (start == 0) {
            return;
        }
        // An image span ending right at the cursor goes whole, so an emoji with its variation
        // selector or keycap mark needs one press.
        for (EmojiconSpan emoji : text.getSpans(start, start, EmojiconSpan.class)) {
            if (text.getSpanEnd(emoji) == start) {
                text.delete(text.getSpanStart(emoji), start);
                return;
            }
        }
        // Otherwise BreakIterator finds the previous character boundary, so a surrogate pair or a
        // letter with combining marks goes as one.
        BreakIterator characters = BreakIterator.getCharacterInstance();
        characters.setText(text.toString());
        int previous = characters.preceding(start);
        // If no boundary precedes the cursor, one char goes.
        text.delete(previous == BreakIterator.DONE ? start - 1 : previous, start);
    }

    /** The emoji of each category page, from the library's emoji by code point ranges. */
    private static synchronized List<List<String>> categories() {
        // Built once under the class lock and shared by every panel.
        if (categories == null) {
            // rest holds all names in code point order; pages take their matches out of it, so an
            // emoji lands on the first page whose ranges fit and symbols get what is left.
            List<String> rest = EmojiconHandler.names();
            categories = new ArrayList<>();
            for (int[] ranges : RANGES) {
                List<String> page = new ArrayList<>();
                // Inclusive first/last pairs; a page lists its emoji range by range in the order
                // given, so people shows 0x1F600..0x1F64F before 0x263A.
                for (int r = 0; r < ranges.length; r += 2) {
                    for (Iterator<String> it = rest.iterator(); it.hasNext(); ) {
                        String name = it.next();
                        // Only the first code point counts: emoji_1f1e8_1f1f3 starts at 0x1F1E8,
                        // inside 0x1F1E6..0x1F1FF, so it lands on places.
                        int first = EmojiconHandler.codePointsOf(name)[0];
                        if (first >= ranges[r] && first <= ranges[r + 1]) {
                            page.add(name);
                            it.remove();
                        }
                    }
                }
                categories.add(page);
            }
            // rest itself becomes the symbols page.
            categories.add(rest);
        }
        return categories;
    }

    private SharedPreferences preferences() {
        // Needs getActivity(), so it works only while the fragment is attached.
        return getActivity().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /** Puts the emoji first in the recent list and stores the list. */
    private void addRecent(String name) {
        // Removing first prevents duplicates: tapping the emoji at position 4 moves it to 0.
        recent.remove(name);
        recent.add(0, name);
        // Only one entry can be over the limit at a time, so dropping index 35, the oldest, keeps
        // 35.
        if (recent.size() > RECENT_LIMIT) {
            recent.remove(RECENT_LIMIT);
        }
        // Field names can't contain a comma, so splitting on commas restores the names; apply()
        // writes in the background.
        preferences().edit().putString(RECENT, TextUtils.join(",", recent)).apply();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        // Reloaded on each view creation so the list outlives the view and the process.
        String stored = preferences().getString(RECENT, "");
        recent.clear();
        // An empty string would split into one empty name, so it is skipped.
        if (!stored.isEmpty()) {
            recent.addAll(Arrays.asList(stored.split(",")));
        }
        // 6 dp in pixels: 6 at density 1, 18 at density 3.
        int padding = (int) (6 * getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundResource(EmojiLibraryDrawables.keyboard_background_holo);

        final ViewPager pager = new ViewPager(context);
        tabs = new LinearLayout(context);
        for (int i = 0; i < TAB_ICONS.length; i++) {
            ImageView tab = new ImageView(context);
            tab.setImageDrawable(tabIcon(TAB_ICONS[i]));
            tab.setPadding(padding, padding, padding, padding);
            // A final copy so that each listener keeps its own page.
            final int page = i;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(page);
                }
            });
            // Zero width with weight 1 gives six tabs and the backspace key a seventh of the row
            // each.
            tabs.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
        ImageView backspaceKey = new ImageView(context);
        backspaceKey.setImageResource(EmojiLibraryDrawables.ic_emoji_del_light);
        backspaceKey.setBackgroundResource(EmojiLibraryDrawables.bg_emoji_del_light);
        backspaceKey.setPadding(padding, padding, padding, padding);
        backspaceKey.setOnClickListener(new BackspaceClickListener());
        tabs.addView(backspaceKey, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        // Row height is six times the padding, about 36 dp.
        root.addView(tabs, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, padding * 6));

        pager.setAdapter(new PagesAdapter());
        // Swiping marks the tab; a tab tap moves the pager, which also ends up here.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // Zero height with weight 1 gives the pager all the height under the tabs.
        root.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        // Opens on recent when it has entries, else on people: with nothing stored, first is 1.
        int first = recent.isEmpty() ? 1 : 0;
        pager.setCurrentItem(first, false);
        // Called directly because moving to page 0, already current, fires no page change.
        selectTab(first);
        return root;
    }

    /** The tab's icon: its activated drawable when selected, else its normal one. */
    private StateListDrawable tabIcon(int[] icons) {
        Resources resources = getResources();
        StateListDrawable icon = new StateListDrawable();
        // State order matters: the first matching set wins and the empty set matches anything, so
        // selected must be added first.
        icon.addState(new int[] {android.R.attr.state_selected}, resources.getDrawable(icons[0]));
        icon.addState(new int[0], resources.getDrawable(icons[1]));
        return icon;
    }

    /** Marks the page's tab; the recent page shows the recent list as it now stands. */
    private void selectTab(int position) {
        for (int i = 0; i < TAB_ICONS.length; i++) {
            // Only tabs 0..5; the backspace key at index 6 is never marked.
            tabs.getChildAt(i).setSelected(i == position);
        }
        if (position == 0 && recentAdapter != null) {
            // The adapter holds a copy made when the page was built, so it is refreshed here.
            recentAdapter.setNames(recent);
        }
    }

    /** The parent fragment when it implements the listener type, otherwise the activity if it does. */
    private Object findHost(Class<?> listenerType) {
        // isInstance is false for null, so without a parent fragment the activity is tried; null
        // means nobody listens and the event is dropped.
        if (listenerType.isInstance(getParentFragment())) {
            return getParentFragment();
        }
        return listenerType.isInstance(getActivity()) ? getActivity() : null;
    }

    private class EmojiClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            String name = (String) parent.getItemAtPosition(position);
            // Recorded even when no host listens; the recent page shows it when it is next
            // selected.
            addRecent(name);
            OnEmojiconClickedListener host =
                    (OnEmojiconClickedListener) findHost(OnEmojiconClickedListener.class);
            if (host != null) {
                // textOf adds U+20E3 for keycaps, so the host gets insertable text.
                host.onEmojiconClicked(new Emojicon(EmojiconHandler.textOf(name)));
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

    /** The pages: one emoji grid each, tagged with its position. */
    private class PagesAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return TAB_ICONS.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            GridView grid = new GridView(container.getContext());
            grid.setNumColumns(COLUMNS);
            grid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
            // Page 0 uses recent, the others categories() one lower: page 3 shows get(2), the
            // objects emoji.
            EmojiAdapter adapter = new EmojiAdapter(position == 0 ? recent : categories().get(position - 1));
            if (position == 0) {
                // Kept for selectTab; rebuilding page 0 replaces this reference.
                recentAdapter = adapter;
            }
            grid.setAdapter(adapter);
            grid.setOnItemClickListener(new EmojiClickListener());
            grid.setTag(position);
            container.addView(grid);
            return grid;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The grid itself is the page key, so identity decides.
            return view == object;
        }
    }

    /** One cell per emoji drawable name, showing the drawable. */
    private static class EmojiAdapter extends BaseAdapter {
        /**
         * Its own copy, so later changes to the given list show only after setNames.
         */
        private final List<String> names = new ArrayList<>();

        EmojiAdapter(List<String> names) {
            setNames(names);
        }

        void setNames(List<String> names) {
            this.names.clear();
            this.names.addAll(names);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return names.size();
        }

        @Override
        public String getItem(int position) {
            return names.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions serve as ids, so ids change with setNames.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled cells keep their size and padding; only new ones get them set.
            ImageView cell = (ImageView) convertView;
            if (cell == null) {
                cell = new ImageView(parent.getContext());
                // Cells are 40 dp tall, padded a sixth of that on each side: at density 2, 80 px
                // with 13 px padding (80 / 6 truncated).
                int size = (int) (40 * parent.getResources().getDisplayMetrics().density);
                int padding = size / 6;
                cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
                cell.setPadding(padding, padding, padding, padding);
            }
            // The name goes back through codePointsOf and drawableOf to get the resource id.
            cell.setImageResource(EmojiconHandler.drawableOf(EmojiconHandler.codePointsOf(getItem(position))));
            return cell;
        }
    }
}
