/*
 * Keeps the topic history as one JSON string under the preference key "topic_history". A whole
 * list is written at once and read back into a new LinkedList.
 */
package com.obsarex.coinclub.module.topic.history;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.obsarex.baselib.util.JsonUtils;
import com.obsarex.baselib.util.PreferenceUtil;
import com.obsarex.coinclub.MyApplication;
import com.obsarex.coinclub.model.topic.Topic;

import java.util.LinkedList;
import java.util.List;

public class TopicHistoryStore {
    /**
     * 保存话题历史
     */
    public static void saveTopicHistory(List<Topic> topics) {
        // A null or empty list writes nothing, so the history saved before stays in place.
        if (topics != null && topics.size() > 0) {
            Context context = MyApplication.getAppContext();
            String json = JsonUtils.toJsonList(topics);
            PreferenceUtil.putString(context, "topic_history", json);
        }
    }

    /**
     * 读取话题历史
     */
    public static LinkedList<Topic> loadTopicHistory() {
        LinkedList<Topic> topics = new LinkedList<>();
        Context context = MyApplication.getAppContext();
        String json = PreferenceUtil.getString(context, "topic_history");
        // With nothing stored, the method returns an empty list, never null.
        if (!TextUtils.isEmpty(json)) {
            topics.addAll(JsonUtils.fromJsonList(json, new TypeToken<List<Topic>>() {
            }.getType()));
        }
        return topics;
    }
}
