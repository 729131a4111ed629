/*
 * Clickable text span that draws linked text in the app's blue link color without an underline.
 */
package im.velnetro.colorful.util;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import im.velnetro.company.juncai.R;

public class LinkSpan extends ClickableSpan implements View.OnClickListener {
    private Context context;
    public LinkSpan(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View widget) {

    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The color is read from the constructor's Context each time the span is drawn.
        ds.setColor(context.getResources().getColor(R.color.blue_link_color));
        ds.setUnderlineText(false);    //去掉下划线
    }
}
