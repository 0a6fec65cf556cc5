/*
 * Mutable record for one invitation entry: a creation time as a long, user ids and a level as
 * strings, a user name, and an award amount as a double. Each getter returns its field unchanged
 * and each setter overwrites it without checks. InvitationList groups these entries in a list.
 */
package com.obsarex.coinclub.model.my.invitation;

public class Invitation {
    /**
     * ctime is a raw long with no unit or time zone applied here, and it stays 0 until setCtime
     * runs.
     */
    private long ctime;
    private String toUserId;
    private String userName;
    private double award;
    private String level;
    private String parentUserId;
    private String id;
    private String fromUserId;

    public long getCtime() {
        return ctime;
    }

    public String getToUserId() {
        return toUserId;
    }

    public String getUserName() {
        return userName;
    }

    public double getAward() {
        return award;
    }

    public String getLevel() {
        return level;
    }

    public String getParentUserId() {
        return parentUserId;
    }

    public String getId() {
        return id;
    }

    public String getFromUserId() {
        return fromUserId;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setAward(double award) {
        this.award = award;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setParentUserId(String parentUserId) {
        this.parentUserId = parentUserId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }
}
