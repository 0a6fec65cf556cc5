/*
 * Pairs an int join status code with a user list; users stays null until setUsers, which keeps a
 * reference to the list it is given.
 */
package com.obsarex.coinclub.model.topic;

import com.obsarex.coinclub.model.account.User;

import java.util.List;

public class Members {

    private int joinStatus;
    private List<User> users;

    public int getJoinStatus() {
        return joinStatus;
    }

    public void setJoinStatus(int joinStatus) {
        this.joinStatus = joinStatus;
    }

    public List<User> getUsers() {
        return users;
    }

    public void setUsers(List<User> users) {
        this.users = users;
    }
}
