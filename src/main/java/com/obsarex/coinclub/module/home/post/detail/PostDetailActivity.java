/*
 * Shows the detail screen for one post: a header whose layout depends on the post's content type,
 * counters and action buttons, a liker strip, and comment handling from PostDetailPagerActivity.
 * config reads the post id and an optional type. onCreate builds the header at once when the type
 * is known, and request then loads the detail and afterwards the first page of likers. When the
 * type is unknown (-1), showPostDetail derives it from the loaded post and builds the header
 * before filling it, so showLikes, which needs the header and the like adapter, must run after it.
 * Clicks from the header, toolbar and bottom bar all go to onClick, which calls the post APIs and
 * updates the shared post model and the views on success.
 */
package com.obsarex.coinclub.module.home.post.detail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.obsarex.ui.TopicChipHelper;
import com.obsarex.baselib.network.RxTransformers;
import com.obsarex.baselib.network.ServiceFactory;
import com.obsarex.baselib.util.Logger;
import com.obsarex.baselib.util.ToastUtil;
import com.obsarex.baselib.util.ScreenUtil;
import com.obsarex.coinclub.MyApplication;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.api.FollowApi;
import com.obsarex.coinclub.api.PostApi;
import com.obsarex.coinclub.helper.DeepLinkRouter;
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
import com.obsarex.coinclub.model.home.post.like.PostLike;
import com.obsarex.coinclub.module.home.post.CommonPostAdapter;
import com.obsarex.coinclub.module.home.post.comment.CommentActivity;
import com.obsarex.coinclub.module.home.post.like.LikeActivity;
import com.obsarex.coinclub.module.home.user.UserInfoActivity;
import com.obsarex.coinclub.module.other.LinkBrowserActivity;
import com.obsarex.common.picture.ImagePagerActivity;
import com.obsarex.common.web.BrowserActivity;
import com.obsarex.widget.CircleBarView;
import com.obsarex.widget.FlowLayout;
import com.obsarex.widget.MultiImageView;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayerView;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.AbstractYouTubePlayerListener;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

public class PostDetailActivity extends PostDetailPagerActivity {

    /**
     * Created by initViewPager with the subclass that matches postType. The casts in
     * showPostDetail and setupWebView rely on this match. The field is null until initFragments
     * runs.
     */
    private HeaderViewHolder headerHolder;
    @BindView(R.id.collapsingToolbar)
    CollapsingToolbarLayout collapsingToolbar;

    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.comments)
    TextView comments;
    @BindView(R.id.headerContainer)
    FrameLayout headerContainer;

    /**
     * Read from the "post_id" extra in config and used for the detail, likers, estimate and
     * collect requests, and for the share and bonus screens.
     */
    private String postId2;
    /**
     * postDetail and post stay null until the first detail response reaches showPostDetail.
     * onClick returns early while post is null.
     */
    private PostDetail postDetail;
    private Post post;
    /**
     * -1 until known. The value comes from the "post_type" extra or, failing that, from the post's
     * content type string, where an empty string gives 0.
     */
    private int postType;

    /**
     * Created by initListeners and filled by showLikes. The like and unlike handlers edit it in
     * place so the current user appears or disappears.
     */
    private PostLikeAdapter likeAdapter;

    @BindView(R.id.fg_share)
    FrameLayout fg_share;
    @BindView(R.id.fg_like)
    FrameLayout fg_like;
    @BindView(R.id.fg_comment)
    FrameLayout fg_comment;
    @BindView(R.id.comment_tv)
    TextView comment_tv;
    @BindView(R.id.share_count)
    TextView share_count;
    @BindView(R.id.like_tv)
    TextView like_tv;
    @BindView(R.id.img_click_like)
    ImageView img_click_like;
    @BindView(R.id.facebook)
    ImageView facebook;
    @BindView(R.id.img_follow)
    ImageView img_follow;

    /**
     * The toolbar right icon (R.id.right_icon), used as the bookmark toggle. Its selected state
     * mirrors the post's collection flag.
     */
    private ImageView collectIcon;
    /**
     * These three read-time reward views are looked up in onCreate and used only after a detail
     * has loaded.
     */
    private ViewGroup progressLayout;
    private TextView bonusView;
    private CircleBarView progressView;

    /**
     * Starts the screen with only an id, so the header type is derived after loading. A context
     * that is not an Activity has no task to join, which is why FLAG_ACTIVITY_NEW_TASK is set.
     */
    public static void startPostDetail(Context context, String postId) {
        Intent intent = new Intent(context, PostDetailActivity.class).putExtra("post_id", postId);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startPostDetail(
            Fragment fragment, String postId, int postType) {
        // Request code 1000 with a known type lets the header be built before the network answers.
        // The result carries either "delete" (from handleAction) or the updated "post" (from
        // onBackClick).
        fragment.startActivityForResult(new Intent(fragment.getActivity(), PostDetailActivity.class)
                .putExtra("post_id", postId)
                .putExtra("post_type", postType), 1000);
    }

    /**
     * Reacts to choices made in PostActionMenu. Delete returns RESULT_OK with "delete" set to true
     * and closes the screen. Bookmark and un-bookmark only switch the toolbar icon, follow and
     * unfollow need no work here, and any other action is ignored.
     */
    private void handleAction(String action, Object data, int position) {
        switch (action) {
            case "ACTION_DELETE":
                setResult(RESULT_OK, new Intent().putExtra("delete", true));
                finish();
                break;
            case "ACTION_FOLLOW":
            case "ACTION_UN_FOLLOW":
                break;
            case "ACTION_BOOKMARK":
                collectIcon.setSelected(true);
                break;
            case "ACTION_UN_BOOKMARK":
                collectIcon.setSelected(false);
                break;
        }
    }

    /**
     * The order matters. initViewPager creates headerHolder, and initListeners and setupWebView
     * then use it. setupWebView casts the header to TextViewHolder, so it runs only for type 1.
     */
    private void initFragments() {
        initViewPager();
        initListeners();
        if (postType == 1) {
            setupWebView();
        }
        // Stores the latest offset so toggleAppBar can tell whether the bar is fully collapsed.
        appbar.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            appBarOffset = verticalOffset; //将垂直偏移量赋值给变量
        });
    }

    /**
     * 0 when the app bar is fully expanded, and negative by the scrolled distance as it collapses.
     */
    private int appBarOffset;

    /**
     * Takes the largest of zero and the four estimate awards: view, rank view, read time and sign.
     * Example: view 0.5, rank view 0, read time 2 and sign 1 give 2. That value is not the sign
     * award, so it goes into bonusView and the early return leaves progressLayout to the fade-out
     * that showPostDetail starts. If every award is zero or less, progressLayout is hidden at
     * once.
     */
    private void showAwards(Estimate estimate) {
        double awards = 0;
        if (awards > estimate.getViewAward()) {
            awards = 0;
        } else {
            awards = estimate.getViewAward();
        }
        if (awards > estimate.getRankViewAward()) {
            awards = awards;
        } else {
            awards = estimate.getRankViewAward();
        }
        if (awards > estimate.getReadTimeAward()) {
            awards = awards;
        } else {
            awards = estimate.getReadTimeAward();
        }
        if (awards > estimate.getSignAward()) {
            awards = awards;
        } else {
            awards = estimate.getSignAward();
        }
        if (awards > 0) {
            // When the largest award is the sign award and the detail is loaded, a bonus dialog
            // with the sign share link is shown over a blur. The method then falls through and
            // hides progressLayout.
            if (awards == estimate.getSignAward() && postDetail != null) {
                onBlurShown();
                new BonusDialog(PostDetailActivity.this, FormatUtils.trimZeros(awards),
                        postDetail.getSignShareUrl(), postId2)
                        .showBonusDialog()
                        .setOnDismissListener(dialog -> hideBlurring());
            } else {
                bonusView.setText(String.format(getString(R.string.awards_form), FormatUtils.trimZeros(awards)));
                return;
            }
        }
        progressLayout.setVisibility(View.GONE);
    }

    /*特殊的收藏事件*/
    private void onCollectionChanged(Collection collection) {
        // The response is not read. The flag is flipped from the icon's current selected state, so
        // each successful collect call toggles the bookmark on or off.
        post.setCollection(!collectIcon.isSelected());
        collectIcon.setSelected(post.isCollection());

        MobclickAgent.onEvent(this, "content_detail_bookmark");
    }

    /*渲染文章内容*/
    private void showPostDetail(PostDetail postDetail) {
        // Fills the header and the bottom bar from a loaded detail. It runs inside request's
        // stream before the likers are fetched, and when the screen was opened by id alone it
        // builds the header first.
        this.postDetail = postDetail;
        post = postDetail.getPost();
        Logger.info("postDetail:" + postDetail.getPost().isFollow());
        this.userName = post.getUserName();
        // Opened by id alone, so the type is derived from the post: "" gives 0 and "3" gives 3,
        // and then the header is built. A non-numeric string throws NumberFormatException here.
        if (postType < 0) {
            postType = TextUtils.isEmpty(post.getContentType()) ? 0 : Integer.valueOf(post.getContentType());
            initFragments();
        }
        collectIcon.setSelected(post.isCollection());
        if (post.getHandpick() == 1) {
            headerHolder.handpick.setVisibility(View.VISIBLE);
        } else {
            headerHolder.handpick.setVisibility(View.GONE);
        }
        //头像，名称，时间显示
        ImageLoader.loadAvatar(this, headerHolder.head, post.getHeadPic());
        headerHolder.name.setText(post.getUserName());
        headerHolder.time.setText(FormatUtils.formatRelativeTime(post.getCtime()));
        // The follow icon stays hidden. Follow state shows only through the rl_tv_follow text
        // button, styled by the post's follow flag.
        headerHolder.follow.setVisibility(View.GONE);
        headerHolder.tv_follow.setTextColor(getResources().getColor(R.color.color_common_white));
        if (post.isFollow()) {
            headerHolder.rl_tv_follow.setBackgroundResource(R.drawable.btn_detail_follow_item);
            headerHolder.tv_follow.setText("  Following  ");
        } else {
            headerHolder.rl_tv_follow.setBackgroundResource(R.drawable.btn_unfollow_item);
            headerHolder.tv_follow.setText("Follow");
        }

        // 标题是否显示
        String title = "";
        // The type is parsed again from the post, separately from postType. The header casts in
        // the switch below assume the two agree. Image posts (3) use their content as the title.
        int type = TextUtils.isEmpty(post.getContentType()) ? 0 : Integer.valueOf(post.getContentType());
        if (type == 3) {
            title = post.getContent();
        } else {
            title = post.getTitle();
        }
        if (!TextUtils.isEmpty(title)) {
            headerHolder.title.setText(title);
            headerHolder.title.setVisibility(View.VISIBLE);
        } else {
            headerHolder.title.setVisibility(View.GONE);
        }
        List<PostTopic> topics = post.getTopicList();
        // Topic chips appear only for a non-empty topic list. Otherwise the flow layout is hidden.
        if (topics != null && topics.size() > 0) {
            headerHolder.topic.setVisibility(View.VISIBLE);
            TopicChipHelper.addPostTopicChips(this, headerHolder.topic, topics);
        } else {
            headerHolder.topic.setVisibility(View.GONE);
        }
        headerHolder.ccText.setText(post.getCcu());
        String commentsCount = FormatUtils.formatCompactOneDecimal(FormatUtils.toDouble(post.getCommentCount()));
        String shareCount = FormatUtils.formatCompactOneDecimal(FormatUtils.toDouble(post.getShareCount()));
        String likeCount = FormatUtils.formatCompactOneDecimal(FormatUtils.toDouble(post.getLikeCount()));
        Logger.info("comment : " + post.getCommentCount() + " : share : " + post.getShareCount() + ": like :" + post.getLikeCount());
        // Counts of 10000 or more are shown as "9.9k+" instead of the compact form. For example,
        // 12345 comments show "9.9k+", while 9999 goes through formatCompactOneDecimal.
        if (post.getCommentCount() >= 10000) {
            commentsCount = "9.9k+";
        }
        if (post.getShareCount() >= 10000) {
            shareCount = "9.9k+";
        }
        if (post.getLikeCount() >= 10000) {
            likeCount = "9.9k+";
        }
        // A counter becomes visible only when its text is non-empty. This method never hides it,
        // so a view shown earlier stays shown.
        if (!TextUtils.isEmpty(commentsCount)) {
            comment_tv.setText(commentsCount);
            comment_tv.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(shareCount)) {
            share_count.setText(shareCount);
            share_count.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(likeCount)) {
            like_tv.setText(likeCount);
            like_tv.setVisibility(View.VISIBLE);
        }

        // 头像，名称，时间显示结束
        headerHolder.like.setSelected(post.isLike());
        headerHolder.unlike.setSelected(post.isDislike());
        comments.setText(String.format(getString(R.string.comments_form),
                post.getCommentCount()));
        // Blanks a first image URL ending in ".svg" (any case) in the list from getImageUrl. Where
        // the same list is read again below, the empty-string checks then treat the post as having
        // no picture.
        List<String> images = post.getImageUrl();
        if (images != null && images.size() > 0 && !TextUtils.isEmpty(images.get(0))
                && images.get(0).toLowerCase().endsWith(".svg")) {
            images.set(0, "");
        }
        switch (type) {
            case 1:
                // Type 1: the HTML content is shown in the WebView that setupWebView already
                // configured.
                final TextViewHolder textViewHolder = (TextViewHolder) headerHolder;

                Logger.debug("htmlUrl = " + post.getHtml5Url());
                // strip target="_blank" from the links in the content
                String content = post.getContent().replace("target=\"_blank\"", "");
                // Wraps the content in a fixed page with a device-width viewport. A trailing
                // script limits every img to 100% width with automatic height. The base URL is
                // null.
                textViewHolder.webView.loadDataWithBaseURL(null,
                        "<html><body style='width:100%;padding:0px;margin:0px;display:block;'><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"/><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=0\"/><meta name=\"apple-mobile-web-app-capable\" content=\"yes\"><meta name=\"apple-mobile-web-app-status-bar-style\" content=\"black\"><link rel=\"stylesheet\" type=\"text/css\" /><style type=\"text/css\"> </style></head>" +
                                content + "<script type=\"text/javascript\">var objs = document.getElementsByTagName('img'); for(var i=0;i<objs.length; i++)  {   var img = objs[i];     img.style.maxWidth = '100%';     img.style.height = 'auto';  }</script></body></html>",
                        "text/html", "utf-8", null);
                break;
            case 2:
                final LinkViewHolder linkViewHolder = (LinkViewHolder) headerHolder;
                List<String> imageUrl = post.getImageUrl();
                // With a first image, the picture's height is 55% of the screen width (1080 px
                // wide gives 594 px) over a translucent link bar. Otherwise the picture is hidden
                // and the bar is transparent.
                if (imageUrl != null && imageUrl.size() > 0 && !TextUtils.isEmpty(imageUrl.get(0))) {
                    ImageLoader.loadPicture(this, linkViewHolder.picture, imageUrl.get(0));
                    linkViewHolder.picture.getLayoutParams().height = (int) (ScreenUtil.getScreenWidth() * 0.55f);
                    linkViewHolder.picture.setVisibility(View.VISIBLE);
                    linkViewHolder.linkLayout.setBackgroundResource(R.color.color_common_translucent);
                } else {
                    linkViewHolder.picture.setVisibility(View.GONE);
                    linkViewHolder.linkLayout.setBackgroundResource(R.color.color_common_transparent);
                }

                linkViewHolder.link.setText(post.getLinkUrl());
                // Tapping the preview opens the image pager at index 0, sized from the view's
                // measured width and height.
                linkViewHolder.picture.setOnClickListener(v -> {
                    ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(v.getMeasuredWidth(),
                            v.getMeasuredHeight());
                    ImagePagerActivity.start(PostDetailActivity.this, post.getImageUrl(),
                            0, imageSize);
                });
                break;
            case 3:
                ImageViewHolder imageViewHolder = (ImageViewHolder) headerHolder;
                imageViewHolder.multiImageView.setList(post.getImageUrl());
                // Tapping a grid item opens the pager at that item's position.
                imageViewHolder.multiImageView.setOnItemClickListener((v, position) -> {
                    ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(v.getMeasuredWidth(),
                            v.getMeasuredHeight());
                    ImagePagerActivity.start(PostDetailActivity.this, post.getImageUrl(),
                            position, imageSize);
                });
                break;
            case 5:
                // Type 5 sets only the cover picture, with default_pic when there is no first
                // image. Playback starts from the play listener set in initViewPager.
                MediaViewHolder mediaViewHolder = (MediaViewHolder) headerHolder;
                List<String> imageUrls = post.getImageUrl();
                if (imageUrls != null && imageUrls.size() > 0 && !TextUtils.isEmpty(imageUrls.get(0))) {
                    ImageLoader.loadPicture(PostDetailActivity.this, mediaViewHolder.picture, imageUrls.get(0));
                } else {
                    mediaViewHolder.picture.setImageResource(R.drawable.default_pic);
                }

                break;
        }

        // Starts the read-time ring once. It needs a logged-in user and a positive read time, and
        // progressLayout must not already be visible, so a repeated detail load does not restart
        // it. The read time is multiplied by 1000, so 30 becomes 30000.
        if (MyApplication.isLoggedIn() && post.getReadTime() > 0 && progressLayout.getVisibility() != View.VISIBLE) {
            progressLayout.setVisibility(View.VISIBLE);
            progressView.setProgressNum(100, post.getReadTime() * 1000);
            progressView.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // When the ring completes, the estimate is requested and bonusView animates
                    // in. showAwards fills the text, or hides the layout, when the estimate
                    // arrives.
                    loadEstimate();
                    bonusView.setVisibility(View.VISIBLE);
                    Animation showAni = AnimationUtils.loadAnimation(PostDetailActivity.this, R.anim.post_detail_bonus);
                    bonusView.startAnimation(showAni);
                    showAni.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // After the bonus animation ends, the whole progress layout fades out.
                            Animation dismissAni = AnimationUtils.loadAnimation(PostDetailActivity.this,
                                    R.anim.post_detail_bonus_fade_out);
                            progressLayout.startAnimation(dismissAni);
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

    /*like 的作者头像*/
    private void showLikes(PostLike postLike) {
        // Replaces the liker list with the response's users and shows the total as a votes label.
        // It needs headerHolder and likeAdapter, which exist only after initFragments.
        likeAdapter.refresh(postLike.getUser());
        headerHolder.likeCount.setText(String.format(getString(R.string.votes_form),
                FormatUtils.formatCompactOneDecimal(postLike.getLikeCount())));
    }


    /**
     * 文章内容布局
     */
    private void initViewPager() {
        // Inflates the header layout for postType and creates the matching holder. Any value other
        // than 2, 3 and 5, including 0 and 4, falls through default to the text header. The layout
        // is inflated without a parent, so the layout params are given when it is added to
        // headerContainer below.
        View headerView = null;
        switch (postType) {
            default:
            case 1:
                headerView = LayoutInflater.from(PostDetailActivity.this).inflate(R.layout.post_detail_header_text, null);
                headerHolder = new TextViewHolder(headerView);
                break;
            case 2:
                headerView = LayoutInflater.from(PostDetailActivity.this).inflate(R.layout.post_detail_header_link, null);
                headerHolder = new LinkViewHolder(headerView);
                LinkViewHolder linkViewHolder = (LinkViewHolder) this.headerHolder;
                // Both the link icon and the link text go to onClick's link case.
                linkViewHolder.linkIcon.setOnClickListener(this);
                linkViewHolder.link.setOnClickListener(this);
                break;
            case 3:
                headerView = LayoutInflater.from(PostDetailActivity.this).inflate(R.layout.post_detail_header_image, null);
                headerHolder = new ImageViewHolder(headerView);
                break;
            case 5:
                headerView = LayoutInflater.from(PostDetailActivity.this).inflate(R.layout.post_detail_header_media, null);
                headerHolder = new MediaViewHolder(headerView);
                MediaViewHolder mediaViewHolder = (MediaViewHolder) this.headerHolder;

                // Sizes the cover as a 16:9 frame. With integer division, a screen width of 1080
                // gives a height of 607.
                mediaViewHolder.picture.getLayoutParams().height = ScreenUtil.getScreenWidth() * 9 / 16;
                // The header starts with the cover and the play button showing and the spinner
                // hidden. onStateChange returns to this state on pause or end.
                mediaViewHolder.pictureLayout.setVisibility(View.VISIBLE);
                mediaViewHolder.play.setVisibility(View.VISIBLE);
                mediaViewHolder.progress.setVisibility(View.GONE);

                // Does nothing until the detail has loaded. The video id is the text after the
                // first '=' in the link, cut at the next '&': "...?v=abc&t=5" gives "abc". A link
                // with no '=', or one that ends in '=', is ignored.
                mediaViewHolder.play.setOnClickListener(v -> {
                    if (post == null) return;

                    String linkUrl = post.getLinkUrl();
                    int indexOfEqual = -1;
                    if (!TextUtils.isEmpty(linkUrl)) {
                        indexOfEqual = linkUrl.indexOf("=");
                    }
                    if (indexOfEqual >= 0) {
                        if (linkUrl.length() <= indexOfEqual + 1) {
                            return;
                        }
                        // Pauses youTubePlayer, if it is set, before the new video starts.
                        if (youTubePlayer != null) youTubePlayer.pause();
                        String videoId = linkUrl.substring(indexOfEqual + 1);
                        int end = videoId.indexOf('&');
                        if (end >= 0) {
                            videoId = videoId.substring(0, end);
                        }
                        mediaViewHolder.playVideo(videoId, 0);

                        // The play button is swapped for the spinner until the player is ready,
                        // and playback events restore it later.
                        mediaViewHolder.play.setVisibility(View.GONE);
                        mediaViewHolder.progress.setVisibility(View.VISIBLE);
                        MobclickAgent.onEvent(PostDetailActivity.this, "content_media_play");
                    }
                });

                break;
        }

        // The shared header, toolbar and bottom-bar views all use this activity as click listener.
        // That includes collectIcon, which onCreate looks up before this runs.
        headerHolder.head.setOnClickListener(this);
        headerHolder.like.setOnClickListener(this);
        headerHolder.unlike.setOnClickListener(this);
        headerHolder.share.setOnClickListener(this);
        headerHolder.shareText.setOnClickListener(this);
        headerHolder.likeCount.setOnClickListener(this);
        headerHolder.arrow.setOnClickListener(this);
        headerHolder.rl_tv_follow.setOnClickListener(this);
        collectIcon.setOnClickListener(this);
        img_follow.setOnClickListener(this);
        fg_share.setOnClickListener(this);
        fg_comment.setOnClickListener(this);
        fg_like.setOnClickListener(this);
        facebook.setOnClickListener(this);

        if (headerView != null) {
            headerContainer.addView(headerView,
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    /*follow的小标*/
    private void onFollowSuccess(Object data) {
        // Marks the author as followed, passes the change to notifyFollowChanged, shows a toast
        // with the author's name and switches the button to the following style.
        post.setFollow(true);
        post.notifyFollowChanged(post.getUserId(), true);
        ToastUtil.showToast(String.format(getString(R.string.follow_success_form), post.getUserName()));
        headerHolder.rl_tv_follow.setBackgroundResource(R.drawable.btn_detail_follow_item);
        headerHolder.tv_follow.setText("Following");
    }

    private void initListeners() {
        // A horizontal list of likers in the header. Tapping a liker opens that user's profile.
        LinearLayoutManager llm = new LinearLayoutManager(PostDetailActivity.this);
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        headerHolder.likeRecyclerView.setLayoutManager(llm);
        likeAdapter = new PostLikeAdapter(PostDetailActivity.this);
        headerHolder.likeRecyclerView.setAdapter(likeAdapter);
        likeAdapter.setOnItemClickListener((v, position, user) ->
                UserInfoActivity.start(PostDetailActivity.this,
                        user.getUserId()));
    }

    /**
     * The mirror of onFollowSuccess for a successful unfollow.
     */
    private void onUnfollowSuccess(Object data) {
        post.setFollow(false);
        post.notifyFollowChanged(post.getUserId(), false);
        ToastUtil.showToast(String.format(getString(R.string.un_follow_success_form), post.getUserName()));
        headerHolder.rl_tv_follow.setBackgroundResource(R.drawable.btn_unfollow_item);
        headerHolder.tv_follow.setText("Follow");
    }

    /*处理文章内容里的连接*/
    @SuppressLint({"SetJavaScriptEnabled", "ClickableViewAccessibility"})
    private void setupWebView() {
        // Runs from initFragments before any content is loaded, so these settings apply to the
        // first load. The cast requires the header built for type 1.
        TextViewHolder holder = (TextViewHolder) headerHolder;
        WebSettings settings = holder.webView.getSettings();
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setSupportMultipleWindows(true);
        settings.setBlockNetworkImage(false);
        settings.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        holder.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Keeps the largest content height seen so far in the view's tag and re-measures
                // only when it grows. For example, loads reporting 300, then 1200, then 1000
                // re-measure twice and ignore the last.
                int h = view.getContentHeight();
                int h_tag = view.getTag() != null ? (int) view.getTag() : 0;
                if (h > h_tag) {
                    //h is usually the true height
                    view.setTag(h);
                    view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                }
                view.setFocusable(true);
                view.requestFocus();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Always returns true, so the WebView never navigates by itself. Empty URLs are
                // dropped, DeepLinkRouter handles in-app links, and every other URL opens in
                // BrowserActivity.
                if (TextUtils.isEmpty(url)) {
                    return true;
                }
                if (DeepLinkRouter.handleUrl(PostDetailActivity.this, url, "")) {
                    return true;
                } else {
                    BrowserActivity.start(PostDetailActivity.this, url, "");
                }
                return true;
            }
        });
    }

    @SuppressLint("CheckResult")
    private void loadEstimate() {
        // Requests the current user's awards for this post when the read-time ring finishes. The
        // result goes to showAwards, and the subscription is tracked through addDisposable.
        addDisposable(ServiceFactory.create(PostApi.class)
                .estimatePost(MyApplication.getUserInfo().getUserId(), postId2)
                .compose(RxTransformers.networkTransformer())
                .subscribe(this::showAwards, this::onError));
    }

    /**
     * 控制评论与全屏显示
     */
    private void toggleAppBar() {
        // The bar counts as fully collapsed when the stored offset equals minus the header height.
        // For example, with a 800 px header, an offset of -800 expands it, and any other offset
        // collapses it. Both changes happen without animation.
        if (appBarOffset == -headerContainer.getHeight()) {
            appbar.setExpanded(true, false);
        } else {
            appbar.setExpanded(false, false);
        }
    }

    /**
     * show comment
     */
    private void collapseAppBar() {
        // Collapses the bar to reveal the comments, as onCommentAdded does after a new comment.
        appbar.setExpanded(false, false);
    }

    @Override
    protected int fullScreenContentLayoutId() {
        return R.layout.post_detail_activity;
    }

    @Override
    protected void onCommentAdded(Comment comment) {
        // Adds one to the stored count and shows it in both the header and the comments label.
        post.setCommentCount(post.getCommentCount() + 1);
        headerHolder.commentText.setText(String.valueOf(post.getCommentCount()));
        comments.setText(String.format(getString(R.string.comments_form), post.getCommentCount()));
        collapseAppBar();
    }

    @Override
    protected void onCommentSent(final CommentData commentData) {
        // Keeps the base behaviour and also records an analytics event.
        super.onCommentSent(commentData);
        MobclickAgent.onEvent(this, "content_detail_commnet");
    }

    /*进入回复详情页*/
    @Override
    protected void onCustomAction(String action,
                                  View view, int position, Comment comment) {
        switch (action) {
            case "ACTION_MORE_COMMENTS":
                // Replies open under their parent. A top-level comment has no parent id, so its
                // own id is used.
                String parentId = comment.getParentId() == null ? comment.getId() : comment.getParentId();
                CommentActivity.start(PostDetailActivity.this, comment.getResourceId(),
                        parentId);
                break;
        }

    }

    @Override
    protected void config() {
        // onCreate tests postType, which is set here. A missing "post_type" leaves -1, so the
        // header waits for the detail. The base class is also told to show the collect selector as
        // the right icon.
        super.config();
        postId2 = getIntent().getStringExtra("post_id");
        postType = getIntent().getIntExtra("post_type", -1);
        showRightIcon = true;
        rightIconResId = R.drawable.post_collect_selector;
    }

    /**
     * Left empty because initViewPager gives the icon this activity as click listener. Bookmarking
     * runs in onClick's right_icon case.
     */
    @Override
    protected void onRightIconClick(View view) {
        // do nothing
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result 1000 carries new comments and result 1001 carries a post with like state. Only a
        // result that is not OK, or that has no data, reaches super.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 1000) {
                List<Comment> comments =
                        (List<Comment>) data.getSerializableExtra("comments");
                if (comments != null && comments.size() > 0) {
                    // The count grows by the number of returned comments, for example 3 added to
                    // 10 gives 13. The comments are then prepended in each PostDetailFragment of
                    // the base list.
                    post.setCommentCount(post.getCommentCount() + comments.size());
                    headerHolder.commentText.setText(String.valueOf(post.getCommentCount()));
                    this.comments.setText(String.format(getString(R.string.comments_form),
                            post.getCommentCount()));
                    for (Fragment fragment : fragments) {
                        if (fragment instanceof PostDetailFragment) {
                            ((PostDetailFragment) fragment).prependComments(comments);
                        }
                    }
                }
            } else if (requestCode == 1001) {
                // The local post is the returned copy. Only like, dislike and the like count are
                // copied into the field, and the follow and collect flags stay unchanged.
                Post post = (Post) data.getSerializableExtra("post");
                if (post != null && this.post != null) {
                    this.post.setLike(post.isLike());
                    this.post.setDislike(post.isDislike());
                    this.post.setLikeCount(post.getLikeCount());
                    headerHolder.likeText.setText(String.valueOf(post.getLikeCount()));
                    headerHolder.like.setSelected(post.isLike());
                    headerHolder.unlike.setSelected(post.isDislike());
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    protected void onBackClick(View v) {
        // Returns the current post so the caller can refresh its list. post is still null if the
        // detail never loaded.
        setResult(RESULT_OK, new Intent().putExtra("post", post));
        super.onBackClick(v);
    }

    @Override
    @SuppressLint("CheckResult")
    public void onClick(View v) {
        // super.onClick runs first. After that nothing reacts until the detail has loaded.
        super.onClick(v);
        if (post == null) return;
        Disposable disposable = null;
        switch (v.getId()) {
            case R.id.head://详情页进入作者
                UserInfoActivity.start(PostDetailActivity.this, post.getUserId());
                break;

            case R.id.arrow:
            case R.id.like_count:
                LikeActivity.start(PostDetailActivity.this, postId2);
                break;

            case R.id.like:
            case R.id.fg_like:
                if (!MyApplication.checkLogin()) {
                    return;
                }

                // Sends 0 to remove the like when the post is already liked, and 1 otherwise. The
                // like button is disabled while the request runs.
                boolean like = post.isLike();
                disposable = ServiceFactory.create(PostApi.class).likePost(
                        MyApplication.initDeviceId(), MyApplication.getUserInfo().getUserId(), post.getId(), like ? 0 : 1)
                        .compose(RxTransformers.networkTransformer())
                        .compose(RxTransformers.disableViewWhileLoading(headerHolder.like))
                        .subscribe(likeRecord -> {
                            // The new state flips the value captured at tap time, and the count
                            // comes from the server.
                            post.setLike(!like);
                            post.setLikeCount(likeRecord.getLikeCount());
                            // A post can't be liked and disliked at once, so a new like clears the
                            // dislike.
                            if (post.isLike() && post.isDislike()) {
                                post.setDislike(false);
                            }
                            headerHolder.likeText.setText(String.valueOf(post.getLikeCount()));
                            headerHolder.like.setSelected(post.isLike());
                            img_click_like.setSelected(post.isLike());
                            headerHolder.unlike.setSelected(post.isDislike());
                            // Removes the current user from the liker strip, or adds them, to
                            // match the new like state.
                            if (!post.isLike() && likeAdapter.contains(MyApplication.getUserInfo())) {
                                likeAdapter.remove(MyApplication.getUserInfo());
                            } else if (post.isLike() && !likeAdapter.contains(MyApplication.getUserInfo())) {
                                likeAdapter.append(MyApplication.getUserInfo());
                            }
                            headerHolder.likeCount.setText(String.format(getString(R.string.votes_form),
                                    FormatUtils.formatCompactOneDecimal(likeRecord.getLikeCount())));
                            like_tv.setText(String.valueOf(post.getLikeCount()));

                            // An award dialog appears only when the record has a non-zero sequence
                            // and a positive award.
                            if (likeRecord.getSequence() != 0 && likeRecord.getAward() > 0d) {
                                new AwardsDialog(PostDetailActivity.this, getString(R.string.task_upvote),
                                        FormatUtils.trimZeros(likeRecord.getAward())).showAwardsDialog();
                            }

                            MobclickAgent.onEvent(PostDetailActivity.this, "content_detail_upvote");
                        }, this::onError);
                break;

            case R.id.unlike:
                if (!MyApplication.checkLogin()) {
                    return;
                }
                // The dislike call sends no direction, so the state is flipped locally from the
                // value captured at tap time. A new dislike clears the like.
                boolean dislike = post.isDislike();
                disposable = ServiceFactory.create(PostApi.class).dislikePost(
                        MyApplication.initDeviceId(), MyApplication.getUserInfo().getUserId(), post.getId())
                        .compose(RxTransformers.networkTransformer())
                        .compose(RxTransformers.disableViewWhileLoading(headerHolder.unlike))
                        .subscribe(likeRecord -> {
                            post.setDislike(!dislike);
                            post.setLikeCount(likeRecord.getLikeCount());
                            if (post.isLike() && post.isDislike()) {
                                post.setLike(false);
                            }
                            headerHolder.likeText.setText(String.valueOf(post.getLikeCount()));
                            headerHolder.like.setSelected(post.isLike());
                            headerHolder.unlike.setSelected(post.isDislike());
                            if (!post.isLike() && likeAdapter.contains(MyApplication.getUserInfo())) {
                                likeAdapter.remove(MyApplication.getUserInfo());
                            } else if (post.isLike() && !likeAdapter.contains(MyApplication.getUserInfo())) {
                                likeAdapter.append(MyApplication.getUserInfo());
                            }
                            headerHolder.likeCount.setText(String.format(getString(R.string.votes_form),
                                    FormatUtils.formatCompactOneDecimal(likeRecord.getLikeCount())));
                            MobclickAgent.onEvent(PostDetailActivity.this, "content_detail_downvote");
                        }, this::onError);
                break;
            case R.id.share:
            case R.id.share_tv:
            case R.id.fg_share:
                onBlurShown();
                String content;
                // Image posts (3) share their content text and other posts share their title. The
                // first image URL is used, or "" when there is none.
                int type2 = TextUtils.isEmpty(post.getContentType()) ? 0 : Integer.valueOf(post.getContentType());
                if (type2 == 3) {
                    content = post.getContent();
                } else {
                    content = post.getTitle();
                }
                String url;
                if (post.getImageUrl() != null && post.getImageUrl().size() > 0) {
                    url = post.getImageUrl().get(0);
                } else {
                    url = "";
                }
                new ShareMenu(post.getShareUrl(), content,
                        url, postId2, 1)
                        .show(PostDetailActivity.this)
                        .setOnDismissListener(dialog -> hideBlurring());
                MobclickAgent.onEvent(PostDetailActivity.this, "content_detail_share");
                break;
            case R.id.link:
            case R.id.link_iv:
                // The link text and the link icon both open the post's link together with the
                // post.
                LinkBrowserActivity.start(PostDetailActivity.this, post.getLinkUrl(), post);
                break;
            case R.id.rl_tv_follow:
                if (!MyApplication.checkLogin()) {
                    return;
                }
                // The request chosen depends on the current follow flag: unfollow when already
                // following, follow otherwise. The success handler then restyles the button.
                headerHolder.tv_follow.setTextColor(getResources().getColor(R.color.color_common_white));
                io.reactivex.Observable observable;
                Consumer<Object> onSuccess;
                Consumer<Throwable> onError;
                if (post.isFollow()) {
                    observable = ServiceFactory.create(FollowApi.class)
                            .unfollowUser(MyApplication.getUserInfo().getUserId(), post.getUserId())
                            .compose(RxTransformers.networkTransformer());
                    onSuccess = o -> onUnfollowSuccess(o);
                    onError = this::onError;
                } else {
                    observable = ServiceFactory.create(FollowApi.class)
                            .followUser(MyApplication.getUserInfo().getUserId(), post.getUserId())
                            .compose(RxTransformers.networkTransformer());
                    onSuccess = o -> onFollowSuccess(o);
                    onError = this::onError;
                }
                addDisposable(observable.subscribe(onSuccess, onError));
                break;
            case R.id.right_icon:
                if (!MyApplication.checkLogin()) {
                    return;
                }
                // The collect endpoint takes no direction. onCollectionChanged flips the icon and
                // the flag on success, and the icon is disabled while the request runs.
                addDisposable(ServiceFactory.create(PostApi.class)
                        .collectPost(MyApplication.initDeviceId(), MyApplication.getUserInfo().getUserId(), postId2)
                        .compose(RxTransformers.networkTransformer())
                        .compose(RxTransformers.disableViewWhileLoading(collectIcon))
                        .subscribe(collection -> onCollectionChanged(collection),
                                postDetailError -> onError(postDetailError)));
                break;
            case R.id.img_follow:
                if (!MyApplication.checkLogin()) {
                    return;
                }
                /*点击follow as new action*/
                new PostActionMenu(PostDetailActivity.this, post, (action, data) -> handleAction(action, data, 0))
                        .showActions();
                break;
            case R.id.fg_comment:
                toggleAppBar();
                break;
        }
        // Adds the like or unlike subscription. The other branches leave this null or track their
        // own subscription.
        addDisposable(disposable);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // collectIcon must be found before initFragments, because initViewPager sets its click
        // listener.
        collectIcon = (ImageView) findViewById(R.id.right_icon);
        if (postType >= 0) {
            initFragments();
        }
        progressLayout = (ViewGroup) findViewById(R.id.progressLayout);
        progressView = (CircleBarView) findViewById(R.id.progressCBV);
        bonusView = (TextView) findViewById(R.id.bonusIV);
        // The detail request comes last, after the progress views exist, because showPostDetail
        // uses them.
        request();
    }

    @Override
    public void request() {
        // Loads the detail and hands it to showPostDetail, then fetches page 1 of the likers for
        // showLikes. An error at either step goes to onError and stops the chain.
        addDisposable(ServiceFactory.create(PostApi.class)
                .getPostDetail(MyApplication.initDeviceId(), MyApplication.getUserInfo().getUserId(), postId2)
                .compose(RxTransformers.networkTransformer())
                .doOnNext(this::showPostDetail)
                // The likers go into the header, which showPostDetail builds when opened by id.
                .flatMap(detail -> ServiceFactory.create(PostApi.class)
                        .getPostLikes(postId2, 1)
                        .compose(RxTransformers.networkTransformer()))
                .subscribe(this::showLikes, this::onError));
    }


    /**
     * The header for text posts, with the WebView holding the post's HTML.
     */
    static class TextViewHolder extends HeaderViewHolder {
        @BindView(R.id.webView)
        WebView webView;

        private TextViewHolder(View view) {
            super(view);
        }
    }

    /**
     * The header for link posts: the preview picture, the link bar, and the link icon and text
     * that open the link.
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

        private LinkViewHolder(View view) {
            super(view);
        }
    }

    /**
     * The header for image posts, with a grid of the post's images.
     */
    static class ImageViewHolder extends HeaderViewHolder {
        @BindView(R.id.multiImageView)
        MultiImageView multiImageView;

        private ImageViewHolder(View view) {
            super(view);
        }
    }

    /**
     * The header for video posts. It is an inner class because it uses the activity's
     * getLifecycle, bindPlayerInFrame and registerFullScreenListener.
     */
    class MediaViewHolder extends HeaderViewHolder {
        private YouTubePlayer player;
        @BindView(R.id.videoContainer)
        FrameLayout videoContainer;
        @BindView(R.id.youtube_player_view)
        YouTubePlayerView youTubePlayerView;
        @BindView(R.id.pictureLayout)
        ViewGroup pictureLayout;
        @BindView(R.id.picture)
        ImageView picture;
        @BindView(R.id.play)
        ImageView play;
        @BindView(R.id.progress)
        ProgressBar progress;

        private MediaViewHolder(View view) {
            super(view);
            Logger.debug("add youTubePlayerView to lifecycle");
            // Ties the player view to the activity lifecycle. This needs youTubePlayerView to be
            // bound already by super(view).
            getLifecycle().addObserver(youTubePlayerView);
        }

        private String videoId;

        /**
         * 调用Youtube播放视频
         *
         * @param videoId
         * @param second
         */
        private void playVideo(String videoId, int second) {
            // onReady reads this field rather than the argument, so it loads the id from the
            // latest call.
            this.videoId = videoId;
            youTubePlayerView.initialize(youTubePlayer -> {
                youTubePlayer.addListener(new AbstractYouTubePlayerListener() {
                    @Override
                    public void onReady() {
                        // The start second goes to bindPlayerInFrame, while loadVideo itself
                        // starts at 0. Once the player is ready the cover is hidden and
                        // full-screen handling is registered.
                        bindPlayerInFrame(videoContainer, youTubePlayerView, youTubePlayer, second);
                        MediaViewHolder.this.player = youTubePlayer;

                        MediaViewHolder.this.player.loadVideo(MediaViewHolder.this.videoId, 0);

                        pictureLayout.setVisibility(View.GONE);
                        registerFullScreenListener(youTubePlayerView);
                    }

                    @Override
                    public void onStateChange(@NonNull PlayerConstants.PlayerState state) {
                        super.onStateChange(state);
                        // On pause or end, the cover and the play button return and the spinner is
                        // hidden, so the user can start again.
                        if (state == PlayerConstants.PlayerState.ENDED || state == PlayerConstants.PlayerState.PAUSED) {
                            pictureLayout.setVisibility(View.VISIBLE);
                            play.setVisibility(View.VISIBLE);
                            progress.setVisibility(View.GONE);
                        }
                    }
                });
            }, true);
        }
    }

    /**
     * Views shared by every detail header. It extends the list item holder, so fields such as the
     * avatar, like, share and follow views come from CommonPostAdapter.ViewHolder.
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

        private HeaderViewHolder(View view) {
            super(view);
        }
    }
}
