package com.obsarex.coinclub.model.notification.activity;

public class NotifyActivity {
    private int type;
    private String fromUserId;
    private String fromUserName;
    private String fromHeadPic;
    private long ctime;
    private String title;
    private String contents;
    private String postId;

    public String getContents() {
        return contents;
    }

    public long getCtime() {
        return ctime;
    }

    public String getFromHeadPic() {
        return fromHeadPic;
    }

    public String getFromUserId() {
        return fromUserId;
    }

    public String getFromUserName() {
        return fromUserName;
    }

    public String getPostId() {
        return postId;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }
}
