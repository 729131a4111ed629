/*
 * Callback through which an emoji panel tells its host which Emojicon was tapped.
 */
package com.velnetro.emojilibrary;

import com.velnetro.emojilibrary.emoji.Emojicon;

/**
 * Host of an emoji panel (activity or parent fragment): told which emoji was tapped.
 */
public interface OnEmojiconClickedListener {
    void onEmojiconClicked(Emojicon emojicon);
}
