/*
 * Shows one topic with a fixed-colour toolbar and a header holding the description, a join button
 * and a horizontal row of members, followed by the topic's posts. Page 1 starts two requests side
 * by side: the topic detail, and the members list. Once the detail arrives, it sets the title,
 * sets the join state and requests post page 1. Later pages fetch posts directly. The join button
 * sends a request to the server and changes the local state only when the request succeeds. The
 * publish options receive the loaded topic.
 */
package com.obsarex.coinclub.module.topic.detail;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.obsarex.baselib.network.RxTransformers;
import com.obsarex.baselib.network.ServiceFactory;
import com.obsarex.baselib.util.ScreenUtil;
import com.obsarex.coinclub.MyApplication;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.api.TokenApi;
import com.obsarex.coinclub.api.TopicApi;
import com.obsarex.coinclub.model.account.User;
import com.obsarex.coinclub.model.home.post.PostList;
import com.obsarex.coinclub.model.topic.Members;
import com.obsarex.coinclub.model.topic.Topic;
import com.obsarex.coinclub.model.topic.TopicData;
import com.obsarex.coinclub.module.home.post.CommonPostFragment;
import com.obsarex.coinclub.module.home.post.detail.PostDetailActivity;
import com.obsarex.coinclub.module.home.post.detail.PostLikeAdapter;
import com.obsarex.coinclub.module.home.publish.PublishImageActivity;
import com.obsarex.coinclub.module.home.publish.PublishLinkActivity;
import com.obsarex.coinclub.module.home.user.UserInfoActivity;
import com.obsarex.common.blurring.BlurringActivity;
import com.obsarex.common.dialog.DialogHelper;
import com.obsarex.common.dialog2.ThemedLayoutDialog;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class TopicDetailFragment2 extends CommonPostFragment {

    private String communityId;

    private View headerView;
    private RecyclerView membersRecycler;
    private PostLikeAdapter membersAdapter;
    private TextView joinButton;
    private TextView descriptionView;

    /**
     * This is set in showTopicData and read by the publish options. It is null until the detail
     * response arrives.
     */
    private Topic topic;

    @Override
    protected void config() {
        super.config();
        Bundle args = getArguments();
        if (args != null) {
            communityId = args.getString("community_id");
        }
        showBackIcon = true;
        backResId = R.drawable.ic_back_white;
        showToolBarBottomLine = false;
        // Sets white title text for the toolbar, which is coloured in initViews.
        titleTextColorResId = R.color.color_common_white;
        showRightIcon = true;
        rightIconResId = R.drawable.ic_publish_white;
        // This must equal the one header added in initViews.
        this.headerViewsSize = 1;
    }

    @Override
    protected void requestForPage(int pageIndex) {
        Observable<?> observable;
        Consumer<Object> onNext;
        Consumer<Throwable> onError;
        // Page 1 loads the detail and the members in parallel. Post page 1 waits for the detail
        // and is requested from showTopicData.
        if (pageIndex == 1) {
            // Get Topic info
            addDisposable(ServiceFactory.create(TopicApi.class)
                    .getTopicDetail(MyApplication.initDeviceId(), MyApplication.getUserInfo().getUserId(), communityId)
                    .compose(RxTransformers.networkTransformer())
                    .subscribe(data -> showTopicData(data), this::onError));
            // Get Topic members
            observable = ServiceFactory.create(TokenApi.class)
                    .getTokenMembers(MyApplication.getUserInfo().getUserId(), communityId)
                    .compose(RxTransformers.networkTransformer());
            // The members request returns a Members object, which is cast here.
            onNext = data -> showMembers((Members)data);
            onError = this::onError;
        } else {
            observable = ServiceFactory.create(TopicApi.class)
                    .getTopicPostList(MyApplication.initDeviceId(), MyApplication.getUserInfo().getUserId(), communityId, pageIndex)
                    .compose(RxTransformers.networkTransformer());
            onNext = data -> showPosts((PostList) data);
            // Post pages report errors through onListError, while the page-1 requests use onError.
            onError = this::onListError;
        }
        addDisposable(observable.subscribe(onNext, onError));
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.common_list_with_toolbar_for_blurring;
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        // Sets 4 dp of padding on each side of the right icon, converted to pixels.
        int dropdownPadding = (int) ScreenUtil.dpToPx(4.0F);
        rootView.findViewById(R.id.right_icon).setPadding(dropdownPadding, dropdownPadding, dropdownPadding, dropdownPadding);
        // The status bar and the toolbar get the same opaque ARGB colour.
        changeStatusBarColor2(0xFF765ECD);
        rootView.findViewById(R.id.toolbar).setBackgroundColor(0xFF765ECD);
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.topic_detail_header2, null);
        swipeRecyclerView.addHeaderView(headerView);
        descriptionView = headerView.findViewById(R.id.content);
        joinButton = headerView.findViewById(R.id.join);
        membersRecycler = headerView.findViewById(R.id.hRecyclerView);
        setupMembersList();
        // The button is selected while the user is not a member, showing "join". This matches the
        // state showTopicData sets when joinStatus is 0.
        joinButton.setSelected(true);
        joinButton.setText(getString(R.string.join));
        joinButton.setOnClickListener(v -> joinCommunity(v));
    }

    @Override
    protected void onRightIconClick(View view) {
        if (!MyApplication.checkLogin()) {
            return;
        }
        ThemedLayoutDialog publishDialog;
        if (getActivity() instanceof BlurringActivity) {
            ((BlurringActivity)getActivity()).onBlurShown();
        }
        publishDialog = DialogHelper.showBottomDialog(getActivity(), R.layout.dialog_publish);
        publishDialog.findViewById(R.id.publish_link).setOnClickListener(this);
        publishDialog.findViewById(R.id.publish_image).setOnClickListener(this);
        publishDialog.findViewById(R.id.publish_blog).setOnClickListener(this);
        publishDialog.findViewById(R.id.publish_close).setOnClickListener(this);
        publishDialog.setOnDismissListener(dialog1 -> {
            if (getActivity() instanceof BlurringActivity) {
                ((BlurringActivity)getActivity()).hideBlurring();
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.publish_image:
                DialogHelper.dismissDialog();
                if (getActivity() != null) {
                    List<Topic> topics = new ArrayList<>();
                    topics.add(topic);
                    PublishImageActivity.launchWithTopics(getActivity(), topics);
                }
                break;
            case R.id.publish_link:
                DialogHelper.dismissDialog();
                if (getActivity() != null) {
                    List<Topic> topics = new ArrayList<>();
                    topics.add(topic);
                    PublishLinkActivity.launchWithTopics(getActivity(), topics);
                }
                break;
            case R.id.publish_blog:
                if (getActivity() != null && MyApplication.getAppConfig() != null) {
                    PostDetailActivity.startPostDetail(getActivity(), MyApplication.getAppConfig().getBlogPostId());
                }
            case R.id.publish_close:
                DialogHelper.dismissDialog();
                break;
        }
    }

    /**
     * Sets up the members row as a horizontal list. Clicks on real members open that user's
     * profile.
     */
    private void setupMembersList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        membersRecycler.setLayoutManager(layoutManager);
        membersAdapter = new PostLikeAdapter(getActivity());
        membersRecycler.setAdapter(membersAdapter);
        membersAdapter.setOnItemClickListener((view, position, data) -> {
            // Placeholder users have ids that start with "def" and are skipped, so they open no
            // profile.
            if (getActivity() != null && !data.getUserId().startsWith("def")) {
                UserInfoActivity.start(getActivity(), data.getUserId());
            }
        });
    }

    private void showPosts(PostList response) {
        requestSuccess(response.getPosts());
    }

    private void showMembers(Members response) {
        List<User> members;
        // An empty or null user list is replaced by five placeholder users, "def0" to "def4", so
        // the row is never empty.
        if (response.getUsers() != null && response.getUsers().size() > 0) {
            members = response.getUsers();
        } else {
            members = new ArrayList<>();
            members.add(new User("def0", ""));
            members.add(new User("def1", ""));
            members.add(new User("def2", ""));
            members.add(new User("def3", ""));
            members.add(new User("def4", ""));
        }
        membersAdapter.refresh(members);
    }

    private void showTopicData(TopicData response) {
        topic = response.getTopic();
        setTitle(topic.getTitle());
        descriptionView.setText(topic.getDescription());
        // A joinStatus of 0 means not joined and gives the selected "join" state. Any other value
        // gives the unselected "joining" state.
        if (response.getJoinStatus() == 0) {
            // join
            joinButton.setSelected(true);
            joinButton.setText(getString(R.string.join));
        } else {
            joinButton.setSelected(false);
            joinButton.setText(getString(R.string.joining));
        }
        // get topic posts
        addDisposable(ServiceFactory.create(TopicApi.class)
                .getTopicPostList(MyApplication.initDeviceId(), MyApplication.getUserInfo().getUserId(), communityId, 1)
                .compose(RxTransformers.networkTransformer())
                .subscribe(response1 -> showPosts(response1), this::onListError));
    }

    /**
     * The server result is ignored. The method simply flips the button's current state and adds or
     * removes the current user from the members row.
     */
    private void toggleJoin(Object data) {
        if (!joinButton.isSelected()) {
            // join
            joinButton.setSelected(true);
            joinButton.setText(getString(R.string.join));
            // contains and remove depend on how User defines equals for the object returned by
            // getUserInfo.
            if (membersAdapter.contains(MyApplication.getUserInfo())) {
                membersAdapter.remove(MyApplication.getUserInfo());
            }
        } else {
            joinButton.setSelected(false);
            joinButton.setText(getString(R.string.joining));
            if (!membersAdapter.contains(MyApplication.getUserInfo())) {
                membersAdapter.append(MyApplication.getUserInfo());
            }
        }
    }

    @SuppressLint("CheckResult")
    private void joinCommunity(View v) {
        if (!MyApplication.checkLogin()) {
            return;
        }
        // A selected button, meaning not joined, sends status 1. An unselected button sends 0. The
        // button is only flipped by toggleJoin after success, so a failed request leaves it
        // unchanged.
        int status = joinButton.isSelected() ? 1 : 0;
        // The clicked view is passed to disableViewWhileLoading along with the request.
        addDisposable(ServiceFactory.create(TokenApi.class)
                .joinToken(MyApplication.getUserInfo().getUserId(), communityId, status)
                .compose(RxTransformers.networkTransformer())
                .compose(RxTransformers.disableViewWhileLoading(v))
                .subscribe(result -> toggleJoin(result), this::onError));
    }
}
