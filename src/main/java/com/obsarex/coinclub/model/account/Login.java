/*
 * Pairs a token string with a User, both readable only through getters.
 */
package com.obsarex.coinclub.model.account;

public class Login {
    private String token;
    private User user;

    public String getToken() {
        return token;
    }

    public User getUser() {
        return user;
    }
}
