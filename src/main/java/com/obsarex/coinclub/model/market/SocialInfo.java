/*
 * Groups links and point counts for three social sites, each a String read and written through a
 * plain getter and setter.
 */
package com.obsarex.coinclub.model.market;

public class SocialInfo {
    /**
     * Unset fields are null; no setter rejects null or empty input.
     */
    private String facebook;
    /**
     * Point counts are Strings, so numeric use needs parsing, which fails on null or non-digit
     * text; "1200" parses to 1200, but "" throws.
     */
    private String facebookPoints;
    private String reddit;
    private String redditPoints;
    private String twitter;
    private String twitterPoints;

    public String getFacebook() {
        return facebook;
    }

    public String getFacebookPoints() {
        return facebookPoints;
    }

    public String getReddit() {
        return reddit;
    }

    public String getRedditPoints() {
        return redditPoints;
    }

    public String getTwitter() {
        return twitter;
    }

    public String getTwitterPoints() {
        return twitterPoints;
    }

    public void setFacebook(String facebook) {
        this.facebook = facebook;
    }

    public void setFacebookPoints(String facebookPoints) {
        this.facebookPoints = facebookPoints;
    }

    public void setReddit(String reddit) {
        this.reddit = reddit;
    }

    public void setRedditPoints(String redditPoints) {
        this.redditPoints = redditPoints;
    }

    public void setTwitter(String twitter) {
        this.twitter = twitter;
    }

    public void setTwitterPoints(String twitterPoints) {
        this.twitterPoints = twitterPoints;
    }
}
