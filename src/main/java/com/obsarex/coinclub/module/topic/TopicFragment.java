/*
 * Shows the paged list of all topics, with a horizontal strip of recently opened topics as a
 * header above it. Both lists report clicks to this fragment, so a click in either one opens the
 * topic's detail screen and moves that topic to the front of the history. The history list is
 * loaded in initViews, changed in memory on each click and written back in onPause. Each page of
 * topics is fetched from TopicApi and handed to the list base class through requestSuccess.
 */
package com.obsarex.coinclub.module.topic;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.obsarex.baselib.network.RxTransformers;
import com.obsarex.baselib.network.ServiceFactory;
import com.obsarex.baselib.widget.swiperecycler.BaseRecyclerAdapter;
import com.obsarex.coinclub.MyApplication;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.api.TopicApi;
import com.obsarex.coinclub.model.topic.Topic;
import com.obsarex.coinclub.model.topic.TopicList;
import com.obsarex.coinclub.module.topic.detail.TopicDetailActivity;
import com.obsarex.coinclub.module.topic.history.TopicHistoryAdapter;
import com.obsarex.coinclub.module.topic.history.TopicHistoryStore;
import com.obsarex.common.list.ListFragment;

import java.util.LinkedList;

public class TopicFragment extends ListFragment {

    private RecyclerView headerRecyclerView;

    private TopicHistoryAdapter historyAdapter;
    /**
     * This same LinkedList is refreshed into historyAdapter and saved in onPause. It is null until
     * initViews has run.
     */
    private LinkedList<Topic> historyTopics;

    @Override
    public void onItemClick(View view, int position, Object data) {
        // Clicks from the main list and from the history header both arrive here, so the data is
        // always cast to Topic.
        onTopicClick(view, position, (Topic) data);
    }

    private void showTopics(TopicList response) {
        requestSuccess(response.getTopics());
    }

    public void onTopicClick(View v, int postition, Topic data) {
        if (getActivity() != null) {
            TopicDetailActivity.start(getActivity(), data.getId(), data.getTitle());
        }
        // The topic is removed first so it ends up only once, at the front. With history [A, B,
        // C], clicking B gives [B, A, C]. contains and remove depend on how Topic defines equals.
        if (historyTopics.contains(data)) {
            historyTopics.remove(data);
        }
        historyTopics.addFirst(data);
        historyAdapter.refresh(historyTopics);
    }

    @Override
    protected void config() {
        titleContent = getString(R.string.community);
    }

    @Override
    protected void requestForPage(int pageIndex) {
        // The second argument is fixed at 1, and only pageIndex changes between pages. The
        // disposable is handed to the base class so the request can be cancelled with the
        // fragment.
        addDisposable(ServiceFactory.create(TopicApi.class)
                .getAllTopics(MyApplication.initDeviceId(), 1, pageIndex)
                .compose(RxTransformers.networkTransformer())
                .subscribe(response -> showTopics(response), this::onListError));
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.common_list_with_toolbar_for_blurring;
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        // 顶部历史话题列表
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.topic_list_header, null);
        swipeRecyclerView.addHeaderView(headerView);
        headerRecyclerView = headerView.findViewById(R.id.hRecyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        headerRecyclerView.setLayoutManager(layoutManager);
        historyAdapter = new TopicHistoryAdapter(getActivity());
        historyAdapter.setOnItemClickListener(this);
        headerRecyclerView.setAdapter(historyAdapter);
        // historyTopics must be set before any click or pause, because onTopicClick and onPause
        // use it without a null check.
        historyTopics = TopicHistoryStore.loadTopicHistory();
        historyAdapter.refresh(historyTopics);
    }

    @Override
    protected BaseRecyclerAdapter<Topic> bindAdapter() {
        return new TopicAdapter(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        // The history is saved on every pause, so changes made since the last pause are kept.
        TopicHistoryStore.saveTopicHistory(historyTopics);
    }
}
