/*
 * Static builders that turn server comment strings into display text. Null input always gives
 * empty text, never "null". buildReplyText puts a link-coloured span over only the replied-to
 * name.
 */
package im.velnetro.colorful.util;

import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import im.velnetro.colorful.app.ColorfulApplication;

/**
 * Display text of comments and notices. Server text may carry simple HTML markup (such as
 * &lt;font&gt; or &lt;br&gt;): build renders it and toPlainText removes it. Replies read
 * "回复name：text" with the name in the link colour.
 */
public class CommentTextBuilder {

    /** The text with its markup rendered. */
    public static CharSequence build(String text) {
        // Html.fromHtml also decodes entities, so "&amp;" shows as "&".
        return text == null ? "" : Html.fromHtml(text);
    }

    /** The text without markup, as a user would copy it. */
    public static String toPlainText(String text) {
        // Keeps decoded characters and line breaks but drops styling spans.
        return text == null ? "" : Html.fromHtml(text).toString();
    }

    /**
     * "回复" + the replied-to name in the link colour + "：" + the comment. replyId marks the
     * comment as a reply; the text does not show it.
     */
    public static Spanned buildReplyText(String comment, String replyName, Long replyId) {
        SpannableStringBuilder builder = new SpannableStringBuilder("回复");
        int start = builder.length();
        // A null name appends nothing, leaving a zero-length span.
        builder.append(replyName == null ? "" : replyName);
        // The span runs from just after "回复" to the end of the name: for "Ann" that is 2 to 5.
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the "：" and the comment appended next out of the link
        // colour.
        builder.setSpan(new LinkSpan(ColorfulApplication.getAppContext()), start, builder.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append("：");
        builder.append(comment == null ? "" : comment);
        return builder;
    }

}
