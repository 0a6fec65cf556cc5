/*
 * Lets the user pick a topic from the paged topic list and return it to the calling screen. Pages
 * are fetched from TopicApi in the same way as in TopicFragment. A click sends back the topic's id
 * and title as a result and closes the activity.
 */
package com.obsarex.coinclub.module.topic;

import android.content.Intent;
import android.view.View;

import com.obsarex.baselib.network.RxTransformers;
import com.obsarex.baselib.network.ServiceFactory;
import com.obsarex.baselib.widget.swiperecycler.BaseRecyclerAdapter;
import com.obsarex.coinclub.MyApplication;
import com.obsarex.coinclub.api.TopicApi;
import com.obsarex.coinclub.model.topic.Topic;
import com.obsarex.coinclub.model.topic.TopicList;
import com.obsarex.common.list.ListActivity;

public class TopicSelectActivity extends ListActivity {

    private void showTopics(TopicList response) {
        requestSuccess(response.getTopics());
    }

    public void onTopicSelected(View v, int postition, Topic data) {
        // The extra keys "community_id" and "community" are the same keys TopicDetailActivity uses
        // for its intent.
        setResult(RESULT_OK,
                new Intent().putExtra("community_id", data.getId())
                        .putExtra("community", data.getTitle()));
        finish();
    }

    @Override
    protected BaseRecyclerAdapter<Topic> bindAdapter() {
        return new TopicAdapter(this);
    }

    @Override
    public void onItemClick(View view, int position, Object data) {
        onTopicSelected(view, position, (Topic) data);
    }

    @Override
    protected void requestForPage(int pageIndex) {
        addDisposable(ServiceFactory.create(TopicApi.class)
                .getAllTopics(MyApplication.initDeviceId(), 1, pageIndex)
                .compose(RxTransformers.networkTransformer())
                .subscribe(response -> showTopics(response), this::onError));
    }

}
