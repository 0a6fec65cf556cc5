/*
 * Remembers an index for each post id at the moment the post is read, in a static map that is
 * stored as JSON under the preference key "post_read". The map is loaded on first use by
 * getReadIndex or markRead. markRead changes only the in-memory map until saveCache writes it
 * back.
 */
package com.obsarex.coinclub.module.home.post.readcache;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.obsarex.baselib.util.JsonUtils;
import com.obsarex.baselib.util.PreferenceUtil;
import com.obsarex.coinclub.MyApplication;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class PostReadCache {

    private static Map<String, Integer> cache = null;

    public static Integer getReadIndex(String postId) {
        if (null == cache)
            cache = loadCache();
        // Returns null for a post that was never marked read.
        return cache.get(postId);
    }

    public static Map<String, Integer> loadCache() {
        String v = PreferenceUtil.getString3(MyApplication.getAppContext(), "post_read");
        // An empty stored value gives a fresh empty map.
        if (!TextUtils.isEmpty(v)) {
            return (Map<String, Integer>) JsonUtils.fromJsonMap(v, new TypeToken<HashMap<String, Integer>>() {
            }.getType());
        } else {
            return new HashMap<>();
        }
    }

    public static void saveCache() {
        if (null != cache) {
            String j = JsonUtils.toJsonMap(cache);
            PreferenceUtil.putString(MyApplication.getAppContext(), "post_read", j);
        }
    }

    /**
     * When the cache holds 200 or more entries, the entries whose index is
     * less than 50 are deleted.
     *
     * @param postId the id of the post that was read
     */
    public static void markRead(String postId) {
        if (null == cache)
            cache = loadCache();

        // Besides removing entries below 50, shifts every kept index down by 50. For example,
        // values 0 to 199 become 150 entries with values 0 to 149, and the new post then gets 150.
        if (cache.size() >= 200) {
            Iterator<Map.Entry<String, Integer>> it = cache.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, Integer> item = it.next();
                if (item.getValue() < 50) {
                    it.remove();
                } else {
                    item.setValue(item.getValue() - 50);
                }
            }
        }
        // The new index is the size before insertion. Marking an id that is already present keeps
        // the size and sets that id to the current size.
        cache.put(postId, cache.size());
    }


}
