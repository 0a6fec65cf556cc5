/*
 * Discussion tab of a coin community: the inherited post list with a header holding a join button
 * and a horizontal row of member avatars. config() takes the community id from the arguments.
 * initViews() adds the header and leaves the button disabled in the "join" state until the member
 * request made with page 1 returns. Page 1 requests both members and posts; later pages request
 * only posts. A selected button means the user has not joined: a click sends status 1 when
 * selected and 0 otherwise. A successful reply flips the state and adds or removes the current
 * user in the avatar row.
 */
package com.obsarex.coinclub.module.topic.token;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.obsarex.baselib.network.RxTransformers;
import com.obsarex.baselib.network.ServiceFactory;
import com.obsarex.coinclub.MyApplication;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.api.TokenApi;
import com.obsarex.coinclub.api.TopicApi;
import com.obsarex.coinclub.model.account.User;
import com.obsarex.coinclub.model.home.post.PostList;
import com.obsarex.coinclub.model.topic.Members;
import com.obsarex.coinclub.module.home.post.CommonPostFragment;
import com.obsarex.coinclub.module.home.post.detail.PostLikeAdapter;
import com.obsarex.coinclub.module.home.user.UserInfoActivity;

import java.util.ArrayList;
import java.util.List;

public class TopicPostFragment extends CommonPostFragment {
    private RecyclerView memberList;
    private TextView joinButton;
    private PostLikeAdapter memberAdapter;

    private String communityId;

    private View headerView;

    private void showPosts(PostList postList) {
        requestSuccess(postList.getPosts());
    }

    private void showMembers(Members members) {
        // A null user list leaves everything untouched, including the disabled join button.
        if (members.getUsers() != null) {
            updateJoinButton(members.getJoinStatus());
            if (members.getUsers().size() > 0) {
                memberAdapter.refresh(members.getUsers());
            } else {
                // With no members, five placeholder users with ids def0 to def4 fill the row. The
                // click handler in initMemberList ignores any id starting with "def".
                List<User> faces = new ArrayList<>();
                faces.add(new User("def0", ""));
                faces.add(new User("def1", ""));
                faces.add(new User("def2", ""));
                faces.add(new User("def3", ""));
                faces.add(new User("def4", ""));
                memberAdapter.refresh(faces);
            }
        }
    }

    /**
     * The reply body is unused. The result follows from the button state before the click. An
     * unselected (joined) button becomes selected, and the current user is removed. A selected
     * button becomes unselected, and the user is appended if absent.
     */
    private void onJoinResult(Object event) {

        if (!joinButton.isSelected()) {
            joinButton.setSelected(true);
            joinButton.setText(getString(R.string.join));
            if (memberAdapter.contains(MyApplication.getUserInfo())) {
                memberAdapter.remove(MyApplication.getUserInfo());
            }
        } else {
            joinButton.setSelected(false);
            joinButton.setText(getString(R.string.joining));
            if (!memberAdapter.contains(MyApplication.getUserInfo())) {
                memberAdapter.append(MyApplication.getUserInfo());
            }
        }
    }

    private void updateJoinButton(int joinStatus) {
        joinButton.setEnabled(true);
        // A joinStatus of 0 means not joined and shows the selected "join" state. Any other value
        // counts as joined.
        if (joinStatus == 0) {
            joinButton.setSelected(true);
            joinButton.setText(getString(R.string.join));
        } else {
            joinButton.setSelected(false);
            joinButton.setText(getString(R.string.joining));
        }
    }

    @SuppressLint("CheckResult")
    private void onJoinClick(View view) {
        // When checkLogin() returns false, nothing is sent.
        if (!MyApplication.checkLogin()) {
            return;
        }
        // For example, a selected button sends 1, and on success onJoinResult makes it unselected.
        int status = joinButton.isSelected() ? 1 : 0;
        addDisposable(ServiceFactory.create(TokenApi.class)
                .joinToken(MyApplication.getUserInfo().getUserId(), communityId, status)
                .compose(RxTransformers.networkTransformer())
                .compose(RxTransformers.disableViewWhileLoading(view))
                .subscribe(event -> onJoinResult(event), this::onError));
    }

    private void initMemberList() {
        //设置水平滚动
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        memberList.setLayoutManager(layoutManager);
        memberAdapter = new PostLikeAdapter(getActivity());
        memberList.setAdapter(memberAdapter);
        //点击
        memberAdapter.setOnItemClickListener((view, position, user) -> {
            // Clicks on placeholder avatars, or clicks after the fragment has left its activity,
            // open nothing.
            if (getActivity() != null && !user.getUserId().startsWith("def"))
                UserInfoActivity.start(getActivity(), user.getUserId());

        });


    }


    @Override
    protected void config() {
        super.config();

        Bundle bundle = getArguments();
        if (bundle != null) {
            communityId = bundle.getString("community_id");
            autoRefresh = bundle.getBoolean("autoRefresh", true);
        }

        errorResId =0;
        // There is one header view: the join and member header added in initViews.
        headerViewsSize = 1;
    }

    @Override
    protected void requestForPage(int page) {
        // Members are fetched only with the first page, so a refresh reloads the header but
        // loading further pages does not.
        if (page == 1) {
            addDisposable(
                    ServiceFactory.create(TokenApi.class).getTokenMembers(MyApplication.getUserInfo().getUserId(), communityId)
                            .compose(RxTransformers.networkTransformer())
                            .subscribe(members -> showMembers(members), this::onError)

            );
        }
        addDisposable(
                ServiceFactory.create(TopicApi.class).getTopicPostList(
                        MyApplication.initDeviceId(),
                        MyApplication.getUserInfo().getUserId(),
                        communityId,
                        page)
                        .compose(RxTransformers.networkTransformer())
                        .subscribe(postList -> showPosts(postList), this::onListError)
        );
    }

    /**
     * Switches to another community and reloads through request(). Before the page has its views,
     * request() does nothing and config() reads the arguments, so the id and the first load go there too.
     */
    public void reloadCommunity(String communityId) {
        this.communityId = communityId;
        getArguments().putString("community_id", communityId);
        getArguments().putBoolean("autoRefresh", true);
        request();
    }

    @Override
    protected void initViews(View parentView) {
        super.initViews(parentView);
        // The header is inflated without a parent and then given to the swipe list, so
        // super.initViews must have created that list already.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.topic_token_detail_post_header, null);
        swipeRecyclerView.addHeaderView(headerView);

        joinButton = headerView.findViewById(R.id.join);
        memberList = headerView.findViewById(R.id.hRecyclerView);
        //init member adapter
        initMemberList();
        // The button starts disabled in the "join" state until updateJoinButton applies the
        // server's status.
        joinButton.setEnabled(false);
        joinButton.setSelected(true);
        joinButton.setText(getString(R.string.join));
        joinButton.setOnClickListener(view -> onJoinClick(view));
    }


}
