/*
 * Read-only holder of a News list; no member here assigns it.
 */
package com.obsarex.coinclub.model.home.news;

import java.util.List;

public class NewsList {
    private List<News> list;

    public List<News> getList() {
        return list;
    }
}
