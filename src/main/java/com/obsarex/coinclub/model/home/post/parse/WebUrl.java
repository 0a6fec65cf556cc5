/*
 * Carries four strings describing a web link: its text, target URL, image URL and title. Each is
 * read and written through a plain getter and setter with no validation.
 */
package com.obsarex.coinclub.model.home.post.parse;

public class WebUrl {

    private String linkContent; // 链接描述
    private String linkUrl;
    private String imageUrl;
    private String title;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLinkContent() {
        return linkContent;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLinkContent(String linkContent) {
        this.linkContent = linkContent;
    }

    /**
     * Stored as given; no URL format is checked, so empty or null strings pass through.
     */
    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
