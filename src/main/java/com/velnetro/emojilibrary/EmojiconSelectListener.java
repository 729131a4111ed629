package com.velnetro.emojilibrary;

/**
 * Another name for OnEmojiconClickedListener, used by some hosts; the panels treat both alike.
 */
public interface EmojiconSelectListener extends OnEmojiconClickedListener {
}
