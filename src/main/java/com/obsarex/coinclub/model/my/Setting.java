/*
 * Mutable data holder for an account's settings: a phone number and an invite code as strings, two
 * linked-account nicknames, and five int states for Facebook, Google, phone and invite-code
 * binding and for notifications. Each field has one plain getter and one setter with no
 * validation. Strings therefore start as null and ints as 0 until they are set, and the setters
 * accept any value, including null.
 */
package com.obsarex.coinclub.model.my;

public class Setting {
    private String phone;
    private String inviteCode;
    /**
     * The bind and notification states are ints, not booleans, and no value range is enforced
     * here. Which numbers mean bound or enabled is left to the code that reads them, and the
     * nicknames are not tied to these states.
     */
    private int bindFacebook;
    private int bindGoogle;
    private String facebookNickname;
    private String googleNickname;
    private int notification;
    private int bindPhone;
    private int bindInviteCode;

    public String getPhone() {
        return phone;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public int getBindFacebook() {
        return bindFacebook;
    }

    public int getBindGoogle() {
        return bindGoogle;
    }

    public String getFacebookNickname() {
        return facebookNickname;
    }

    public String getGoogleNickname() {
        return googleNickname;
    }

    public int getNotification() {
        return notification;
    }

    public int getBindPhone() {
        return bindPhone;
    }

    public int getBindInviteCode() {
        return bindInviteCode;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setBindFacebook(int bindFacebook) {
        this.bindFacebook = bindFacebook;
    }

    public void setBindGoogle(int bindGoogle) {
        this.bindGoogle = bindGoogle;
    }

    public void setFacebookNickname(String facebookNickname) {
        this.facebookNickname = facebookNickname;
    }

    public void setGoogleNickname(String googleNickname) {
        this.googleNickname = googleNickname;
    }

    public void setNotification(int notification) {
        this.notification = notification;
    }

    public void setBindPhone(int bindPhone) {
        this.bindPhone = bindPhone;
    }

    public void setBindInviteCode(int bindInviteCode) {
        this.bindInviteCode = bindInviteCode;
    }
}
