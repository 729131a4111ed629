package com.velnetro.emojilibrary;

/**
 * Another name for EmojiconBackspaceListener, used by some hosts; the panels treat both alike.
 */
public interface OnEmojiconBackspaceClickedListener extends EmojiconBackspaceListener {
}
