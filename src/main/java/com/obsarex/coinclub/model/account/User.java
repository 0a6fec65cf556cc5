/*
 * Account user record holding an id, name, picture, resume, a long ctime and an integer follow
 * value; it is Serializable and compares by userId alone.
 */
package com.obsarex.coinclub.model.account;

import java.io.Serializable;

public class User implements Serializable {
    private String userId;
    private String userName;
    private String headPic;
    private String resume;
    private long ctime;
    private int isFollow;

    public User() {
    }

    public User(String userId, String headPic) {
        this.userId = userId;
        this.headPic = headPic;
    }

    /**
     * Users are the same when their ids are.
     */
    @Override
    public boolean equals(Object o) {
        // Equal only when both ids match and are not null; name, picture and the other fields are
        // ignored, so an edited copy still matches in lists.
        return o instanceof User && userId != null && userId.equals(((User) o).userId);
    }

    @Override
    public int hashCode() {
        // Kept consistent with equals: 0 for a null id, otherwise the id's hash.
        return userId == null ? 0 : userId.hashCode();
    }

    public long getCtime() {
        return ctime;
    }

    public String getHeadPic() {
        return headPic;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public String getResume() {
        return resume;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public void setHeadPic(String headPic) { this.headPic = headPic; }

    public void setUserName(String userName) { this.userName = userName; }

    public void setResume(String resume) { this.resume = resume; }
}
