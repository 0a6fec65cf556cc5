package com.obsarex.coinclub.model.news;

import com.obsarex.coinclub.model.home.news.News;

public class NewsData {
    private News news;

    public News getNews() {
        return news;
    }
}
