/*
 * Builds, once, a table from the public int fields of EmojiLibraryDrawables whose names start with
 * emoji_, and converts between those names, code points and text. addEmojis walks a Spannable one
 * code point at a time, tries a two-code-point drawable before a single one, and covers each match
 * with an EmojiconSpan sized to the text. The panel uses names, codePointsOf, textOf and
 * drawableOf to fill its pages and cells; the text views call addEmojis.
 */
package com.velnetro.emojilibrary;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The library's emoji and their drawables. An emoji's drawable is named "emoji_" followed by its
 * code points in lower-case hex (at least four digits), joined by "_" (emoji_1f600,
 * emoji_1f1e8_1f1f3); the names and ids are those of EmojiLibraryDrawables.
 */
public final class EmojiconHandler {

    /** Drawable id of each emoji drawable, by name. */
    private static Map<String, Integer> drawables;

    private EmojiconHandler() {
    }

    /**
     * Synchronized so that concurrent first calls build the map only once; later calls return the
     * same map.
     */
    private static synchronized Map<String, Integer> drawables() {
        if (drawables == null) {
            drawables = new HashMap<>();
            for (Field field : EmojiLibraryDrawables.class.getFields()) {
                if (field.getName().startsWith("emoji_")) {
                    try {
                        drawables.put(field.getName(), field.getInt(null));
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        return drawables;
    }

    /** The drawable name of the code points, as in EmojiLibraryDrawables. */
    static String nameOf(int... codePoints) {
        StringBuilder name = new StringBuilder("emoji");
        for (int codePoint : codePoints) {
            // %04x pads to at least four digits: nameOf(0x23) is emoji_0023, and nameOf(0x1F1E8,
            // 0x1F1F3) is emoji_1f1e8_1f1f3.
            name.append('_').append(String.format("%04x", codePoint));
        }
        return name.toString();
    }

    /** The drawable id of the emoji made of these code points, or 0 when the library has none. */
    public static int drawableOf(int... codePoints) {
        Integer id = drawables().get(nameOf(codePoints));
        // A sequence with no matching field, such as a pair tried by addEmojis, yields 0.
        return id == null ? 0 : id;
    }

    /** The code points a drawable name stands for. */
    static int[] codePointsOf(String name) {
        // emoji_1f1e8_1f1f3 splits into 1f1e8 and 1f1f3, each parsed as hex; a group that is not
        // hex throws NumberFormatException.
        String[] groups = name.substring("emoji_".length()).split("_");
        int[] codePoints = new int[groups.length];
        for (int i = 0; i < groups.length; i++) {
            codePoints[i] = Integer.parseInt(groups[i], 16);
        }
        return codePoints;
    }

    /** The text of the emoji a drawable name stands for ('#' and digits as keycaps). */
    static String textOf(String name) {
        int[] codePoints = codePointsOf(name);
        String text = new String(codePoints, 0, codePoints.length);
        // Only a first code point below 0x80 gets U+20E3: emoji_0023 gives "#" plus the keycap
        // mark, the form addEmojis spans.
        return codePoints[0] < 0x80 ? text + '\u20E3' : text;
    }

    /** Names of all the library's emoji, in code point order. */
    static List<String> names() {
        // A copy of the keys, so the sort here and the removals in categories() leave the map
        // alone.
        List<String> names = new ArrayList<>(drawables().keySet());
        // Numeric order, not string order: as text emoji_1f600 comes before emoji_2600, but here
        // 0x2600 comes first.
        Collections.sort(names, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                int[] x = codePointsOf(a);
                int[] y = codePointsOf(b);
                for (int i = 0; i < Math.min(x.length, y.length); i++) {
                    if (x[i] != y[i]) {
                        return x[i] < y[i] ? -1 : 1;
                    }
                }
                // With equal prefixes the shorter sorts first: {0x1F1E8} comes before {0x1F1E8,
                // 0x1F1F3}.
                return x.length - y.length;
            }
        });
        return names;
    }

    /**
     * Shows each emoji of the text as its drawable, size pixels square (an EmojiconSpan over the
     * emoji's characters, a following variation selector or keycap mark included). '#' and digits
     * count only as keycaps (followed by U+20E3). Spans set by an earlier call are replaced.
     */
    public static void addEmojis(Context context, Spannable text, int size) {
        // Clearing first keeps reruns on edited text from stacking spans or leaving them over
        // changed characters.
        for (EmojiconSpan span : text.getSpans(0, text.length(), EmojiconSpan.class)) {
            text.removeSpan(span);
        }
        int length = text.length();
        for (int i = 0; i < length; ) {
            int codePoint = Character.codePointAt(text, i);
            int end = i + Character.charCount(codePoint);
            int id = 0;
            // A pair is tried first so that a two-code-point emoji gets one span; below 0xa9 no
            // pair is looked up.
            if (codePoint >= 0xa9 && end < length) {
                int next = Character.codePointAt(text, end);
                id = drawableOf(codePoint, next);
                if (id != 0) {
                    end += Character.charCount(next);
                }
            }
            // Below 0xa9 a single lookup needs a keycap mark next, so plain digits and '#' stay
            // text.
            if (id == 0 && (codePoint >= 0xa9 || isKeycap(text, end))) {
                id = drawableOf(codePoint);
            }
            if (id != 0) {
                // Folds trailing U+FE0F and U+20E3 into the span: when emoji_0023 exists, "#"
                // U+FE0F U+20E3 becomes one image over three chars.
                while (end < length && (text.charAt(end) == '\uFE0F' || text.charAt(end) == '\u20E3')) {
                    end++;
                }
                // Exclusive at both ends, so text typed at either edge is not covered by the
                // image.
                text.setSpan(new EmojiconSpan(context, id, size), i, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            i = end;
        }
    }

    /** Whether the keycap mark U+20E3 (after an optional variation selector) starts at index. */
    private static boolean isKeycap(CharSequence text, int index) {
        if (index < text.length() && text.charAt(index) == '\uFE0F') {
            index++;
        }
        return index < text.length() && text.charAt(index) == '\u20E3';
    }

    /** An emoji shown as the library's drawable, size pixels square, on the text's baseline. */
    public static class EmojiconSpan extends ImageSpan {
        private final int size;

        public EmojiconSpan(Context context, int resourceId, int size) {
            super(context, resourceId, DynamicDrawableSpan.ALIGN_BASELINE);
            this.size = size;
        }

        @Override
        public Drawable getDrawable() {
            Drawable drawable = super.getDrawable();
            // Setting the bounds on every call makes the image size by size pixels, whatever the
            // resource's own size.
            drawable.setBounds(0, 0, size, size);
            return drawable;
        }
    }
}
