/*
 * Holds one news item for the home feed: text fields, counters, two long time values, several int
 * codes, four addresses and a list of PostTopic entries. Each setter stores its argument unchanged
 * and each getter returns it; no field is derived from another, so counts, codes and addresses
 * stay as whoever filled the object set them. toString prints every field, including the full
 * content and the topic list.
 */
package com.obsarex.coinclub.model.home.news;

import com.obsarex.coinclub.model.home.post.PostTopic;

import java.util.List;

public class News {
    /**
     * A String id, so comparing two items needs equals rather than ==.
     */
    private String id;
    private String title;
    private String banner;
    private String content;
    /**
     * Int codes such as this one, category, status, handpick and onSide are stored without range
     * checks; any int is accepted and 0 is also the value before setting.
     */
    private int contentType;
    /**
     * The win and lose counts are kept separately and never summed or checked against each other.
     */
    private int winCount;
    private int loseCount;
    private int category;
    private int shareCount;
    private int reportCount;
    private int commentCount;
    private int likeCount;
    private int status;
    /**
     * Both times are plain longs; this class gives them no unit, and 0 is what an unset time
     * reads.
     */
    private long utime;
    private long ctime;
    private int handpick;
    /**
     * The four address strings are independent; none is built from id or another field.
     */
    private String picUrl;
    private String linkUrl;
    private String newsUrl;
    private String shareUrl;
    private int onSide;
    /**
     * The setter keeps the caller's list reference, so later edits to that list change what
     * getTopicList returns; null until set.
     */
    private List<PostTopic> topicList;

    public String getBanner() {
        return banner;
    }

    public int getCategory() {
        return category;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public String getContent() {
        return content;
    }

    public int getContentType() {
        return contentType;
    }

    public long getCtime() {
        return ctime;
    }

    public int getHandpick() {
        return handpick;
    }

    public String getId() {
        return id;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public int getLoseCount() {
        return loseCount;
    }

    public String getNewsUrl() {
        return newsUrl;
    }

    public int getOnSide() {
        return onSide;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getReportCount() {
        return reportCount;
    }

    public int getShareCount() {
        return shareCount;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public List<PostTopic> getTopicList() {
        return topicList;
    }

    public long getUtime() {
        return utime;
    }

    public int getWinCount() {
        return winCount;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public void setHandpick(int handpick) {
        this.handpick = handpick;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setLoseCount(int loseCount) {
        this.loseCount = loseCount;
    }

    public void setNewsUrl(String newsUrl) {
        this.newsUrl = newsUrl;
    }

    public void setOnSide(int onSide) {
        this.onSide = onSide;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setReportCount(int reportCount) {
        this.reportCount = reportCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopicList(List<PostTopic> topicList) {
        this.topicList = topicList;
    }

    public void setUtime(long utime) {
        this.utime = utime;
    }

    public void setWinCount(int winCount) {
        this.winCount = winCount;
    }

    /**
     * Prints content in full, so a long body makes a long string; the topic list prints through
     * each element's own toString, and null fields print as null.
     */
    @Override
    public String toString() {
        return "News{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", banner='" + banner + '\'' +
                ", content='" + content + '\'' +
                ", contentType=" + contentType +
                ", winCount=" + winCount +
                ", loseCount=" + loseCount +
                ", category=" + category +
                ", shareCount=" + shareCount +
                ", reportCount=" + reportCount +
                ", commentCount=" + commentCount +
                ", likeCount=" + likeCount +
                ", status=" + status +
                ", utime=" + utime +
                ", ctime=" + ctime +
                ", handpick=" + handpick +
                ", picUrl='" + picUrl + '\'' +
                ", linkUrl='" + linkUrl + '\'' +
                ", newsUrl='" + newsUrl + '\'' +
                ", shareUrl='" + shareUrl + '\'' +
                ", onSide=" + onSide +
                ", topicList=" + topicList +
                '}';
    }
}
