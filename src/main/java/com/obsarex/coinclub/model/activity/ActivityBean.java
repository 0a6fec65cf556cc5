/*
 * Carries one activity entry: an image address, an access address and an ongoing value, all as
 * plain strings. The fields are filled by setters and read by getters without checks, and toString
 * prints all three.
 */
package com.obsarex.coinclub.model.activity;

public class ActivityBean {

    /**
     * activityImage : 活动图片地址
     * activityUrl : 活动访问地址
     */

    private String ongoing;
    private String activityImage;
    private String activityUrl;

    public String getActivityImage() {
        return activityImage;
    }

    public String getActivityUrl() {
        return activityUrl;
    }

    /**
     * Returns the raw string with no parsing into a flag, so callers decide what its text means;
     * null if never set.
     */
    public String getOngoing() {
        return ongoing;
    }

    public void setActivityImage(String activityImage) {
        this.activityImage = activityImage;
    }

    public void setActivityUrl(String activityUrl) {
        this.activityUrl = activityUrl;
    }

    public void setOngoing(String ongoing) {
        this.ongoing = ongoing;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, and a field that was never set prints as null
        // inside them.
        return "ActivityBean{" +
                "ongoing='" + ongoing + '\'' +
                ", activityImage='" + activityImage + '\'' +
                ", activityUrl='" + activityUrl + '\'' +
                '}';
    }
}
