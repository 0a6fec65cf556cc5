/*
 * Read-only topic made of id, name and type strings; it is Serializable, and every field is a
 * String, so it serializes whole.
 */
package com.obsarex.coinclub.model.home.post;

import java.io.Serializable;

public class PostTopic implements Serializable {
    private String topicId;
    private String topicName;
    private String topicType;

    public String getTopicId() {
        return topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    public String getTopicType() {
        return topicType;
    }
}
