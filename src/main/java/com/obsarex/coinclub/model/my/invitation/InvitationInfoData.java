/*
 * Wraps a single InvitationInfo under the userInvitation property, which stays null until
 * setUserInvitation is called.
 */
package com.obsarex.coinclub.model.my.invitation;

public class InvitationInfoData {
    private InvitationInfo userInvitation;

    public InvitationInfo getUserInvitation() {
        return userInvitation;
    }

    public void setUserInvitation(InvitationInfo userInvitation) {
        this.userInvitation = userInvitation;
    }
}
