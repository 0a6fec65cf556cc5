/*
 * Same shape as TokenData, but it wraps a Topic instead of a Token, with the same three int
 * counters as in the sample JSON of the class comment.
 */
package com.obsarex.coinclub.model.topic;

public class TopicData {


    /**
     * topic : {"name":"数字资产矿业生态圈","descp":"矿山，是一片全新的生态，是数字世界的一片新大陆。疆界没有强权，\n制度没有摩擦。不靠暴力崛起，不靠虐杀和掠夺，成功靠智慧和勇气。","copyTrade":28}
     * joinStatus : 2
     * postCount : 4
     * joinCount : 888
     */

    private Topic topic;
    /**
     * An unset int stays 0, so here a missing count and a real zero cannot be told apart.
     */
    private int joinStatus;
    private int postCount;
    private int joinCount;

    public Topic getTopic() {
        return topic;
    }

    public void setTopic(Topic topic) {
        this.topic = topic;
    }

    public int getJoinStatus() {
        return joinStatus;
    }

    public void setJoinStatus(int joinStatus) {
        this.joinStatus = joinStatus;
    }

    public int getPostCount() {
        return postCount;
    }

    public void setPostCount(int postCount) {
        this.postCount = postCount;
    }

    public int getJoinCount() {
        return joinCount;
    }

    public void setJoinCount(int joinCount) {
        this.joinCount = joinCount;
    }
}
