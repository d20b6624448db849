/*
 * Pairs an invite id with an active flag. The empty constructor leaves id null and inviteActive
 * false, and toString prints both.
 */
package com.garnovia.model;

public class UserInvite {

    public String id;

    public boolean inviteActive;

    public UserInvite() {
    }

    public UserInvite(String id, boolean inviteActive) {
        this.id = id;
        this.inviteActive = inviteActive;
    }

    @Override
    public String toString() {
        return "UserInvite{" +
                "id='" + id + '\'' +
                ", inviteActive=" + inviteActive +
                '}';
    }
}
