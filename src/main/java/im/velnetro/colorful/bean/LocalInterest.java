/*
 * Pairs an Interest with a mutable checked flag for the choose-interest grid. The interest is
 * fixed at construction, and the flag starts false until setChecked changes it.
 */
package im.velnetro.colorful.bean;

import com.velnetro.api.domain.Interest;

/**
 * A world as the choose-interest list shows it: the interest and whether its panel is checked.
 */
public class LocalInterest {
    private final Interest interest;
    private boolean checked;

    public LocalInterest(Interest interest) {
        this.interest = interest;
    }

    public Interest getInterest() {
        return interest;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
