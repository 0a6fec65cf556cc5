/*
 * Represents a feed post as a Serializable bean with text, link, counter, timestamp and boolean
 * flag fields, plus image and topic lists. Every instance built by the constructor is recorded in
 * a static list shared by all Posts. notifyFollowChanged walks that list and sets the follow flag
 * on each live Post whose userId matches. So a Post receives follow updates only if its
 * constructor ran, and a call on any one Post also changes others. toString renders every instance
 * field.
 */
package com.obsarex.coinclub.model.home.post;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * 主页：首页 关注 热门列表bean
 */
public class Post implements Serializable {

    /**
     * The follow sync ignores id and matches by userId only.
     */
    private String id;
    private String userId;
    private String title;
    private String banner;
    private String content;
    private String contentType;  // 文章类型
    private int category;  //分类
    private int shareCount; //分享数
    private int reportCount; //举报数
    private int commentCount; //评论数
    private int likeCount;   //点赞数
    private int status;   //状态
    private String linkUrl;
    private String linkContent;  //关联内容
    private String linkTitle;    //链接标题
    private String html5Url;     //html相关
    private long   utime;       //更新时间
    private long   ctime;        //创建时间
    private String userName;     //用户名
    private String headPic;      //用户头像
    private String ccu;          //活跃CCU
    private String summary;      //纯文本摘要
    private String shareUrl;
    /**
     * follow can change without any call on this instance, because notifyFollowChanged, called on
     * any Post, sets it on every matching live Post.
     */
    private boolean follow;    //关注
    private boolean like;      //指定用户是否点赞过此贴
    private boolean dislike;
    private boolean collection;  //收藏
    /**
     * handpick is an int, not a boolean, and the getter returns the raw number.
     */
    private int handpick;     // 是否为精选

    /*阅读时间*/
    private int readTime;

    /*图片内容*/
    private List<String> imageUrl ;

    /*话题列表*/
    private List<PostTopic> topicList;

    /* Weak references to created instances, used to sync follow state without keeping them reachable */
    private static final LinkedList<WeakReference<Post>> refs = new LinkedList<>();

    public String getBanner() {
        return banner;
    }

    public int getCategory() {
        return category;
    }

    public String getCcu() {
        return ccu;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public String getContent() {
        return content;
    }

    public String getContentType() {
        return contentType;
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

    public String getHtml5Url() {
        return html5Url;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the same list object that was passed to setImageUrl, so callers share it and an edit
     * through either reference shows in both.
     */
    public List<String> getImageUrl() {
        return imageUrl;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public String getLinkContent() {
        return linkContent;
    }

    public String getLinkTitle() {
        return linkTitle;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public int getReadTime() {
        return readTime;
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

    public String getSummary() {
        return summary;
    }

    public String getTitle() {
        return title;
    }

    public List<PostTopic> getTopicList() {
        return topicList;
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

    public boolean isCollection() {
        return collection;
    }

    public boolean isDislike() {
        return dislike;
    }

    public boolean isFollow() {
        return follow;
    }

    public boolean isLike() {
        return like;
    }

    /**
     * Although an instance method, this updates every Post in the shared static list, not only
     * this one. Every entry whose author's user id equals id gets the new value, so all posts of
     * the followed author stay in step. A null id matches nothing. Each tracked Post must already
     * have a non-null user id, because equals is called on it.
     */
    public void notifyFollowChanged(String id, boolean follow) {
        // Walks the shared list in creation order. Entries whose Post was collected stay in the
        // list until the next constructor sweep, so this loop visits them as well and skips them.
        for (WeakReference<Post> ref : refs) {
            // get() returns null once the Post has been collected, and holding the result in a
            // local keeps it reachable through the check and the set.
            Post post = ref.get();
            // Example: with live Posts A (userId "5"), B ("5") and C ("9"), a call with id "5" and
            // true sets follow on A and B and leaves C unchanged, whichever of the three it was
            // called on.
            if (post != null && post.getUserId().equals(id)) {
                post.setFollow(follow);
            }
        }
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setCcu(String ccu) {
        this.ccu = ccu;
    }

    public void setCollection(boolean collection) {
        this.collection = collection;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public void setDislike(boolean dislike) {
        this.dislike = dislike;
    }

    /**
     * Sets the flag on this instance only; the update across all posts goes through
     * notifyFollowChanged.
     */
    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public void setHandpick(int handpick) {
        this.handpick = handpick;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public void setHtml5Url(String html5Url) {
        this.html5Url = html5Url;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrl(List<String> imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setLinkContent(String linkContent) {
        this.linkContent = linkContent;
    }

    public void setLinkTitle(String linkTitle) {
        this.linkTitle = linkTitle;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setReadTime(int readTime) {
        this.readTime = readTime;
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

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopicList(List<PostTopic> topicList) {
        this.topicList = topicList;
    }

    /**
     * Matching reads the current userId on every notifyFollowChanged call, so changing it after
     * construction changes which follow updates this Post receives.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUtime(long utime) {
        this.utime = utime;
    }

    /**
     * Every construction appends a weak reference to this instance to the static list and drops
     * entries whose Post has been collected, so the list does not keep Posts reachable. Java deserialization
     * of this Serializable class does not run this constructor, so deserialized Posts are not
     * registered and never get follow updates. Static fields are not serialized.
     */
    public Post() {
        // The sweep takes time linear in the list length on every construction. Example: with four
        // entries and one of them cleared, the list holds three after the loop and four again once
        // this instance is added.
        Iterator<WeakReference<Post>> it = refs.iterator();
        while (it.hasNext()) {
            if (it.next().get() == null) {
                // Removing through the iterator rather than through refs.remove avoids a
                // ConcurrentModificationException while the loop is still running.
                it.remove();
            }
        }
        // Registers this instance before the constructor returns, so notifyFollowChanged can
        // already reach it while every field is still at its default, until the setters run.
        refs.add(new WeakReference<>(this));
    }

    @Override
    public String toString() {
        // Prints every instance field but not the static list. String fields are wrapped in single
        // quotes, so a null title shows as title='null', and the two lists use their own toString,
        // with a null list printed as null.
        return "Post{" +
                "id='" + id + '\'' +
                ", userId='" + userId + '\'' +
                ", title='" + title + '\'' +
                ", banner='" + banner + '\'' +
                ", content='" + content + '\'' +
                ", contentType='" + contentType + '\'' +
                ", category=" + category +
                ", shareCount=" + shareCount +
                ", reportCount=" + reportCount +
                ", commentCount=" + commentCount +
                ", likeCount=" + likeCount +
                ", status=" + status +
                ", linkUrl='" + linkUrl + '\'' +
                ", linkContent='" + linkContent + '\'' +
                ", linkTitle='" + linkTitle + '\'' +
                ", html5Url='" + html5Url + '\'' +
                ", utime=" + utime +
                ", ctime=" + ctime +
                ", userName='" + userName + '\'' +
                ", headPic='" + headPic + '\'' +
                ", ccu='" + ccu + '\'' +
                ", summary='" + summary + '\'' +
                ", shareUrl='" + shareUrl + '\'' +
                ", follow=" + follow +
                ", like=" + like +
                ", dislike=" + dislike +
                ", collection=" + collection +
                ", handpick=" + handpick +
                ", readTime=" + readTime +
                ", imageUrl=" + imageUrl +
                ", topicList=" + topicList +
                '}';
    }
}
