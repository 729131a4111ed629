/*
 * Turns the create button on or off after each edit of the text it watches.
 */
package im.velnetro.colorful.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Enables the create button once the club has a logo, a location and a name.
 */
class ClubNameWatcher implements TextWatcher {
    final CreateClubActivity activity;

    ClubNameWatcher(CreateClubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The name length comes from the edited text; logo and location are read from the
        // activity's fields at each edit. A name with no location keeps the button off.
        activity.setNavigationRightEnable(!TextUtils.isEmpty(activity.logoPath)
                && !TextUtils.isEmpty(activity.locationKey) && s.length() > 0);
    }
}
