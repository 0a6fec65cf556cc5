/*
 * Holds two independent int counters, loseCount and winCount, both 0 until set, with plain
 * accessors and no range checks.
 */
package com.obsarex.coinclub.model.news;

public class NewsLike {
    private int loseCount;
    private int winCount;

    public int getLoseCount() {
        return loseCount;
    }

    public int getWinCount() {
        return winCount;
    }

    public void setLoseCount(int loseCount) {
        this.loseCount = loseCount;
    }

    public void setWinCount(int winCount) {
        this.winCount = winCount;
    }
}
