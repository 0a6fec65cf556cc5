/*
 * Mutable record for one notification message: sender and recipient ids and types, message type,
 * title, content, logo, content link, creation time, status, and the same jump fields that Notify
 * carries. Every field has a plain getter and setter that copy the value with no checks.
 * NotifyMessageList holds a count and a list of these records.
 */
package com.obsarex.coinclub.model.notification.message;

public class NotifyMessage {
    private String id;
    /**
     * Recipient id and type are ints, while sender id and type are Strings, so comparing a
     * fromUserId with a toUserId needs a conversion first.
     */
    private int toUserId;
    private int toUserType;
    private String fromUserId;
    private String fromUserType;
    private String messageType;
    private String title;
    private String content;
    private String logo;
    private String contentLink;
    /**
     * This int contentType does not share an encoding with the String contentType in Notify.
     */
    private int contentType;
    /**
     * ctime is a raw long with no unit or conversion applied here, and it reads 0 until setCtime
     * is called.
     */
    private long ctime;
    private int status;
    /**
     * isJump and jumpType are plain ints. Nothing here checks that a link is set when isJump is
     * non-zero, or decides which of h5JumpLink and appJumpLink applies.
     */
    private int isJump;
    private int jumpType;
    private String h5JumpLink;
    private String appJumpLink;

    public String getId() {
        return id;
    }

    public int getToUserId() {
        return toUserId;
    }

    public int getToUserType() {
        return toUserType;
    }

    public String getFromUserId() {
        return fromUserId;
    }

    public String getFromUserType() {
        return fromUserType;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getLogo() {
        return logo;
    }

    public String getContentLink() {
        return contentLink;
    }

    public int getContentType() {
        return contentType;
    }

    public long getCtime() {
        return ctime;
    }

    public int getStatus() {
        return status;
    }

    public int getIsJump() {
        return isJump;
    }

    public int getJumpType() {
        return jumpType;
    }

    public String getH5JumpLink() {
        return h5JumpLink;
    }

    public String getAppJumpLink() {
        return appJumpLink;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setToUserId(int toUserId) {
        this.toUserId = toUserId;
    }

    public void setToUserType(int toUserType) {
        this.toUserType = toUserType;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public void setFromUserType(String fromUserType) {
        this.fromUserType = fromUserType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setContentLink(String contentLink) {
        this.contentLink = contentLink;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setIsJump(int isJump) {
        this.isJump = isJump;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public void setH5JumpLink(String h5JumpLink) {
        this.h5JumpLink = h5JumpLink;
    }

    public void setAppJumpLink(String appJumpLink) {
        this.appJumpLink = appJumpLink;
    }
}
