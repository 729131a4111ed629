/*
 * When its view is clicked, opens the interest it was built with, passing that interest's id, name
 * and operate type to the activity.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import com.velnetro.api.domain.Interest;

class InterestInfoClickListener implements View.OnClickListener {
    final ScanInterestInfoActivity activity;
    final Interest interest;

    InterestInfoClickListener(ScanInterestInfoActivity activity, Interest interest) {
        this.activity = activity;
        this.interest = interest;
    }

    @Override
    public void onClick(View v) {
        // The id and the type are unboxed here, so a null in either throws.
        this.activity.openInterest(this.interest.getInterestId().longValue(), this.interest.getInterestName(), this.interest.getOperateType().intValue());
    }
}
