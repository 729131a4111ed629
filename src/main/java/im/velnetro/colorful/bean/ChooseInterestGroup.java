/*
 * Wraps one interest type. Its constructor wraps each of the type's interests as a LocalInterest
 * and cuts them into rows of at most three for a grid list.
 */
package im.velnetro.colorful.bean;

import com.velnetro.api.domain.Interest;
import com.velnetro.api.domain.InterestType;

import java.util.ArrayList;
import java.util.List;

/**
 * One kind of world in the choose-interest list; its worlds are cut into rows of three.
 */
public class ChooseInterestGroup {
    private final InterestType interestType;
    private final List<List<LocalInterest>> children = new ArrayList<List<LocalInterest>>();

    public ChooseInterestGroup(InterestType interestType) {
        this.interestType = interestType;
        List<LocalInterest> row = null;
        if (interestType.getInterests() != null) {
            for (Interest interest : interestType.getInterests()) {
                // A new row starts at the first interest and after every third, so seven interests
                // give rows of 3, 3 and 1. A type with no interests gives no rows.
                if (row == null || row.size() == 3) {
                    row = new ArrayList<LocalInterest>();
                    children.add(row);
                }
                row.add(new LocalInterest(interest));
            }
        }
    }

    public InterestType getInterestType() {
        return interestType;
    }

    public List<List<LocalInterest>> getChildren() {
        return children;
    }
}
