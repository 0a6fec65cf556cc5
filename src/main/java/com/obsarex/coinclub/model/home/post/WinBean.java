/*
 * Read-only list of ListBean entries, each pairing a user name with a description.
 */
package com.obsarex.coinclub.model.home.post;

import java.util.List;

public class WinBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * It is a static nested class, so it exists without a WinBean instance.
     */
    public static class ListBean {
        private String userName;
        private String description;

        public String getUserName() {
            return userName;
        }

        public String getDescription() {
            return description;
        }
    }
}
