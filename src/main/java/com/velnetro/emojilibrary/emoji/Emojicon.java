/*
 * Holds the text of one emoji; fromCodePoint turns a code point into a String with
 * Character.toChars, so a code point above U+FFFF becomes two chars, a surrogate pair.
 */
package com.velnetro.emojilibrary.emoji;

/**
 * One emoji of the panel: its Unicode text.
 */
public class Emojicon {
    private final String emoji;

    public Emojicon(String emoji) {
        this.emoji = emoji;
    }

    /** Creates the emoji of one Unicode code point. */
    public static Emojicon fromCodePoint(int codePoint) {
        return new Emojicon(new String(Character.toChars(codePoint)));
    }

    public String getEmoji() {
        return emoji;
    }
}
