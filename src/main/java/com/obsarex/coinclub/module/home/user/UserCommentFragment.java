/*
 * Pages through the comments written by one user, identified by the user_id argument. After each
 * page it updates the comments tab title on the hosting UserInfoActivity with the running total.
 */
package com.obsarex.coinclub.module.home.user;

import android.os.Bundle;

import com.obsarex.baselib.network.ServiceFactory;
import com.obsarex.baselib.network.RxTransformers;
import com.obsarex.baselib.widget.swiperecycler.BaseRecyclerAdapter;
import com.obsarex.coinclub.MyApplication;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.api.CommentApi;
import com.obsarex.coinclub.model.home.post.comment.Comment;
import com.obsarex.coinclub.model.home.post.comment.CommentList;
import com.obsarex.common.list.ListFragment;

public class UserCommentFragment extends ListFragment<Comment> {

    /**
     * Null if no arguments were set; it is passed to the API as is.
     */
    protected String userId;

    private void showComments(CommentList data) {
        if (getActivity() != null) {
            // The cast requires the host to be UserInfoActivity.
            UserInfoActivity activity = (UserInfoActivity) getActivity();
            // the count is every comment loaded so far, e.g. a second page of 10 after 20 shows 30
            activity.setCommentTabTitle(String.format(getString(R.string.user_comments_form),
                    (pageNum > 1 ? adapter.getItemCount() : 0) + data.getComments().size()));
        }
        // Called after the title is computed, so adapter.getItemCount above still counts only
        // earlier pages; on page 1 that count is left out.
        requestSuccess(data.getComments());
    }

    @Override
    protected BaseRecyclerAdapter<Comment> bindAdapter() {
        return new UserCommentAdapter(getActivity());
    }

    @Override
    protected void config() {
        super.config();
        Bundle bundle = getArguments();
        if (bundle != null) {
            userId = bundle.getString("user_id");
        }
    }

    @Override
    protected void requestForPage(int page) {
        addDisposable(ServiceFactory.create(CommentApi.class)
                .getMyCommentList(MyApplication.initDeviceId(), userId, page)
                .compose(RxTransformers.networkTransformer())
                .subscribe(this::showComments, this::onListError));
    }
}
