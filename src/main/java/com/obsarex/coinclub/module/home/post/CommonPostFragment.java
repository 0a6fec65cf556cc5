/*
 * Shared list screen for posts; subclasses supply the paged request. It builds the
 * CommonPostAdapter and turns row actions into profile opens, like and dislike calls, share
 * sheets, follow requests and link browsing. It also patches rows from results returned by the
 * detail and link screens. Row refreshes add headerViewsSize to the data position to reach the
 * adapter position. selectedPosition carries the tapped row from onPostClick or the link action to
 * onActivityResult. Media views are reset before leaving the list or loading new data, the visible
 * range is passed to the adapter on every scroll, and read marks are saved on pause.
 */
package com.obsarex.coinclub.module.home.post;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.obsarex.baselib.network.RxTransformers;
import com.obsarex.baselib.network.ServiceFactory;
import com.obsarex.baselib.util.Logger;
import com.obsarex.baselib.util.ToastUtil;
import com.obsarex.baselib.widget.swiperecycler.BaseRecyclerAdapter;
import com.obsarex.coinclub.MyApplication;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.api.FollowApi;
import com.obsarex.coinclub.api.PostApi;
import com.obsarex.coinclub.dialog.PostActionMenu;
import com.obsarex.coinclub.dialog.ShareMenu;
import com.obsarex.coinclub.format.FormatUtils;
import com.obsarex.coinclub.model.home.post.Post;
import com.obsarex.coinclub.module.home.post.readcache.PostReadCache;
import com.obsarex.coinclub.module.home.post.detail.PostDetailActivity;
import com.obsarex.coinclub.module.home.user.UserInfoActivity;
import com.obsarex.coinclub.module.other.LinkBrowserActivity;
import com.obsarex.common.blurring.BlurringActivity;
import com.obsarex.common.list.ListFragment;

import io.reactivex.disposables.Disposable;

import java.util.List;

public abstract class CommonPostFragment extends ListFragment implements BaseRecyclerAdapter.ActionHandler<Post> {
    /**
     * Id of the user whose profile hosts this list, read from the "user_id" argument; null when
     * that argument is absent.
     */
    protected String profileUserId;
    /**
     * Data position of the row opened in a detail or link screen, or -1 when no returned result
     * should be applied.
     */
    private int selectedPosition = -1;

    /**
     * The response body is ignored. Success marks the post followed, passes its user id to
     * notifyFollowChanged, shows a toast with the user name and redraws the whole list rather than
     * one row.
     */
    private void onFollowSuccess(Object o, Post model) {
        model.setFollow(true);
        model.notifyFollowChanged(model.getUserId(), true);
        ToastUtil.showToast(String.format(getString(R.string.follow_success_form), model.getUserName()));
        Logger.info(getClass().getName() + " onFollow: " + model.isFollow());
        adapter.notifyDataSetChanged();
    }

    /**
     * Follow and bookmark changes made in the menu only need the row redrawn; delete removes that
     * row's model from the adapter.
     */
    private void onDialogAction(String action, Object data, int position) {
        switch (action) {
            case "ACTION_FOLLOW":
            case "ACTION_UN_FOLLOW":
            case "ACTION_BOOKMARK":
            case "ACTION_UN_BOOKMARK":
                adapter.notifyItemChanged(position + headerViewsSize);
                break;
            case "ACTION_DELETE":
                adapter.remove(adapter.getModel(position));
                break;
        }
    }

    public void onPostClick(View view, int position, Post model) {
        ((CommonPostAdapter) adapter).resetMediaViews();
        // An empty content type counts as 0. Any other value must be a plain integer or
        // Integer.valueOf throws, which is why requestSuccess strips quote marks first.
        int type = TextUtils.isEmpty(model.getContentType()) ? 0 : Integer.valueOf(model.getContentType());
        PostDetailActivity.startPostDetail(this, model.getId(), type);
        // Remembered so the result coming back from the detail screen can be applied to this row.
        selectedPosition = position;
        // The post is marked read and then its row is redrawn; the cache is written out in
        // onPause.
        PostReadCache.markRead(model.getId());
        adapter.notifyItemChanged(position + headerViewsSize);
    }

    @Override
    public void onItemAction(String action, View view, int position, Post model) {
        // String actions are mapped to codes first. An unknown action becomes -1, which no case
        // below matches, so only the final addDisposable call runs, with null.
        int action_type;
        switch (action) {
            case "ACTION_USER_INFO":
                action_type = 0;
                break;
            case "ACTION_FOLLOW":
                action_type = 1;
                break;
            case "ACTION_LIKE":
                action_type = 2;
                break;
            case "ACTION_UNLIKE":
                action_type = 3;
                break;
            case "ACTION_SHARE":
                action_type = 4;
                break;
            case "ACTION_POST_LINK":
                action_type = 5;
                break;
            case "ACTION_ITEM_FOLLOW":
                action_type = 6;
                break;
            default:
                action_type = -1;
                break;
        }
        // Only the like, dislike and follow-request branches assign a network disposable; the
        // others leave it null.
        Disposable disposable = null;
        switch (action_type) {
            case 0:
                if (getActivity() == null) break;

                // On a profile list, tapping the author who owns that profile does nothing.
                if (profileUserId != null && profileUserId.equals(model.getUserId())) break;

                ((CommonPostAdapter) adapter).resetMediaViews();
                UserInfoActivity.start(getActivity(), model.getUserId());
                break;
            case 1:
                // Returning here also skips the addDisposable call, which would only receive null
                // at this point.
                if (!MyApplication.checkLogin()) return; //User not logged in
                if (getActivity() == null) break;

                // The menu's callback carries the row position captured from this call into
                // onDialogAction.
                PostActionMenu postActionMenu = new PostActionMenu(
                        getActivity(),
                        model,
                        (dialogAction, data) -> onDialogAction(dialogAction, data, position)
                );
                postActionMenu.showActions();
                break;
            case 2:
                if (!MyApplication.checkLogin()) return; //User not logged in

                // The state read before the request decides both the flag sent and the value set
                // on success. A liked post sends 0 and ends up not liked; an unliked one sends 1
                // and ends up liked.
                boolean isLike = model.isLike();
                disposable = ServiceFactory.create(PostApi.class).likePost(MyApplication.initDeviceId(), MyApplication.getUserInfo().getUserId(), model.getId(), isLike ? 0 : 1)
                        .compose(RxTransformers.networkTransformer())
                        .compose(RxTransformers.disableViewWhileLoading(view))
                        .subscribe(like -> {
                            model.setLike(!isLike);
                            model.setLikeCount(like.getLikeCount());
                            // Like and dislike are kept exclusive: a new like clears a dislike.
                            if (model.isLike() && model.isDislike()) model.setDislike(false);
                            adapter.notifyItemChanged(position + headerViewsSize);
                            Object tag = view.getTag();
                            // The bonus animation runs only when the tapped view's tag holds the
                            // bonus container, the response sequence is nonzero and the award is
                            // positive. Otherwise the row update above is all that happens.
                            if (tag == null || like.getSequence() == 0 || !(like.getAward() > 0)) {
                                return;
                            }
                            ViewGroup bonusRoot = (ViewGroup) tag;
                            // Posted, so it follows the rebind above, which hides the bonus view.
                            bonusRoot.post(() -> bonusRoot.setVisibility(View.VISIBLE));
                            ((TextView) bonusRoot.findViewById(R.id.bonus)).setText("+" + FormatUtils.trimZeros(like.getAward()));
                            Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.post_list_bonus);
                            bonusRoot.startAnimation(animation);
                        }, this::onError);
                break;
            case 3:
                if (!MyApplication.checkLogin()) return; //User not logged in

                // Dislike sends no on or off flag; the local state is flipped from the value read
                // before the request.
                boolean isDislike = model.isDislike();
                disposable = ServiceFactory.create(PostApi.class).dislikePost(MyApplication.initDeviceId(), MyApplication.getUserInfo().getUserId(), model.getId())
                        .compose(RxTransformers.networkTransformer())
                        .compose(RxTransformers.disableViewWhileLoading(view))
                        .subscribe(like -> {
                            model.setDislike(!isDislike);
                            model.setLikeCount(like.getLikeCount());
                            // Mirrors the like branch: a new dislike clears a like.
                            if (model.isLike() && model.isDislike()) model.setLike(false);
                            adapter.notifyItemChanged(position + headerViewsSize);
                        }, this::onError);
                break;
            case 4:
                // Sharing needs a BlurringActivity host; any other host, or none, ignores the
                // action. The blur shown here is hidden by the dismiss listener, which checks the
                // host again when the menu closes.
                if (getActivity() instanceof BlurringActivity) {
                    ((BlurringActivity) getActivity()).onBlurShown();

                    int type = TextUtils.isEmpty(model.getContentType()) ? 0 : Integer.valueOf(model.getContentType());

                    // Posts of content type 3 share their content text as the title; all others
                    // share their title.
                    String title = type == 3 ? model.getContent() : model.getTitle();
                    // Uses the first image URL, or an empty string when the list is null or empty.
                    String image = model.getImageUrl() == null || model.getImageUrl().size() <= 0 ? "" : model.getImageUrl().get(0);
                    ShareMenu share = new ShareMenu(model.getShareUrl(), title, image, model.getId(), 1);
                    share.show(getActivity()).setOnDismissListener(dialog -> {
                        if (getActivity() instanceof BlurringActivity) {
                            ((BlurringActivity) getActivity()).hideBlurring();
                        }
                    });
                }
                break;
            case 5:
                if (getActivity() == null) break;

                ((CommonPostAdapter) adapter).resetMediaViews();

                LinkBrowserActivity.start(this, model.getLinkUrl(), model);

                // Set after starting the link screen so its result can update this row in
                // onActivityResult.
                selectedPosition = position;
                break;
            case 6:
                if (!MyApplication.checkLogin()) return; //User not logged in
                Logger.info("follow:ACTION_ITEM_FOLLOW");
                // Only an author not yet followed triggers a request; for an author already
                // followed this action does nothing.
                if (!model.isFollow()) {
                    disposable = ServiceFactory.create(FollowApi.class).followUser(MyApplication.getUserInfo().getUserId(), model.getUserId())
                            .compose(RxTransformers.networkTransformer())
                            .subscribe(response -> onFollowSuccess(response, model),
                                    e -> e.printStackTrace()
                            );
                }
                break;
        }
        // Single registration point for whichever request a branch started.
        addDisposable(disposable);
    }

    @Override
    protected void requestSuccess(List data) {
        ((CommonPostAdapter) adapter).resetMediaViews();
        // A null list skips the cleanup and still reaches super.
        if (data != null) {
            for (Object postObj : data) {
                Post post = (Post) postObj;
                if (post.getContentType() != null) {
                    // A content type sent as 2 wrapped in quote marks becomes plain 2, so
                    // Integer.valueOf in onPostClick and the share branch can parse it.
                    post.setContentType(post.getContentType().replace("\"", ""));
                }
            }
        }
        super.requestSuccess(data);
    }

    @Override
    protected void config() {
        super.config();

        // Runs after super.config. Missing arguments leave profileUserId null, which turns off the
        // own-profile check in the user-info action.
        Bundle bundle = getArguments();
        if (bundle != null) {
            profileUserId = bundle.getString("user_id");
        }
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        swipeRecyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Both stay -1 when the layout manager is neither kind, and are still passed on.
                // The adapter gets the visible range after every scroll step.
                int first = -1;
                int last = -1;
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                if (manager instanceof GridLayoutManager) {
                    first = ((GridLayoutManager) manager).findFirstVisibleItemPosition();
                    last = ((GridLayoutManager) manager).findLastVisibleItemPosition();
                } else if (manager instanceof LinearLayoutManager) {
                    first = ((LinearLayoutManager) manager).findFirstVisibleItemPosition();
                    last = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
                }
                ((CommonPostAdapter) adapter).pauseIfOutOfRange(first, last);
            }
        });
    }

    @Override
    protected BaseRecyclerAdapter<Post> bindAdapter() {
        return new CommonPostAdapter(
                getActivity(),
                swipeRecyclerView, this);
    }

    /**
     * Does nothing while no adapter exists yet.
     */
    public void stopPlayers() {
        if (adapter != null) ((CommonPostAdapter) adapter).resetMediaViews();
    }

    /**
     * Calls the adapter's exitFullScreen, and does nothing while there is no adapter.
     */
    public void resumePlayers() {
        if (adapter != null) ((CommonPostAdapter) adapter).exitFullScreen();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only OK results with data for request code 1000 or 1001 are applied. Other OK results
        // return without reaching super; any other result goes to super.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case 1000:
                case 1001:
                    break;
                default:
                    return;
            }
            if (selectedPosition >= 0) {
                if (data.getBooleanExtra("delete", false)) {
                    // A "delete" extra drops the row, removing it by position with the header
                    // views counted.
                    adapter.remove(selectedPosition + headerViewsSize);
                    return;
                }
                Post post = (Post) data.getSerializableExtra("post");
                if (post == null) return;
                // The returned post's counters and its like, dislike, follow and collection flags
                // are copied onto the list's own model, then that row is redrawn. A missing post
                // extra leaves the list unchanged.
                Post model = (Post) adapter.getModel(selectedPosition);
                //modify model by post
                if (model != null) {
                    model.setCommentCount(post.getCommentCount());
                    model.setLike(post.isLike());
                    model.setDislike(post.isDislike());
                    model.setLikeCount(post.getLikeCount());
                    model.setFollow(post.isFollow());
                    model.setCollection(post.isCollection());
                    adapter.notifyItemChanged(selectedPosition + headerViewsSize);
                }
                // Cleared so a later result cannot be applied to this row again.
                selectedPosition = -1;
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onItemClick(View view, int position, Object item) {
        onPostClick(view, position, (Post) item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Read marks gathered in onPostClick are written out whenever the fragment pauses.
        PostReadCache.saveCache();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
