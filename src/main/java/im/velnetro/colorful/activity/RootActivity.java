/*
 * Every setter looks its view up by id in the current content on each call, so calling one before
 * setContentView, or on a layout without that view, throws. Showing, hiding or making the bar
 * transparent works by changing the top margin of the content view, and
 * adjustNavigationBehindStatusBar changes the bar's own margin. Subclasses only override the two
 * click hooks; onClick does the routing.
 */
package im.velnetro.colorful.activity;

import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.v7lin.android.env.app.EnvSkinActivity;

import im.velnetro.colorful.util.CommonUtils;
import im.velnetro.company.juncai.R;

/**
 * Root of every screen. Holds the navigation bar API: the bar (layout_navigationbar) sits at the
 * top of the base layout, and its views report their clicks to onClick, which hands them to
 * onNavigationLeftClick and onNavigationRightClick.
 */
public class RootActivity extends EnvSkinActivity implements View.OnClickListener {

    /**
     * navigationRightIcon2 also gets this listener, but onClick has no branch for it, so its taps
     * reach only a subclass that overrides onClick.
     */
    private static final int[] CLICKABLE = {R.id.navigationLeftIcon, R.id.navigationLeftTextView,
            R.id.navigationRightTextView, R.id.navigationRightIcon, R.id.navigationRightIcon2};

    /** Called after setContentView: the bar's views report their clicks to this screen. */
    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // A layout may lack some of these views; the missing ones are skipped.
        for (int id : CLICKABLE) {
            View v = findViewById(id);
            if (v != null) {
                v.setOnClickListener(this);
            }
        }
    }

    /**
     * Nothing is cached, so views from a newly set content are always the ones found.
     */
    private View navigationView(int id) {
        return findViewById(id);
    }

    public void setNavigationBarVisible(boolean visible) {
        navigationView(R.id.navigationBar).setVisibility(visible ? View.VISIBLE : View.GONE);
        View content = findViewById(R.id.content);
        // The content's parent must give it margin layout params, or this cast fails.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) content.getLayoutParams();
        // Shown: the margin is the bar's height in pixels from dimens; hidden: 0, so the content
        // reaches the top.
        lp.topMargin = visible ? getResources().getDimensionPixelSize(R.dimen.navigation_bar_height) : 0;
        content.setLayoutParams(lp);
    }

    /** The bar keeps its views but shows the content under it. */
    public void setNavigationBarTransparent() {
        navigationView(R.id.navigationBar).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        View content = findViewById(R.id.content);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) content.getLayoutParams();
        // A margin of 0 puts the content under the bar, and bringToFront then draws the bar above
        // it.
        lp.topMargin = 0;
        content.setLayoutParams(lp);
        // Raises the bar above its siblings so the content now under it does not hide it.
        navigationView(R.id.navigationBar).bringToFront();
    }

    /** With a see-through status bar, moves the bar down by the status bar's height. */
    public void adjustNavigationBehindStatusBar() {
        View bar = navigationView(R.id.navigationBar);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) bar.getLayoutParams();
        // Replaces the bar's top margin with the status bar height, discarding any margin set
        // before.
        lp.topMargin = CommonUtils.getStatusBarHeight(this);
        bar.setLayoutParams(lp);
    }

    public void setNavigationTitle(String title) {
        ((TextView) navigationView(R.id.navigationTitle)).setText(title);
    }

    public void setNavigationTitlePadding(int padding) {
        View title = navigationView(R.id.navigationTitle);
        // Left and right get the same value; top and bottom keep theirs.
        title.setPadding(padding, title.getPaddingTop(), padding, title.getPaddingBottom());
    }

    public void setNavigationTitlePaddingLR(int padding) {
        // Does exactly what setNavigationTitlePadding does.
        setNavigationTitlePadding(padding);
    }

    public void setNavigationLeftText(String text) {
        TextView left = (TextView) navigationView(R.id.navigationLeftTextView);
        left.setText(text);
        // Setting text also makes the view visible, so a layout may start with it hidden.
        left.setVisibility(View.VISIBLE);
    }

    public void setNavigationLeftIcon(int resId) {
        ImageView left = (ImageView) navigationView(R.id.navigationLeftIcon);
        left.setImageResource(resId);
        left.setVisibility(View.VISIBLE);
    }

    public TextView getNavigationRightTextView() {
        return (TextView) navigationView(R.id.navigationRightTextView);
    }

    public void setNavigationRightText(String text) {
        TextView right = getNavigationRightTextView();
        right.setText(text);
        right.setVisibility(View.VISIBLE);
    }

    /** Text with a drawable on its left and/or right (0 for none). */
    public void setNavigationRightText(String text, int leftDrawable, int rightDrawable) {
        setNavigationRightText(text);
        // Both drawables are resource ids; top and bottom are always 0, meaning none.
        getNavigationRightTextView().setCompoundDrawablesWithIntrinsicBounds(leftDrawable, 0, rightDrawable, 0);
    }

    public void setNavigationRightText(String text, int color, int leftDrawable, int rightDrawable) {
        setNavigationRightText(text, leftDrawable, rightDrawable);
        setNavigationRightTextColor(color);
    }

    public void setNavigationRightTextColor(int color) {
        getNavigationRightTextView().setTextColor(color);
    }

    public void setNavigationRightTextColor(ColorStateList colors) {
        getNavigationRightTextView().setTextColor(colors);
    }

    public void setNavigationRightEnable(boolean enable) {
        // The right text and the right icon share one enabled state; navigationRightIcon2 is left
        // as it is.
        getNavigationRightTextView().setEnabled(enable);
        navigationView(R.id.navigationRightIcon).setEnabled(enable);
    }

    public void setNavigationRightIcon(int resId) {
        ImageView right = (ImageView) navigationView(R.id.navigationRightIcon);
        right.setImageResource(resId);
        right.setVisibility(View.VISIBLE);
    }

    public void setNavigationRightIconVisible(boolean visible) {
        navigationView(R.id.navigationRightIcon).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** The back arrow and the left text close the screen unless a subclass says otherwise. */
    public void onNavigationLeftClick() {
        finish();
    }

    /**
     * Empty by default; a screen with a right action overrides it.
     */
    public void onNavigationRightClick() {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The left icon and the left text both lead to the left hook, and the right text and right
        // icon both lead to the right hook.
        if (id == R.id.navigationLeftIcon || id == R.id.navigationLeftTextView) {
            onNavigationLeftClick();
        } else if (id == R.id.navigationRightTextView || id == R.id.navigationRightIcon) {
            onNavigationRightClick();
        }
    }
}
