/*
 * Wraps a single WebUrl object, which stays null until setWebUrl is called.
 */
package com.obsarex.coinclub.model.home.post.parse;

public class WebUrlData {

    private WebUrl webUrl;

    public WebUrl getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(WebUrl webUrl) {
        this.webUrl = webUrl;
    }
}
