/*
 * Handles the join button on the interest info screen.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import com.velnetro.api.domain.Interest;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.util.CommonUtils;

class InterestJoinClickListener implements View.OnClickListener {
    final ScanInterestInfoActivity activity;
    final Interest interest;

    InterestJoinClickListener(ScanInterestInfoActivity activity, Interest interest) {
        this.activity = activity;
        this.interest = interest;
    }

    @Override
    public void onClick(View v) {
        // If the current role's interest id equals this interest's id, the user is already in that
        // world, so only a toast is shown.
        if (ColorfulApplication.getCurrentRole().getInterestId().longValue() == this.interest.getInterestId().longValue()) {
            CommonUtils.showToast(this.activity, "已经在该世界");
        } else if (ColorfulApplication.getInterestByName(this.interest.getInterestName()) != null) {
            this.activity.enterWorld(ColorfulApplication.getInterestByName(this.interest.getInterestName()));
        }
    }
}
