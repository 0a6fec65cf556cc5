/*
 * Mutable holder for a user's invitation settings: status, invite code and URL, two award amounts,
 * creation time, owner and record ids, and two frequency counters. InvitationInfoData wraps one of
 * these under the name userInvitation. The accessors copy values straight in and out with no
 * validation, so unset strings are null and unset numbers are 0.
 */
package com.obsarex.coinclub.model.my.invitation;

public class InvitationInfo {
    private int status;
    private String inviteCode;
    /**
     * inviteAward and secondInviteAward are independent doubles, with no rounding or sign check
     * applied.
     */
    private double inviteAward;
    private double secondInviteAward;
    private String inviteUrl;
    private long ctime;
    /**
     * frequency and remainFrequency are separate fields. Nothing here derives one from the other
     * or keeps remainFrequency at or below frequency.
     */
    private int frequency;
    private String userId;
    private String id;
    private int remainFrequency;

    public int getStatus() {
        return status;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public double getInviteAward() {
        return inviteAward;
    }

    public double getSecondInviteAward() {
        return secondInviteAward;
    }

    public String getInviteUrl() {
        return inviteUrl;
    }

    public long getCtime() {
        return ctime;
    }

    public int getFrequency() {
        return frequency;
    }

    public String getUserId() {
        return userId;
    }

    public String getId() {
        return id;
    }

    public int getRemainFrequency() {
        return remainFrequency;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setInviteAward(double inviteAward) {
        this.inviteAward = inviteAward;
    }

    public void setSecondInviteAward(double secondInviteAward) {
        this.secondInviteAward = secondInviteAward;
    }

    public void setInviteUrl(String inviteUrl) {
        this.inviteUrl = inviteUrl;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRemainFrequency(int remainFrequency) {
        this.remainFrequency = remainFrequency;
    }
}
