/*
 * Empty click handler set on BaseActivity's progress overlay so the overlay takes clicks itself.
 */
package im.velnetro.colorful.activity;

import android.view.View;

class ProgressClickListener implements View.OnClickListener {
    final BaseActivity activity;

    ProgressClickListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public void onClick(View view) {
    }
}
