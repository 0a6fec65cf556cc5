package com.obsarex.coinclub.module.home.user;

import com.obsarex.baselib.network.RxTransformers;
import com.obsarex.baselib.network.ServiceFactory;
import com.obsarex.coinclub.MyApplication;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.api.PostApi;
import com.obsarex.coinclub.model.home.post.PostList;
import com.obsarex.coinclub.module.home.post.CommonPostFragment;

public class UserPostFragment extends CommonPostFragment {
    @Override
    protected void requestForPage(int page) {
        // Loads one page of profileUserId's posts. The subscription is registered so it is
        // disposed with the fragment.
        addDisposable(ServiceFactory.create(PostApi.class).getUserPostList(MyApplication.initDeviceId(), profileUserId, page)
                .compose(RxTransformers.networkTransformer())
                .subscribe(this::onPostsLoaded, this::onListError));
    }

    private void onPostsLoaded(PostList result) {
        // The response can arrive after the fragment detaches, and then only the title update is
        // skipped. The cast assumes the host is UserInfoActivity. The count is every post loaded
        // so far.
        if (getActivity() != null) {
            ((UserInfoActivity) getActivity()).setPostTabTitle(String.format(getString(R.string.user_blog_form), (pageNum > 1 ? adapter.getItemCount() : 0) + result.getPosts().size()));
        }
        requestSuccess(result.getPosts());
    }
}
