/*
 * Describes one version record: build code, version string, content text, URL, a force flag,
 * platform, a start and end time, and a check switch. It only stores values, and neither version
 * comparison nor time-window checks are done here.
 */
package com.obsarex.coinclub.model.system;

import java.io.Serializable;

public class Version implements Serializable {
    /**
     * buildCode is an int while versionCode is a string, so buildCode is the only one that can be
     * ordered numerically without parsing.
     */
    private int buildCode;
    private String content;
    private long endTime;
    /**
     * force is an int rather than a boolean, and no value range is enforced.
     */
    private int force;
    private int platform;
    private long startTime;
    private String url;
    private String versionCode;
    private boolean checkSwitch;

    public int getBuildCode() {
        return buildCode;
    }

    public String getContent() {
        return content;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getForce() {
        return force;
    }

    public int getPlatform() {
        return platform;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getUrl() {
        return url;
    }

    public String getVersionCode() {
        return versionCode;
    }
    /**
     * Uses the is prefix because the field is a boolean, following the JavaBean convention by
     * which bean tools find the checkSwitch property.
     */
    public boolean isCheckSwitch() {
        return checkSwitch;
    }

    public void setBuildCode(int buildCode) {
        this.buildCode = buildCode;
    }

    public void setCheckSwitch(boolean checkSwitch) {
        this.checkSwitch = checkSwitch;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setForce(int force) {
        this.force = force;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }
}
