/*
 * Forwards a click on one interest to the adapter's selectInterest, bound to the interest it was
 * built with.
 */
package im.velnetro.colorful.adapter;

import android.view.View;

import im.velnetro.colorful.bean.LocalInterest;

class InterestClickListener implements View.OnClickListener {
    final InterestAdapter owner;
    final LocalInterest interest;

    InterestClickListener(InterestAdapter owner, LocalInterest interest) {
        this.owner = owner;
        this.interest = interest;
    }

    @Override
    public void onClick(View view) {
        owner.selectInterest(interest);
    }
}
