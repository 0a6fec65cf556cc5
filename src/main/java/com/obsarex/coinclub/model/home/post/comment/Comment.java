/*
 * Represents a comment as a Serializable bean with plain getters and setters: ids for itself, its
 * parent, the resource it belongs to and the comment it answers, text fields, counters, two
 * timestamps, like and dislike flags, and author details. A reply can describe the comment it
 * answers twice, as flattened reply fields and as a nested Comment in replyComment, so one object
 * may hold a chain of comments.
 */
package com.obsarex.coinclub.model.home.post.comment;

import java.io.Serializable;

public class Comment implements Serializable {

    private String id;
    private String parentId;
    /**
     * resourceType is an int code and resourceId a String; the pair is stored as given, with no
     * check here.
     */
    private int resourceType;
    private String resourceId;
    private String content;
    private int shareCount;
    /**
     * ctime and utime are longs and are stored without any unit conversion in this class.
     */
    private long ctime;
    private int status;
    private String title;
    private String userId;
    private String userName;
    private int reportCount;
    private long utime;
    /**
     * hot is a String, although likeCount, shareCount and reportCount beside it are ints.
     */
    private String hot;
    private String replyCommentId;
    private String replyContent;
    private String replyUserId;
    private String replyUserName;
    private String replyTitle;
    private String ccu;
    /**
     * like and dislike are independent booleans; each setter changes only its own flag and neither
     * touches likeCount.
     */
    private boolean like;
    private boolean dislike;
    private int likeCount;
    /**
     * handpick is an int, not a boolean, so callers compare it by value.
     */
    private int handpick;
    /**
     * Java serialization follows the chain of replyComment references and writes each nested
     * Comment together with this one; a comment shared by several replies is written once and
     * restored as one shared object.
     */
    private Comment replyComment;
    private String headPic;

    public String getCcu() {
        return ccu;
    }

    public String getContent() {
        return content;
    }

    public long getCtime() {
        return ctime;
    }

    public int getHandpick() {
        return handpick;
    }

    public String getHeadPic() {
        return headPic;
    }

    public String getHot() {
        return hot;
    }

    public String getId() {
        return id;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public String getParentId() {
        return parentId;
    }

    /**
     * Returns the nested object itself, so edits to it change what this comment holds as its
     * reply.
     */
    public Comment getReplyComment() {
        return replyComment;
    }

    public String getReplyCommentId() {
        return replyCommentId;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public String getReplyTitle() {
        return replyTitle;
    }

    public String getReplyUserId() {
        return replyUserId;
    }

    public String getReplyUserName() {
        return replyUserName;
    }

    public int getReportCount() {
        return reportCount;
    }

    public String getResourceId() {
        return resourceId;
    }

    public int getResourceType() {
        return resourceType;
    }

    public int getShareCount() {
        return shareCount;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public long getUtime() {
        return utime;
    }

    public boolean isDislike() {
        return dislike;
    }

    public boolean isLike() {
        return like;
    }

    public void setCcu(String ccu) {
        this.ccu = ccu;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public void setDislike(boolean dislike) {
        this.dislike = dislike;
    }

    public void setHandpick(int handpick) {
        this.handpick = handpick;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public void setHot(String hot) {
        this.hot = hot;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    /**
     * Sets only the nested reply; replyCommentId, replyContent, replyUserId, replyUserName and
     * replyTitle keep their values until set separately.
     */
    public void setReplyComment(Comment replyComment) {
        this.replyComment = replyComment;
    }

    public void setReplyCommentId(String replyCommentId) {
        this.replyCommentId = replyCommentId;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public void setReplyTitle(String replyTitle) {
        this.replyTitle = replyTitle;
    }

    public void setReplyUserId(String replyUserId) {
        this.replyUserId = replyUserId;
    }

    public void setReplyUserName(String replyUserName) {
        this.replyUserName = replyUserName;
    }

    public void setReportCount(int reportCount) {
        this.reportCount = reportCount;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUtime(long utime) {
        this.utime = utime;
    }
}
