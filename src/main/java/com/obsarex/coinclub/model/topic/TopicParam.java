/*
 * Carries three strings that identify a chat topic; the constructor sets them together and the
 * setters change them one at a time.
 */
package com.obsarex.coinclub.model.topic;

// Topic参数, 如果是私聊房间, 则为topicId是他人的key, topicName是自己的id, topicType为0(用户类型);
// 如果是群聊房间, topicId为正常key, topicName为自己的token, topicType为1(币种类型);
// @社群 时, topicId为正常key, topicName为自己的walletAddress, topicType为0(用户类型)
public class TopicParam {

    private String topicId;
    private String topicName;
    private String topicType;

    /**
     * Arguments are stored as given with no check, so the caller must pick values that suit the
     * room kind; topicType is a String, so type codes are passed as text such as "0" or "1".
     */
    public TopicParam(String topicId, String topicName, String topicType) {
        this.topicId = topicId;
        this.topicName = topicName;
        this.topicType = topicType;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public String getTopicType() {
        return topicType;
    }

    public void setTopicType(String topicType) {
        this.topicType = topicType;
    }
}
