/*
 * The panel deletes nothing itself; the listener gets the key's view and edits its own input box.
 */
package com.velnetro.emojilibrary;

import android.view.View;

/**
 * Host of an emoji panel (activity or parent fragment): told that the panel's backspace key was
 * tapped.
 */
public interface EmojiconBackspaceListener {
    void onEmojiconBackspaceClicked(View v);
}
