/*
 * Shows the paged list of users who liked one post. start passes the post id in the "post_id"
 * extra, and onCreate reads it back. requestForPage asks PostApi for that page of likes, and
 * onLikesLoaded hands the users to requestSuccess, while errors go to onListError. Tapping a row
 * opens that user's profile through onItemClick.
 */
package com.obsarex.coinclub.module.home.post.like;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.obsarex.baselib.network.RxTransformers;
import com.obsarex.baselib.network.ServiceFactory;
import com.obsarex.baselib.widget.swiperecycler.BaseRecyclerAdapter;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.api.PostApi;
import com.obsarex.coinclub.model.account.User;
import com.obsarex.coinclub.model.home.post.like.PostLike;
import com.obsarex.coinclub.module.home.user.UserInfoActivity;
import com.obsarex.common.list.ListActivity;

public class LikeActivity extends ListActivity {
    private String postId;

    public static void start(Context context, String postId) {
        final Intent it = new Intent(context, LikeActivity.class);
        it.putExtra("post_id", postId);
        context.startActivity(it);
    }

    @Override
    protected BaseRecyclerAdapter<User> bindAdapter() {
        return new LikeAdapter(this);
    }

    @Override
    protected void config() {
        super.config();
        titleContent = getString(R.string.votes_title);
    }

    @Override
    protected void onCreate() {
        // The id is read before super.onCreate, so postId is already set for any base-class setup
        // that may request a page.
        postId = getIntent().getStringExtra("post_id");
        super.onCreate();
    }

    private void onLikesLoaded(PostLike postLike) {
        requestSuccess(postLike.getUser());
    }

    public void onUserClicked(View v, int position, User user) {
        UserInfoActivity.start(this, user.getUserId());
    }

    @Override
    public void onItemClick(View v, int position, Object actionObj) {
        // The action object must be a User; any other type throws ClassCastException.
        User user = (User) actionObj;
        onUserClicked(v, position, user);
    }

    @Override
    protected void requestForPage(int nextPage) {
        // addDisposable keeps the subscription with the activity. The page number is passed
        // straight through to getPostLikes.
        addDisposable(ServiceFactory.create(PostApi.class)
                .getPostLikes(postId, nextPage)
                .compose(RxTransformers.<PostLike>networkTransformer())
                .subscribe(this::onLikesLoaded, this::onListError)
        );
    }
}
