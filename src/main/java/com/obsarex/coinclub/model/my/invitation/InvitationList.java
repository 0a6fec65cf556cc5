/*
 * Wraps a list of Invitation entries under the snake_case name invite_list. The getter returns the
 * stored reference, which is null until set.
 */
package com.obsarex.coinclub.model.my.invitation;

import java.util.List;

public class InvitationList {
    private List<Invitation> invite_list;

    public List<Invitation> getInvite_list() {
        return invite_list;
    }

    public void setInvite_list(List<Invitation> invite_list) {
        this.invite_list = invite_list;
    }
}
