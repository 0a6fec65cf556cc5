/*
 * Persists search history as a JSON string array under the search_history preference key and reads
 * it back into a LinkedList for SearchFragment.
 */
package com.obsarex.coinclub.module.home.search;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.obsarex.baselib.util.JsonUtils;
import com.obsarex.baselib.util.PreferenceUtil;
import com.obsarex.coinclub.MyApplication;

import java.lang.reflect.Type;
import java.util.LinkedList;
import java.util.List;

public class SearchHistoryStore {

    public static LinkedList<String> loadHistory() {
        // A new list is returned on every call, left empty when the preference is missing or
        // empty.
        LinkedList<String> history = new LinkedList<>();
        String json = PreferenceUtil.getString(MyApplication.getAppContext(), "search_history");
        if (!TextUtils.isEmpty(json)) {
            // The anonymous TypeToken subclass carries List<String>, so the JSON parser knows the
            // element type.
            Type type = new TypeToken<List<String>>() {
            }.getType();
            List<String> historyList = JsonUtils.fromJsonList(json, type);
            history.addAll(historyList);
        }
        return history;
    }

    public static void saveHistory(List<String> history) {
        // a null list is not written, so any stored value stays as it was; an empty one clears it
        if (history == null) {
            return;
        }
        String json = JsonUtils.toJsonList(history);
        PreferenceUtil.putString(MyApplication.getAppContext(), "search_history", json);
    }
}
