/*
 * Lists posts for the signed-in user under two tabs and reuses CommonPostFragment's row handling.
 * Tab 0 loads followed users' posts ten per page, and tab 1 loads token posts. No request is made
 * while logged out. updateLoginState runs on every resume: it toggles a not-logged-in panel and
 * fetches the first page when that panel goes away after sign-in. setTabIndex switches tabs by
 * clearing the list and refreshing.
 */
package com.obsarex.coinclub.module.home.post;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.obsarex.baselib.network.RxTransformers;
import com.obsarex.baselib.network.ServiceFactory;
import com.obsarex.coinclub.MyApplication;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.api.PostApi;
import com.obsarex.coinclub.api.TokenApi;
import com.obsarex.coinclub.model.home.post.Post;
import com.obsarex.coinclub.model.home.post.PostList;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

public class FollowingFragment extends CommonPostFragment {
    /**
     * Panel shown while logged out; null before view binding, which updateLoginState checks.
     */
    @BindView(R.id.not_login)
    ViewGroup notLoginLayout;
    /**
     * Starts at 0, the int default, so the followed-posts tab loads first.
     */
    private int tabIndex;

    private void onPostsLoaded(PostList postList) {
        requestSuccess(postList.getPosts());
        // A full redraw follows requestSuccess so the whole list reflects the new page.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPostClick(View view, int position, Post post) {
        super.onPostClick(view, position, post);
        MobclickAgent.onEvent(getActivity(), "content_follower_detail");
    }

    @Override
    protected void requestForPage(int page) {
        // While logged out no request is made, so neither the success nor the error callback fires
        // for this page.
        if (!MyApplication.isLoggedIn()) return;
        Observable<?> observable = null;
        // Raw Consumers let both tabs share one subscribe call; the casts choose the method
        // reference types.
        Consumer subscribe = null;
        Consumer subscribe2 = null;
        switch (tabIndex) {
            case 0:
                // The followed-posts request asks for 10 posts per page.
                observable = ServiceFactory.create(PostApi.class).getFollowingPostList(
                        MyApplication.getUserInfo().getUserId(),
                        page,
                        10
                ).compose(RxTransformers.networkTransformer());
                subscribe = (Consumer<PostList>) this::onPostsLoaded;
                subscribe2 = (Consumer<Throwable>) this::onListError;
                break;
            case 1:
                observable = ServiceFactory.create(TokenApi.class).getTokenPostList(
                        MyApplication.getUserInfo().getUserId(),
                        page
                ).compose(RxTransformers.networkTransformer());
                subscribe = (Consumer<PostList>) this::onPostsLoaded;
                subscribe2 = (Consumer<Throwable>) this::onListError;
                break;
        }
        // Any tab index other than 0 or 1 leaves the observable null, so nothing is requested.
        if (observable != null) addDisposable(observable.subscribe(subscribe, subscribe2));
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.home_following_fragment;
    }

    public void setTabIndex(int tabIndex) {
        // Selecting the current tab again returns early, avoiding a needless clear and reload.
        if (this.tabIndex == tabIndex) return;
        this.tabIndex = tabIndex;
        // Cleared before refreshing so the old tab's posts are not shown under the new tab.
        adapter.getData().clear();
        onRefresh();
    }

    @OnClick(R.id.start)
    public void getStarted() {
        // The return value of checkLogin is ignored here.
        MyApplication.checkLogin();
    }

    public void updateLoginState() {
        if (notLoginLayout == null) {
            return;
        }
        if (MyApplication.isLoggedIn()) {
            // Page 1 is fetched directly only when the panel was still visible, that is on the
            // first check after signing in; once hidden, later resumes skip this fetch.
            if (notLoginLayout.getVisibility() == View.VISIBLE) {
                Observable<?> observable = null;
                Consumer subscribe = null;
                Consumer subscribe2 = null;
                switch (tabIndex) {
                    case 0:
                        observable = ServiceFactory.create(PostApi.class).getFollowingPostList(
                                MyApplication.getUserInfo().getUserId(),
                                1,
                                10
                        ).compose(RxTransformers.networkTransformer());
                        subscribe = (Consumer<PostList>) this::onPostsLoaded;
                        subscribe2 = (Consumer<Throwable>) this::onListError;
                        break;
                    case 1:
                        observable = ServiceFactory.create(TokenApi.class).getTokenPostList(
                                MyApplication.getUserInfo().getUserId(),
                                1
                        ).compose(RxTransformers.networkTransformer());
                        subscribe = (Consumer<PostList>) this::onPostsLoaded;
                        subscribe2 = (Consumer<Throwable>) this::onListError;
                        break;
                }
                if (observable != null) addDisposable(observable.subscribe(subscribe, subscribe2));
            }
            // Hidden after the fetch is started, so later calls while logged in do not refetch.
            notLoginLayout.setVisibility(View.GONE);
        } else {
            notLoginLayout.setVisibility(View.VISIBLE);
        }
    }

    public void reload() {
        onRefresh();
    }

    @Override
    public void onItemClick(View view, int position, Object item) {
        onPostClick(view, position, (Post) item);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Login state can change while the fragment is paused, so it is checked again on every
        // resume.
        updateLoginState();
    }
}
