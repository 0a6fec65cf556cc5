/*
 * Wraps a list of User records returned through one getter.
 */
package com.obsarex.coinclub.model.account;

import java.util.List;

public class RecommendList {
    private List<User> users;

    public List<User> getUsers() {
        return users;
    }
}
