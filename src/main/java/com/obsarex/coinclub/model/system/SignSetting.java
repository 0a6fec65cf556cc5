/*
 * Holds sign settings: two award amounts as doubles, plus an article count and a total award kept
 * as strings. It implements Serializable, which Java serialization of an AppConfigMy holding a
 * non-null instance requires.
 */
package com.obsarex.coinclub.model.system;

import java.io.Serializable;

public class SignSetting implements Serializable {

    private String articleNum;
    private double everydaySignAward;
    private double seventhDaySignAward;
    /**
     * totalSignAward is a string while the two per-day awards are doubles. Any arithmetic that
     * combines them must parse it first, and this class does no parsing.
     */
    private String totalSignAward;

    public String getArticleNum() {
        return articleNum;
    }

    public double getEverydaySignAward() {
        return everydaySignAward;
    }

    public double getSeventhDaySignAward() {
        return seventhDaySignAward;
    }

    public String getTotalSignAward() {
        return totalSignAward;
    }

    public void setArticleNum(String articleNum) {
        this.articleNum = articleNum;
    }

    public void setEverydaySignAward(double everydaySignAward) {
        this.everydaySignAward = everydaySignAward;
    }

    public void setSeventhDaySignAward(double seventhDaySignAward) {
        this.seventhDaySignAward = seventhDaySignAward;
    }

    public void setTotalSignAward(String totalSignAward) {
        this.totalSignAward = totalSignAward;
    }
}
