/*
 * Shows one paged list of a post's comments inside the post detail pager. The arguments choose the
 * post and the list kind. Each page request goes through CommentApi and lands in onDetailLoaded,
 * which hands the comments to the list base class. The host activity serves as the row action
 * handler. It also calls back in through prependComment and refreshItem to keep the list in step
 * after sends and likes.
 */
package com.obsarex.coinclub.module.home.post.detail;

import android.os.Bundle;
import android.os.Handler;

import com.obsarex.baselib.network.RxTransformers;
import com.obsarex.baselib.network.ServiceFactory;
import com.obsarex.baselib.widget.swiperecycler.BaseRecyclerAdapter;
import com.obsarex.coinclub.MyApplication;
import com.obsarex.coinclub.api.CommentApi;
import com.obsarex.coinclub.model.home.post.comment.Comment;
import com.obsarex.coinclub.model.home.post.detail.PostDetailList;
import com.obsarex.common.list.ListFragment;

import java.util.List;

public class PostDetailFragment extends ListFragment<Comment> {
    private String postId;
    private int postType;
    private Handler handler = new Handler();

    private void onDetailLoaded(PostDetailList result) {
        requestSuccess(result.getComments());
    }

    @Override
    protected BaseRecyclerAdapter<Comment> bindAdapter() {
        // The host must be a PostDetailActivity, because it is cast here to serve as the adapter's
        // action handler. Any other host throws ClassCastException.
        return new PostDetailAdapter(getActivity(), ((PostDetailActivity) getActivity()));
    }

    @Override
    protected void config() {
        super.config();
        Bundle arguments = getArguments();
        // Without arguments, postType stays 0 and postId stays null, so the fragment requests the
        // plain comment list.
        if (arguments != null) {
            postId = arguments.getString("post_id");
            postType = arguments.getInt("type");
        }
    }

    @Override
    protected void requestForPage(int page) {
        // Type 0 loads the plain list and also sends the device id. Type 1 loads the hot list
        // without it. Any other type issues no request at all.
        if (postType == 0) {
            addDisposable(ServiceFactory.create2(CommentApi.class)
                    .getCommentList(MyApplication.initDeviceId(), MyApplication.getUserInfo().getUserId(),
                            postId,
                            page)
                    .compose(RxTransformers.networkTransformer())
                    .subscribe(this::onDetailLoaded, this::onListError));
        } else if (postType == 1) {
            addDisposable(ServiceFactory.create2(CommentApi.class)
                    .getHotCommentList(MyApplication.getUserInfo().getUserId(),
                            postId,
                            page)
                    .compose(RxTransformers.networkTransformer())
                    .subscribe(this::onDetailLoaded, this::onListError));
        }

    }


    /**
     * Puts the new comment at the top of the list, redraws it, and scrolls to the first row after
     * the header.
     */
    public void prependComment(Comment comment) {
        adapter.addFirst(comment);
        adapter.notifyDataSetChanged();
        // The scroll is posted 50 ms later rather than run at once. It targets position
        // headerViewsSize, the first comment row after the header.
        handler.postDelayed(() -> swipeRecyclerView.getRecyclerView().smoothScrollToPosition(headerViewsSize), 50);
    }

    public void prependComments(List<Comment> comments) {
        adapter.addAllFirst(comments);
        adapter.notifyDataSetChanged();
        handler.postDelayed(() -> swipeRecyclerView.getRecyclerView().smoothScrollToPosition(headerViewsSize), 50);
    }

    public void refreshItem(int position) {
        // The position is a data index checked against the adapter's item count, then shifted by
        // headerViewsSize to reach the row. Positions at or past the count are ignored.
        if (position < adapter.getItemCount()) {
            adapter.notifyItemChanged(position + headerViewsSize);
        }
    }
}
