/*
 * Describes one social link as two int ids, one for an icon and one for a name, plus a URL string.
 * The constructor sets all three, and the setters replace each one without checks, so a null URL
 * is stored as given.
 */
package com.obsarex.coinclub.model.market.detail;

public class IntroduceSocial {
    private int iconResId;
    private int nameResId;
    private String url;

    public IntroduceSocial(int iconResId, int nameResId, String url) {
        this.iconResId = iconResId;
        this.nameResId = nameResId;
        this.url = url;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getNameResId() {
        return nameResId;
    }

    public String getUrl() {
        return url;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public void setNameResId(int nameResId) {
        this.nameResId = nameResId;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
