/*
 * Lists all topics from the topic API page by page and keeps a list of chosen ones seeded from the
 * caller's list. Tapping a row adds or removes it, and the adapter redraws every row, tinting the
 * chosen ones. Done sends the current list back as the result and closes.
 */
package com.obsarex.coinclub.module.topic.v14;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.obsarex.baselib.network.RxTransformers;
import com.obsarex.baselib.network.ServiceFactory;
import com.obsarex.baselib.widget.swiperecycler.BaseRecyclerAdapter;
import com.obsarex.baselib.widget.swiperecycler.BaseViewHolder;
import com.obsarex.coinclub.MyApplication;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.api.TopicApi;
import com.obsarex.coinclub.model.topic.Topic;
import com.obsarex.coinclub.module.topic.TopicAdapter;
import com.obsarex.common.list.ListActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Picker for several communities. Rows toggle; the right-hand text returns the chosen ones under
 * "topics" to the caller's request 1000.
 */
public class TopicMultiSelectActivity extends ListActivity {
    /**
     * Deserialized from the intent extra, so membership tests depend on Topic.equals rather than
     * on identity with the loaded rows.
     */
    private ArrayList<Topic> selected;

    public static void start(Activity activity, List<Topic> topics) {
        activity.startActivityForResult(new Intent(activity, TopicMultiSelectActivity.class)
                .putExtra("topics", topics == null ? new ArrayList<Topic>() : new ArrayList<>(topics)), 1000);
    }

    @Override
    protected void config() {
        super.config();
        selected = (ArrayList<Topic>) getIntent().getSerializableExtra("topics");
        titleContent = getString(R.string.community);
        rightContent = getString(R.string.done);
        showRightText = true;
    }

    @Override
    protected BaseRecyclerAdapter<Topic> bindAdapter() {
        return new TopicAdapter(this) {
            @Override
            protected void bindViewHolderC(BaseViewHolder holder, int position) {
                super.bindViewHolderC(holder, position);
                // The color is set on every bind, so a recycled row view never keeps the previous
                // row's tint.
                holder.itemView.setBackgroundColor(selected.contains(data.get(position)) ? 0xFFE3E6FA : Color.TRANSPARENT);
            }
        };
    }

    @Override
    public void onItemClick(View view, int position, Object item) {
        Topic topic = (Topic) item;
        // remove returns false when the topic was absent, so one call both deselects and tells
        // when the tap should select instead; a topic not yet chosen is appended.
        if (!selected.remove(topic)) selected.add(topic);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onRightTextClick(View view) {
        setResult(RESULT_OK, new Intent().putExtra("topics", (Serializable) selected));
        finish();
    }

    @Override
    protected void requestForPage(int pageIndex) {
        addDisposable(ServiceFactory.create(TopicApi.class)
                .getAllTopics(MyApplication.initDeviceId(), 1, pageIndex)
                .compose(RxTransformers.networkTransformer())
                .subscribe(response -> requestSuccess(response.getTopics()), this::onListError));
    }
}
