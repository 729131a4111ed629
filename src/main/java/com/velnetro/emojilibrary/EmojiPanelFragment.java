/*
 * Adds only a factory of its own type; views, tabs, the recent list and the host lookup all come
 * unchanged from EmojiconsFragment.
 */
package com.velnetro.emojilibrary;

/**
 * The emoji panel under the name the text-topic screen uses; it behaves as EmojiconsFragment
 * (input and backspace are inherited from it).
 */
public class EmojiPanelFragment extends EmojiconsFragment {

    /** The flag changes nothing; see EmojiconsFragment.newInstance. */
    public static EmojiPanelFragment newInstance(boolean useSystemDefault) {
        return new EmojiPanelFragment();
    }
}
