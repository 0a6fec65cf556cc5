/*
 * Lists users from the follow API for the user id passed in, with the type extra choosing both the
 * list fetched and the screen title. The current user's id is sent along with it. Rows are drawn
 * by LikeAdapter, and a tap on a row starts UserInfoActivity with that row's user id.
 */
package com.obsarex.coinclub.module.my.follow;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.obsarex.baselib.network.RxTransformers;
import com.obsarex.baselib.network.ServiceFactory;
import com.obsarex.baselib.widget.swiperecycler.BaseRecyclerAdapter;
import com.obsarex.coinclub.MyApplication;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.api.FollowApi;
import com.obsarex.coinclub.model.account.User;
import com.obsarex.coinclub.model.my.follow.Follow;
import com.obsarex.coinclub.module.home.post.like.LikeAdapter;
import com.obsarex.coinclub.module.home.user.UserInfoActivity;
import com.obsarex.common.list.ListActivity;

/**
 * The users a user follows (type 1) or the user's followers (type 2). Tapping a row opens that
 * user's profile.
 */
public class FollowActivity extends ListActivity {
    private String userId;
    private int type;

    public static void start(Context context, String userId, int type) {
        context.startActivity(new Intent(context, FollowActivity.class)
                .putExtra("user_id", userId)
                .putExtra("type", type));
    }

    @Override
    protected void config() {
        super.config();
        userId = getIntent().getStringExtra("user_id");
        // A missing type defaults to 1; any value other than 1 gets the followers title, while the
        // raw value is still sent to the server.
        type = getIntent().getIntExtra("type", 1);
        titleContent = getString(type == 1 ? R.string.following : R.string.followers);
        // The list comes back whole, without pages.
        enableLoadMore = false;
    }

    @Override
    protected BaseRecyclerAdapter<User> bindAdapter() {
        return new LikeAdapter(this);
    }

    @Override
    public void onItemClick(View view, int position, Object item) {
        UserInfoActivity.start(this, ((User) item).getUserId());
    }

    @Override
    protected void requestForPage(int pageNum) {
        // pageNum is not sent because load-more is off; the whole user list from the Follow result
        // goes to requestSuccess, and errors go to onListError.
        addDisposable(ServiceFactory.create(FollowApi.class)
                .getFollowing(userId, MyApplication.getUserInfo().getUserId(), type)
                .compose(RxTransformers.<Follow>networkTransformer())
                .subscribe(follow -> requestSuccess(follow.getUsers()), this::onListError));
    }
}
