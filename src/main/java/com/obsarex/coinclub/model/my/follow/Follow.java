package com.obsarex.coinclub.model.my.follow;

import com.obsarex.coinclub.model.account.User;
import java.util.List;

public class Follow {
    private List<User> users;

    public List<User> getUsers() { return users; }
}
