/*
 * Opens the detail screen of one topic. The static start method puts the topic id and title into
 * the intent, and config reads them back. onCreate then hosts a TopicDetailFragment2 that receives
 * both values as arguments. The screen also records an analytics event each time it is created.
 */
package com.obsarex.coinclub.module.topic.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.obsarex.coinclub.R;
import com.obsarex.common.fullscreen.FullScreenActivity;
import com.umeng.analytics.MobclickAgent;

public class TopicDetailActivity extends FullScreenActivity {

    private String communityId;
    private String communityTitle;

    /**
     * The context must be able to start an activity. A plain non-activity context may need
     * FLAG_ACTIVITY_NEW_TASK, which is not set here.
     */
    public static void start(Context context, String topicId, String topicTitle) {
        context.startActivity(new Intent(context, TopicDetailActivity.class)
                .putExtra("community_id", topicId)
                .putExtra("community", topicTitle));
    }

    @Override
    protected int fullScreenContentLayoutId() {
        return R.layout.common_fragment_container;
    }

    @Override
    protected void config() {
        super.config();
        // If the intent lacks these extras, the fields are null and the fragment receives null
        // too.
        communityId = getIntent().getStringExtra("community_id");
        communityTitle = getIntent().getStringExtra("community");
    }

    @Override
    protected void onCreate() {
        // The bundle keys match the keys that TopicDetailFragment2.config reads.
        TopicDetailFragment2 topicDetailFragment = new TopicDetailFragment2();
        Bundle args = new Bundle();
        args.putString("community_id", communityId);
        args.putString("community", communityTitle);
        topicDetailFragment.setArguments(args);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container, topicDetailFragment)
                .show(topicDetailFragment)
                .commit();
        // Logs a view event with the analytics agent every time this runs.
        MobclickAgent.onEvent(this, "community_discussion_views");
    }
}
