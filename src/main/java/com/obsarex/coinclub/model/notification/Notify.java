/*
 * Mutable holder for a notification's display content (title, content type, content, logo) and its
 * jump target. The jump target is an int flag and an int type plus separate H5 and app link
 * strings. Each public getter and setter maps one field directly with no checks, so unset strings
 * are null and unset ints are 0.
 */
package com.obsarex.coinclub.model.notification;

public class Notify {
    private String title;
    /**
     * contentType is a String here, while NotifyMessage stores its contentType as an int, so
     * values do not pass between the two without conversion.
     */
    private String contentType;
    private String content;
    private String logo;
    private int isJump;
    private int jumpType;
    private String h5JumpLink;
    private String appJumpLink;
    private int notifyId = -1;

    public String getTitle() {
        return title;
    }

    public String getContentType() {
        return contentType;
    }

    public String getContent() {
        return content;
    }

    public String getLogo() {
        return logo;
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

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLogo(String logo) {
        this.logo = logo;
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
