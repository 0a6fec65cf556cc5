package com.obsarex.coinclub.model.topic;

import java.util.List;

public class TopicList {
    private List<Topic> topics;

    public List<Topic> getTopics() {
        return topics;
    }
}
