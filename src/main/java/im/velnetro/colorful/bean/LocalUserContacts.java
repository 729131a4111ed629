/*
 * Adds one flag kept on screen, applied, to the fields inherited from UserContacts; it starts
 * false for every instance and changes only through setApplied.
 */
package im.velnetro.colorful.bean;

import com.velnetro.api.domain.UserContacts;

/**
 * An address-book match as AddPhoneContactsActivity shows it: the server's UserContacts plus
 * whether a friend request went out from this screen.
 */
public class LocalUserContacts extends UserContacts {

    private boolean applied;

    public boolean isApplied() {
        return applied;
    }

    public void setApplied(boolean applied) {
        this.applied = applied;
    }
}
