/*
 * Shows one post above its paged comment list, with a header view chosen by the post's content
 * type added as the list's single header. On page 1 the post-detail and liker requests run
 * together with the comment request. bindPostDetail fills the header, building it first when the
 * intent gave no type, and replays likes that arrived before the header existed. Taps on the
 * header go through onClick, which calls the API and keeps the shared post model, the header
 * widgets and the liker strip in step. A read-time ring ends by requesting an estimate, and the
 * largest award is shown as text or in a dialog.
 */
package com.obsarex.coinclub.module.home.post.detail;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.obsarex.baselib.network.RxTransformers;
import com.obsarex.baselib.network.ServiceFactory;
import com.obsarex.baselib.util.Logger;
import com.obsarex.baselib.util.ScreenUtil;
import com.obsarex.baselib.widget.swiperecycler.BaseRecyclerAdapter;
import com.obsarex.coinclub.MyApplication;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.api.CommentApi;
import com.obsarex.coinclub.api.PostApi;
import com.obsarex.coinclub.dialog.AwardsDialog;
import com.obsarex.coinclub.dialog.BonusDialog;
import com.obsarex.coinclub.dialog.PostActionMenu;
import com.obsarex.coinclub.dialog.ShareMenu;
import com.obsarex.coinclub.format.FormatUtils;
import com.obsarex.coinclub.image.ImageLoader;
import com.obsarex.coinclub.model.home.post.Estimate;
import com.obsarex.coinclub.model.home.post.Post;
import com.obsarex.coinclub.model.home.post.PostTopic;
import com.obsarex.coinclub.model.home.post.action.Collection;
import com.obsarex.coinclub.model.home.post.comment.Comment;
import com.obsarex.coinclub.model.home.post.comment.CommentData;
import com.obsarex.coinclub.model.home.post.detail.PostDetail;
import com.obsarex.coinclub.model.home.post.detail.PostDetailList;
import com.obsarex.coinclub.model.home.post.like.PostLike;
import com.obsarex.coinclub.module.home.post.CommonPostAdapter;
import com.obsarex.coinclub.module.home.post.comment.CommentActivity;
import com.obsarex.coinclub.module.home.post.comment.CommonCommentActivity;
import com.obsarex.coinclub.module.home.post.like.LikeActivity;
import com.obsarex.coinclub.module.home.user.UserInfoActivity;
import com.obsarex.coinclub.module.other.LinkBrowserActivity;
import com.obsarex.common.picture.ImagePagerActivity;
import com.obsarex.common.web.BrowserActivity;
import com.obsarex.ui.TopicChipHelper;
import com.obsarex.widget.CircleBarView;
import com.obsarex.widget.FlowLayout;
import com.obsarex.widget.MultiImageView;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayerView;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.AbstractYouTubePlayerListener;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 详情页面
 */

public class PostDetailActivityBack extends CommonCommentActivity {

    /**
     * Holds the subclass picked by createHeaderView. bindPostDetail casts it back to that subclass
     * by content type, so the two type switches must agree.
     */
    private HeaderViewHolder header;

    /**
     * Shared model that like, dislike, collect and comment events update in place, and that
     * onBackClick hands back to the caller. It stays null until the detail request succeeds, which
     * onClick checks.
     */
    private Post post;
    private PostDetail postDetail;
    /**
     * Content type from the intent, -1 when absent. bindPostDetail fills it from the post only
     * while it is negative, so the header is built there at most once.
     */
    private int postType;
    private String postId3;

    private PostLikeAdapter likeAdapter;
    /**
     * Likes reply parked when it arrives before likeAdapter exists; it is replayed and cleared
     * once the header is set up.
     */
    private PostLike pendingLikes;

    private ImageView rightIcon;

    /**
     * Read-time ring views looked up in onCreate; bindPostDetail starts the ring and showAwards
     * decides whether the layout is hidden.
     */
    private ViewGroup progressLayout;
    private CircleBarView circleProgress;
    private TextView bonusView;

    private Handler handler2 = new Handler();

    @Override
    protected void config() {
        super.config();
        showRightIcon = true;
        rightIconResId = R.drawable.post_collect_selector;
        // createHeaderView adds exactly one header view, so the first comment sits at position 1;
        // onActivityResult scrolls there after inserting returned comments.
        headerViewsSize = 1; // Set header view's size
        emptyResId = 0;
        errorResId = 0;
        autoRefresh = false;
    }

    @Override
    protected void onCommentSent(Comment comment) {
        // Counts up by one locally instead of refetching, then refreshes both the counter beside
        // the icon and the formatted comments heading.
        post.setCommentCount(post.getCommentCount() + 1);
        header.commentText.setText(String.valueOf(post.getCommentCount()));
        header.comments.setText(String.format(getString(R.string.comments_form),
                post.getCommentCount()));

    }

    @Override
    protected void onSendSucceeded(CommentData data) {
        super.onSendSucceeded(data);
        // Records an analytics event after the superclass handles the successful send.
        MobclickAgent.onEvent(this, "content_detail_commnet");
    }

    @Override
    protected BaseRecyclerAdapter<Comment> bindAdapter() {
        return new PostDetailAdapter(this, this);
    }

    @Override
    protected void onOtherAction(String action, View view, int position, Comment item) {
        // A reply opens the thread of its parent. A top-level comment has no parent id, so its own
        // id is used as the thread root.
        switch (action) {
            case "ACTION_MORE_COMMENTS":
                String parentId = item.getParentId() != null ? item.getParentId() : item.getId();
                CommentActivity.start(this, item.getResourceId(), parentId);
                break;
        }
    }

    @Override
    protected void requestForPage(int page) {
        // Page 1 also reloads the post detail and the first page of likers, so a refresh re-binds
        // the header. Every page loads comments, whose result goes to requestSuccess and whose
        // failure goes to onListError, not onError.
        if (page == 1) {
            addDisposable(ServiceFactory.create2(PostApi.class)
                    .getPostDetail(MyApplication.initDeviceId(), MyApplication.getUser().getUserId(),
                            postId3)
                    .compose(RxTransformers.networkTransformer())
                    .subscribe(this::bindPostDetail, this::onError));
            addDisposable(ServiceFactory.create2(PostApi.class)
                    .getPostLikes(postId3, 1)
                    .compose(RxTransformers.networkTransformer())
                    .subscribe(this::onLikesLoaded, this::onError));
        }

        addDisposable(ServiceFactory.create2(CommentApi.class)
                .getCommentList(MyApplication.initDeviceId(), MyApplication.getUser().getUserId(),
                        postId3, page)
                .compose(RxTransformers.networkTransformer())
                .subscribe(this::onCommentsLoaded, this::onListError));
    }

    @Override
    protected void onRightIconClick(View view) {
        // Returns early when checkLogin is false. The reply body is not read; onCollected flips
        // the icon from its own current state.
        if (!MyApplication.checkLogin()) {
            return;
        }
        addDisposable(ServiceFactory.create2(PostApi.class)
                .collectPost(MyApplication.initDeviceId(), MyApplication.getUser().getUserId(),
                        postId3)
                .compose(RxTransformers.networkTransformer())
                .compose(RxTransformers.disableViewWhileLoading(rightIcon))
                .subscribe(this::onCollected, this::onError));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // super.onClick always runs, but every case below reads post, so taps before the detail
        // has loaded do nothing more.
        if (post == null) {
            return;
        }
        // Only the like and dislike cases assign a subscription here; every other case leaves it
        // null when it reaches addDisposable.
        Disposable disposable = null;
        switch (v.getId()) {
            case R.id.head:
                UserInfoActivity.start(this, post.getUserId());
                break;
            case R.id.follow:
                if (!MyApplication.checkLogin()) {
                    return;
                }
                // The follow button opens the action menu for logged-in users, and its callbacks
                // go to handleAction with position 0.
                new PostActionMenu(this, post, (String action, Object data) -> handleAction
                        (action, data, 0)).showActions();
                break;
            case R.id.like_count:
            case R.id.arrow:
                LikeActivity.start(this, postId3);
                break;
            case R.id.like:
                if (!MyApplication.checkLogin()) {
                    return;
                }
                // The state is captured before the request. The call sends 0 to undo an existing
                // like and 1 to add one, and the success handler flips from this captured value.
                boolean like = post.isLike();
                disposable = ServiceFactory.create2(PostApi.class)
                        .likePost(MyApplication.initDeviceId(), MyApplication.getUser().getUserId(),
                                post.getId(), like ? 0 : 1)
                        .compose(RxTransformers.networkTransformer())
                        .compose(RxTransformers.disableViewWhileLoading(header.like))
                        .subscribe(like1 -> {
                            post.setLike(!like);
                            // The like count comes from the server reply, not from a local
                            // increment.
                            post.setLikeCount(like1.getLikeCount());
                            // Like and dislike are kept mutually exclusive locally: turning like
                            // on clears a dislike.
                            if (post.isLike() && post.isDislike()) {
                                post.setDislike(false);
                            }
                            header.likeText.setText(String.valueOf(post.getLikeCount()));
                            header.like.setSelected(post.isLike());
                            header.unlike.setSelected(post.isDislike());

                            // Keeps the current user's entry in the liker strip in step with the
                            // new state, adding or removing at most one entry.
                            if (!post.isLike() && likeAdapter.contains(MyApplication.getUser())) {
                                likeAdapter.remove(MyApplication.getUser());
                            } else if (post.isLike() && !likeAdapter.contains(
                                    MyApplication.getUser())) {
                                likeAdapter.append(MyApplication.getUser());
                            }
                            // Here the votes line shows the strip's item count, while
                            // onLikesLoaded shows the server's total.
                            header.likeCount.setText(String.format(getString(R.string.votes),
                                    likeAdapter.getItemCount()));

                            // The ranking award dialog appears only when the reply has a nonzero
                            // sequence and a positive award.
                            if (like1.getSequence() != 0 && like1.getAward() > 0.0d) {
                                // 显示点赞排名奖励弹窗
                                new AwardsDialog(this,
                                        getString(R.string.task_upvote),
                                        FormatUtils.trimZeros(like1.getAward()))
                                        .showAwardsDialog();
                            }
                            MobclickAgent.onEvent(this, "content_detail_upvote");
                        }, this::onError);
                break;
            case R.id.unlike:
                if (!MyApplication.checkLogin()) {
                    return;
                }
                // The dislike call sends no direction. The handler toggles from this captured
                // state, and a dislike that ends up set clears the like.
                boolean unlike = post.isDislike();
                disposable = ServiceFactory.create2(PostApi.class)
                        .dislikePost(MyApplication.initDeviceId(),
                                MyApplication.getUser().getUserId(), post.getId())
                        .compose(RxTransformers.networkTransformer())
                        .compose(RxTransformers.disableViewWhileLoading(header.unlike))
                        .subscribe(like1 -> {
                            post.setDislike(!unlike);
                            post.setLikeCount(like1.getLikeCount());
                            if (post.isLike() && post.isDislike()) {
                                post.setLike(false);
                            }
                            header.likeText.setText(String.valueOf(post.getLikeCount()));
                            header.like.setSelected(post.isLike());
                            header.unlike.setSelected(post.isDislike());


                            if (!post.isLike() && likeAdapter.contains(MyApplication.getUser())) {
                                likeAdapter.remove(MyApplication.getUser());
                            } else if (post.isLike() && !likeAdapter.contains(
                                    MyApplication.getUser())) {
                                likeAdapter.append(MyApplication.getUser());
                            }

                            header.likeCount.setText(String.format(getString(R.string.votes),
                                    likeAdapter.getItemCount()));

                            MobclickAgent.onEvent(this, "content_detail_downvote");
                        }, this::onError);
                break;
            case R.id.share:
            case R.id.share_tv:
                // Paired with onDialogDismissed in the menu's dismiss listener below.
                onDialogShown();
                // An empty content type counts as 0. Type 3 posts use their content as the share
                // title and the others use their title. The share image is the first image url, or
                // an empty string when there are none.
                int type = TextUtils.isEmpty(post.getContentType()) ? 0 :
                        Integer.valueOf(post.getContentType());
                String shareTitle = type == 3 ? post.getContent() : post.getTitle();
                String imgUrl =
                        (post.getImageUrl() != null && post.getImageUrl().size() > 0) ?
                                post.getImageUrl().get(0) :
                                "";
                new ShareMenu(post.getShareUrl(), shareTitle, imgUrl, postId3, 1)
                        .show(this).setOnDismissListener(dialog -> onDialogDismissed());
                MobclickAgent.onEvent(this, "content_detail_share");
                break;
            case R.id.link_iv:
            // These ids are wired to this listener only for type 2 headers, in createHeaderView.
            case R.id.link:
                LinkBrowserActivity.start(PostDetailActivityBack.this, post.getLinkUrl(), post);
                break;
        }
        addDisposable(disposable);
    }

    private void onCommentsLoaded(PostDetailList data) {
        requestSuccess(data.getComments());
    }

    /**
     * likeAdapter is created in setupHeader. When the header is not built yet because the type
     * arrives with the detail, the data waits in pendingLikes for bindPostDetail.
     */
    private void onLikesLoaded(PostLike data) {
        if (likeAdapter == null) {
            pendingLikes = data;
            return;
        }
        likeAdapter.refresh(data.getUser());
        header.likeCount.setText(String.format(getString(R.string.votes),
                data.getLikeCount()));
    }

    private void onCollected(Collection data) {
        // Flips from the icon's current selected state rather than from the reply, stores the
        // result in post, then mirrors it back to the icon.
        post.setCollection(!rightIcon.isSelected());
        rightIcon.setSelected(post.isCollection());
        MobclickAgent.onEvent(this, "content_detail_bookmark");
    }

    private void bindPostDetail(PostDetail data) {
        this.postDetail = data;
        this.post = data.getPost();
        this.userName = post.getUserName();

        // Runs only when the intent gave no type. The header can be built only now, and a likes
        // reply that arrived earlier is replayed right after.
        if (postType < 0) {
            postType = TextUtils.isEmpty(post.getContentType()) ? 0 :
                    Integer.valueOf(post.getContentType());
            setupHeader();
            if (pendingLikes != null) {
                onLikesLoaded(pendingLikes);
                pendingLikes = null;
            }
        }

        rightIcon.setSelected(post.isCollection());

        // The handpick badge shows only when the value is exactly 1.
        if (post.getHandpick() == 1) {
            header.handpick.setVisibility(View.VISIBLE);
        } else {
            header.handpick.setVisibility(View.GONE);
        }

        // Bind header content
        ImageLoader.loadAvatar(this, header.head, post.getHeadPic());
        header.name.setText(post.getUserName());
        header.time.setText(FormatUtils.formatRelativeTime(post.getCtime()));

        int type = TextUtils.isEmpty(post.getContentType()) ? 0 :
                Integer.valueOf(post.getContentType());

        // depend on post type, show different views
        String title = type == 3 ? post.getContent() : post.getTitle();
        if (!TextUtils.isEmpty(title)) {
            header.title.setText(title);
            header.title.setVisibility(View.VISIBLE);
        } else {
            header.title.setVisibility(View.GONE);
        }
        List<PostTopic> topicList = post.getTopicList();
        if (topicList != null && topicList.size() > 0) {
            header.topic.setVisibility(View.VISIBLE);
            TopicChipHelper.addPostTopicChips(this, header.topic, topicList);
        } else {
            header.topic.setVisibility(View.GONE);
        }
        header.ccText.setText(post.getCcu());
        header.commentText.setText(String.valueOf(post.getCommentCount()));
        header.likeText.setText(String.valueOf(post.getLikeCount()));
        header.shareCount.setText(String.valueOf(post.getShareCount()));
        header.like.setSelected(post.isLike());
        header.unlike.setSelected(post.isDislike());
        header.comments.setText(String.format(getString(R.string.comments_form),
                post.getCommentCount()));

        // A first image ending in .svg, in any letter case, is blanked in the post's own list. The
        // link and media branches skip an empty first entry, so they hide the picture or use the
        // default image instead.
        List<String> images = post.getImageUrl();
        if (images != null && images.size() > 0 && !TextUtils.isEmpty(images.get(0)) && images
                .get(0)
                .toLowerCase()
                .endsWith(".svg")) {
            images.set(0, "");
        }
        switch (type) {
            case 0:
                break;
            case 1: // 富文本
                // This cast holds only because createHeaderView made a TextViewHolder for type 1.
                TextViewHolder textHolder = (TextViewHolder) this.header;
                Logger.debug("htmlUrl = " + post.getHtml5Url());
                // Strips target="_blank" attributes and wraps the content in a page with a fixed
                // viewport. A script caps every img at 100% width with auto height. Taps on links
                // inside go through shouldOverrideUrlLoading in initWebView.
                String content = post.getContent().replace("target=\"_blank\"", "");
                textHolder.webView.loadDataWithBaseURL(null, "<html><body " +
                        "style='width:100%;padding:0px;margin:0px;display:block;'>" + "<head>" +
                        "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"/>" +
                        "<meta name=\"viewport\" content=\"width=device-width, " +
                        "initial-scale=1.0, " + "maximum-scale=1.0, user-scalable=0\"/>" + "<meta " +
                        "name=\"apple-mobile-web-app-capable\" content=\"yes\">" + "<meta name=\"apple-mobile-web-app-status-bar-style\" " +
                        "content=\"black\">" + "<link rel=\"stylesheet\" type=\"text/css\" />" + "<style type=\"text/css\"> </style></head>" +
                        content + "<script type=\"text/javascript\">" + "var objs = document" +
                        ".getElementsByTagName('img'); for(var i=0;i<objs.length; i++)  {   var img" + " = " + "objs[i];     img.style" + ".maxWidth = '100%';     img.style" +
                        ".height = 'auto';  }</script>" + "</body></html>", "text/html", "utf-8", null);
                break;
            case 2:
                LinkViewHolder linkHolder = (LinkViewHolder) this.header;
                List<String> links = post.getImageUrl();
                if (links != null && links.size() > 0 && !TextUtils.isEmpty(links.get(0))) {
                    ImageLoader.loadPicture(this, linkHolder.picture, links.get(0));
                    // The picture is 64% of the screen width: a 1080 px wide screen gives (int)
                    // 691.2 = 691.
                    linkHolder.picture.getLayoutParams().height = (int) (0.64f * ScreenUtil
                            .getScreenWidth());
                    linkHolder.picture.setVisibility(View.VISIBLE);
                    // The translucent link bar over a picture becomes transparent when there is no
                    // picture.
                    linkHolder.linkLayout.setBackgroundResource(R.color.color_common_translucent);
                } else {
                    linkHolder.picture.setVisibility(View.GONE);
                    linkHolder.linkLayout.setBackgroundResource(R.color.color_common_transparent);
                }
                linkHolder.link.setText(post.getLinkUrl());

                // Opens the image pager at index 0 with the full image list and the tapped view's
                // measured size.
                linkHolder.picture.setOnClickListener(v -> {
                    ImagePagerActivity.ImageSize size = new ImagePagerActivity.ImageSize(v
                            .getMeasuredWidth(), v.getMeasuredHeight());
                    ImagePagerActivity.start(this, post.getImageUrl(), 0, size);
                });
                break;
            case 3:
                ImageViewHolder imageHolder = (ImageViewHolder) this.header;
                imageHolder.multiImageView.setList(post.getImageUrl());
                // The pager opens at the tapped position within the same list passed to the grid.
                imageHolder.multiImageView.setOnItemClickListener((view, position) -> {
                    ImagePagerActivity.ImageSize size = new ImagePagerActivity.ImageSize(view
                            .getMeasuredWidth(), view.getMeasuredHeight());
                    ImagePagerActivity.start(this, post.getImageUrl(), position, size);
                });
                break;
            case 5:
                MediaViewHolder mediaHolder = (MediaViewHolder) this.header;
                List<String> mediaImages = post.getImageUrl();
                if (mediaImages != null && mediaImages.size() > 0 && !TextUtils.isEmpty(mediaImages.get(0))) {
                    ImageLoader.loadPicture(this, mediaHolder.picture, mediaImages.get(0));
                } else {
                    mediaHolder.picture.setImageResource(R.drawable.default_pic);
                }
                break;
        }

        // The ring starts only for logged-in users on posts with a positive read time. The
        // visibility check stops a refresh from restarting it. The duration argument is readTime *
        // 1000, so 30 gives 30000.
        if (MyApplication.isLoggedIn() && post.getReadTime() > 0 && progressLayout.getVisibility
                () != View.VISIBLE) {
            progressLayout.setVisibility(View.VISIBLE);
            circleProgress.setProgressNum(100, post.getReadTime() * 1000);
            circleProgress.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // When the ring finishes, the estimate is requested and the bonus text plays
                    // its animation. After that, the whole progress layout plays the fade-out
                    // animation.
                    loadEstimate();
                    bonusView.setVisibility(View.VISIBLE);
                    Animation anim = AnimationUtils.loadAnimation(PostDetailActivityBack.this, R
                            .anim
                            .post_detail_bonus);
                    bonusView.startAnimation(anim);
                    anim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            Animation anim = AnimationUtils.loadAnimation
                                    (PostDetailActivityBack.this, R.anim
                                            .post_detail_bonus_fade_out);
                            // Only an animation runs here. Visibility is left to showAwards, which
                            // sets GONE in the dialog and no-award cases.
                            progressLayout.startAnimation(anim);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    private void handleAction(String action, Object data, int position) {
        // Follow changes need no work here. Bookmark actions from the menu only set the icon.
        // Delete returns RESULT_OK with a delete flag and closes the screen.
        switch (action) {
            case "ACTION_FOLLOW":
            case "ACTION_UN_FOLLOW":
                break;
            case "ACTION_BOOKMARK":
                rightIcon.setSelected(true);
                break;
            case "ACTION_UN_BOOKMARK":
                rightIcon.setSelected(false);
                break;
            case "ACTION_DELETE":
                setResult(RESULT_OK, new Intent().putExtra("delete", true));
                finish();
                break;
        }
    }

    @SuppressLint("CheckResult")
    private void loadEstimate() {
        // Started only from the end of the read-time ring; the reply goes to showAwards.
        addDisposable(ServiceFactory.create2(PostApi.class)
                .estimatePost(MyApplication.getUser().getUserId(), postId3)
                .compose(RxTransformers.networkTransformer())
                .subscribe(this::showAwards, this::onError));
    }

    private void showAwards(Estimate award) {
        // Takes the largest of the view, rank-view, read-time and sign awards, floored at 0. For
        // example, view 0.5, rank 0, read-time 1.2 and sign 0 give 1.2. That is not the sign
        // award, so the text is set and the method returns with the layout still visible. If the
        // sign award is largest, say 2.0, or ties for largest, and the detail is loaded, the bonus
        // dialog shows and the layout is hidden. If everything is 0 or less, the layout is simply
        // hidden.
        double viewAward = 0.0d > award.getViewAward() ? 0.0d : award.getViewAward();
        viewAward = viewAward > award.getRankViewAward() ? viewAward : award.getRankViewAward();
        viewAward = viewAward > award.getReadTimeAward() ? viewAward : award.getReadTimeAward();
        viewAward = viewAward > award.getSignAward() ? viewAward : award.getSignAward();

        if (viewAward > 0.0d) {
            if (viewAward == award.getSignAward() && postDetail != null) {
                onDialogShown();
                new BonusDialog(this, FormatUtils.trimZeros(viewAward), postDetail
                        .getSignShareUrl(), postId3).showBonusDialog().setOnDismissListener
                        (dialog -> onDialogDismissed());
            } else {
                // The bonus text stays visible; the progress layout fades out by animation
                bonusView.setText(String.format(getString(R.string.awards_form),
                        FormatUtils.trimZeros(viewAward)));
                return;
            }

        }
        progressLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // post_id keys every request, so it must be read before refresh is called below.
        postId3 = getIntent().getStringExtra("post_id");
        postType = getIntent().getIntExtra("post_type", -1);
        rightIcon = findViewById(R.id.right_icon);

        // Only a positive intent type builds the header here; a missing type (-1) leaves it to
        // bindPostDetail.
        if (postType > 0) {
            setupHeader();
        }
        swipeRecyclerView.refresh();

        // 用户阅读时间展示进度条
        progressLayout = findViewById(R.id.progressLayout);
        circleProgress = findViewById(R.id.progress);
        bonusView = findViewById(R.id.bonus);
    }

    private void setupHeader() {
        // createHeaderView must run first, because initLikeList and initWebView read views from
        // header. initWebView also casts header to TextViewHolder, which only type 1 creates.
        createHeaderView();
        initLikeList();
        if (postType == 1) {
            initWebView();
        }
    }

    private void createHeaderView() {
        View headerView = null;
        switch (postType) {
            // Types 0 and 1 share the text layout; only type 1 gets the holder that binds the
            // WebView for later setup.
            case 0:
                headerView = LayoutInflater.from(PostDetailActivityBack.this).inflate(R.layout
                        .post_detail_header_text, null);
                header = new HeaderViewHolder(headerView);
                break;
            case 1:
                headerView = LayoutInflater.from(PostDetailActivityBack.this).inflate(R.layout
                        .post_detail_header_text, null);
                header = new TextViewHolder(headerView);
                break;
            case 2: // Link
                headerView = LayoutInflater.from(PostDetailActivityBack.this).inflate(R.layout
                        .post_detail_header_link, null);
                header = new LinkViewHolder(headerView);

                LinkViewHolder linkHolder = (LinkViewHolder) header;
                // Routes the link icon and text to onClick's link cases, which open
                // LinkBrowserActivity with the post.
                linkHolder.linkIcon.setOnClickListener(this);
                linkHolder.link.setOnClickListener(this);
                break;
            case 3:
                headerView = LayoutInflater.from(PostDetailActivityBack.this).inflate(R.layout
                        .post_detail_header_image, null);
                header = new ImageViewHolder(headerView);
                break;
            case 5:
                headerView = LayoutInflater.from(PostDetailActivityBack.this).inflate(R.layout
                        .post_detail_header_media, null);
                header = new MediaViewHolder(headerView);

                MediaViewHolder mediaHolder = (MediaViewHolder) this.header;
                // Sizes the preview at 16:9 with integer division: a 1080 px wide screen gives
                // 1080*9/16 = 607.
                mediaHolder.picture.getLayoutParams().height = ScreenUtil.getScreenWidth() * 9 / 16;
                mediaHolder.pictureLayout.setVisibility(View.VISIBLE);
                mediaHolder.play.setVisibility(View.VISIBLE);
                mediaHolder.progress.setVisibility(View.GONE);
                mediaHolder.play.setOnClickListener(v -> {
                    if (post == null) {
                        return;
                    }
                    String url = post.getLinkUrl();
                    // Takes the text after the first '=' up to the next '&' as the video id, so
                    // "watch?v=abc&t=5" gives "abc". With no '=', or nothing after it, the tap
                    // does nothing.
                    int index = -1;
                    if (!TextUtils.isEmpty(url)) {
                        index = url.indexOf("=");
                    }
                    if (index >= 0 && url.length() > index + 1) {
                        // Pauses the player already held in activePlayer before starting this one.
                        if (activePlayer != null) {
                            activePlayer.pause();
                        }
                        String videoId = url.substring(index + 1);
                        int end = videoId.indexOf('&');
                        if (end >= 0) {
                            videoId = videoId.substring(0, end);
                        }
                        // The play button is hidden and the spinner shown until the player's state
                        // listener restores them.
                        mediaHolder.playVideo(videoId, 0);
                        mediaHolder.play.setVisibility(View.GONE);
                        mediaHolder.progress.setVisibility(View.VISIBLE);
                        MobclickAgent.onEvent(this, "content_media_play");
                    }

                });
                break;
        }

        // Post information
        header.head.setOnClickListener(this);
        // Every header variant wires these shared controls to onClick; the like counter and arrow
        // both open the liker list.
        header.follow.setOnClickListener(this);
        header.like.setOnClickListener(this);
        header.unlike.setOnClickListener(this);
        header.share.setOnClickListener(this);
        header.shareText.setOnClickListener(this);
        header.likeCount.setOnClickListener(this);
        header.arrow.setOnClickListener(this);

        // headerView stays null only when postType matches none of the cases above.
        if (headerView != null) {
            swipeRecyclerView.addHeaderView(headerView);
        }
    }

    private void initLikeList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // The liker strip scrolls horizontally, and tapping an avatar opens that user's profile.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        header.likeRecyclerView.setLayoutManager(linearLayoutManager);
        likeAdapter = new PostLikeAdapter(this);
        header.likeRecyclerView.setAdapter(likeAdapter);
        likeAdapter.setOnItemClickListener((v, position, item) -> {
            UserInfoActivity.start(this, item.getUserId());
        });
    }

    @SuppressLint({"SetJavaScriptEnabled", "ClickableViewAccessibility"})
    private void initWebView() {
        TextViewHolder textHolder = (TextViewHolder) this.header;
        WebSettings settings = textHolder.webView.getSettings();
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // JavaScript is needed by the image-sizing script injected in bindPostDetail. Mixed
        // content is allowed only from API 21, where the setting exists.
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setSupportMultipleWindows(true);
        settings.setBlockNetworkImage(false);
        settings.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        WebViewClient client = new WebViewClient() {

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // Re-measures only when the content height grows past the value kept in the view's
                // tag, which is 0 at first. The header can grow to fit late content without
                // re-measuring on every callback.
                int newHeight = webView.getContentHeight();
                Object object = webView.getTag();
                int height = object != null ? (int) object : 0;
                if (newHeight > height) {
                    webView.setTag(newHeight);
                    webView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec
                            .UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec
                            .UNSPECIFIED));
                }
                webView.setFocusable(true);
                webView.requestFocus();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation opens in BrowserActivity; returning true stops the WebView
                // itself from loading the url.
                BrowserActivity.start(PostDetailActivityBack.this, url, "");
                return true;
            }

        };
        textHolder.webView.setWebViewClient(client);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any RESULT_OK with data is handled here and not passed on, even for other request codes;
        // only other results reach the superclass.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 1000) {
                // 评论页面更新
                List<Comment> commentList = (List<Comment>) data.getSerializableExtra("comments");
                if (commentList != null && commentList.size() > 0) {
                    // Returned comments are added to the count and inserted at the top of the
                    // list. 50 ms later the list scrolls to position headerViewsSize, the first
                    // row under the header.
                    post.setCommentCount(post.getCommentCount() + commentList.size());
                    header.commentText.setText(String.valueOf(post.getCommentCount()));
                    header.comments.setText(String.format(getString(R.string.comments_form),
                            post.getCommentCount()));
                    adapter.addAllFirst(commentList);
                    handler2.postDelayed(() -> {
                        swipeRecyclerView.getRecyclerView().smoothScrollToPosition(headerViewsSize);
                    }, 50);
                }
            } else if (requestCode == 1001) {
                // 帖子详情更新
                Post post = (Post) data.getSerializableExtra("post");
                // Needs both objects. Only the like state and count are copied, and the header
                // reads the same values from the returned object.
                if (post != null && this.post != null) {
                    this.post.setLike(post.isLike());
                    this.post.setDislike(post.isDislike());
                    this.post.setLikeCount(post.getLikeCount());
                    header.likeText.setText(String.valueOf(post.getLikeCount()));
                    header.like.setSelected(post.isLike());
                    header.unlike.setSelected(post.isDislike());
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onBackClick(View v) {
        // Returns the post, with any local changes, to the caller under "post"; it is null if the
        // detail never loaded.
        setResult(RESULT_OK, new Intent().putExtra("post", post));
        super.onBackClick(v);
    }

    /**
     * Header for rich-text posts (type 1); its WebView is set up in initWebView and filled in
     * bindPostDetail.
     */
    static class TextViewHolder extends HeaderViewHolder {

        @BindView(R.id.webView)
        WebView webView;

        private TextViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Header for link posts (type 2): an optional preview picture over a link bar whose icon and
     * text open the link.
     */
    static class LinkViewHolder extends HeaderViewHolder {

        @BindView(R.id.picture)
        ImageView picture;
        @BindView(R.id.linkLayout)
        ViewGroup linkLayout;
        @BindView(R.id.link_iv)
        public ImageView linkIcon;
        @BindView(R.id.link)
        public TextView link;

        private LinkViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Not static, since its player listener calls the enclosing activity's onPlayerViewShown.
     */
    class MediaViewHolder extends HeaderViewHolder {

        @BindView(R.id.pictureLayout)
        ViewGroup pictureLayout;
        @BindView(R.id.picture)
        ImageView picture;
        @BindView(R.id.play)
        ImageView play;
        @BindView(R.id.progress)
        ProgressBar progress;

        @BindView(R.id.youtube_player_view)
        YouTubePlayerView youTubePlayerView;
        private String videoId;
        private YouTubePlayer player;

        private MediaViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * videoId is kept in a field that onReady reads. Once the player is ready, the preview
         * container is hidden. ENDED or PAUSED brings back the preview, the play button and a
         * hidden spinner, so the play listener in createHeaderView can start again.
         */
        private void playVideo(String videoId, int startPosition) {
            this.videoId = videoId;
            youTubePlayerView.initialize(youTubePlayer ->
                    youTubePlayer.addListener(new AbstractYouTubePlayerListener() {
                        @Override
                        public void onReady() {
                            bindPlayer(youTubePlayerView, youTubePlayer, startPosition);
                            player = youTubePlayer;
                            player.loadVideo(MediaViewHolder.this.videoId, 0f);
                            pictureLayout.setVisibility(View.GONE);

                            PostDetailActivityBack.this.onPlayerViewShown(youTubePlayerView);
                        }

                        @Override
                        public void onStateChange(@NonNull PlayerConstants.PlayerState state) {
                            super.onStateChange(state);
                            if (state == PlayerConstants.PlayerState.ENDED || state ==
                                    PlayerConstants.PlayerState.PAUSED) {
                                pictureLayout.setVisibility(View.VISIBLE);
                                play.setVisibility(View.VISIBLE);
                                progress.setVisibility(View.GONE);
                            }
                        }
                    }), true);
        }
    }

    /**
     * Header for image posts (type 3), showing all image urls in a grid.
     */
    static class ImageViewHolder extends HeaderViewHolder {

        @BindView(R.id.multiImageView)
        MultiImageView multiImageView;

        private ImageViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Adds to the common post holder the views only the detail header has: title, topic chips,
     * liker strip with its counter and arrow, and the comments heading.
     */
    static class HeaderViewHolder extends CommonPostAdapter.ViewHolder {

        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.flowLayout)
        public FlowLayout topic;

        @BindView(R.id.hRecyclerView)
        RecyclerView likeRecyclerView;
        @BindView(R.id.like_count)
        TextView likeCount;
        @BindView(R.id.arrow)
        ImageView arrow;

        @BindView(R.id.comments)
        TextView comments;

        private HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }
}
