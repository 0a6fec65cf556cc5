/*
 * Shows a list of posts in a recycler view, picking a layout and holder per post content type:
 * text with optional images, link with an optional cover, image grid, or embedded YouTube video.
 * bindViewHolderC fills the shared header and footer for every row, registers click actions with
 * the action handler, then fills the type-specific views. Video rows start a player on tap; once
 * it is ready the holder writes its player and views into adapter fields, which resetMediaViews,
 * pauseIfOutOfRange and exitFullScreen then act on. Those fields stay null until some video has
 * become ready, and only the last ready player is tracked.
 */
package com.obsarex.coinclub.module.home.post;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obsarex.baselib.util.Logger;
import com.obsarex.baselib.util.ScreenUtil;
import com.obsarex.baselib.ui.BaseActivity;
import com.obsarex.baselib.widget.swiperecycler.BaseRecyclerAdapter;
import com.obsarex.baselib.widget.swiperecycler.BaseViewHolder;
import com.obsarex.baselib.widget.swiperecycler.SwipeRecyclerView;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.format.FormatUtils;
import com.obsarex.coinclub.image.ImageLoader;
import com.obsarex.coinclub.model.home.post.Post;
import com.obsarex.coinclub.model.home.post.PostTopic;
import com.obsarex.coinclub.module.home.post.readcache.PostReadCache;
import com.obsarex.common.fullscreen.FullScreenActivity;
import com.obsarex.common.picture.ImagePagerActivity;
import com.obsarex.ui.TopicChipHelper;
import com.obsarex.widget.FlowLayout;
import com.obsarex.widget.MultiImageView;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayerView;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.ui.PlayerUIController;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * Adapter for post lists, with one view type per post content type.
 */
public class CommonPostAdapter extends BaseRecyclerAdapter<Post> {
    /**
     * The fields below describe the most recently ready video: they are written only in
     * MediaViewHolder's onReady and read by the public media methods, which is why those methods
     * check for null first.
     */
    private YouTubePlayerView playerView;
    private YouTubePlayer player;
    /**
     * Adapter position that was bound when the tracked video started; compared against visible
     * ranges in pauseIfOutOfRange.
     */
    private int playingPosition;
    /**
     * Handed to a FullScreenActivity host when a video becomes ready.
     */
    private SwipeRecyclerView recyclerView;
    private ViewGroup pictureLayout;
    private ImageView playButton;
    private ProgressBar progressBar;

    public CommonPostAdapter(Context context, SwipeRecyclerView recyclerView, ActionHandler<Post> actionHandler) {
        super(context);
        this.recyclerView = recyclerView;
        setActionHandler(actionHandler);
    }

    @Override
    protected int itemLayoutResourceId(int viewType) {
        // View types match the numeric content type from getItemViewType: 1 text, 2 link, 3 image,
        // 5 video. Any other type gets 0 here.
        switch (viewType) {
            case 1:
                return R.layout.post_item_text;
            case 2:
                return R.layout.post_item_link;
            case 3:
                return R.layout.post_item_image;
            case 5:
                return R.layout.post_item_media;
        }
        return 0;
    }

    @Override
    protected BaseViewHolder createViewHolderC(View view, int viewType, ViewGroup parent) {
        // Mirrors itemLayoutResourceId; any other type falls back to the plain ViewHolder, which
        // binds only the shared views.
        switch (viewType) {
            case 1:
                return new TextViewHolder(view);
            case 2:
                return new LinkViewHolder(view);
            case 3:
                return new ImageViewHolder(view);
            case 5:
                return new MediaViewHolder(view);

        }
        return new ViewHolder(view);
    }

    /**
     * Puts the tracked video row back into its idle look: pauses the player, shows the cover and
     * play button again and hides the progress bar. Each field is checked separately, since all of
     * them are null until a video has become ready.
     */
    public void resetMediaViews() {
        if (player != null) {
            player.pause();
        }
        if (pictureLayout != null) {
            pictureLayout.setVisibility(View.VISIBLE);
        }
        if (playButton != null) {
            playButton.setVisibility(View.VISIBLE);
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    // Pauses playback when the playing item is outside the given position range
    public void pauseIfOutOfRange(int first, int last) {
        if (player != null) {
            // Negative bounds skip the check. For example, with playingPosition 7 and a visible
            // range of 2 to 5 the player pauses; with a range of 4 to 9 it keeps playing.
            if (first >= 0 && last >= 0) {
                if (playingPosition < first || playingPosition > last) {
                    player.pause();
                }
            }
        }
    }

    /**
     * Acts only once a video has become ready and stored its player view.
     */
    public void exitFullScreen() {
        if (playerView != null) {
            playerView.exitFullScreen();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // String.valueOf turns a null content type into the text null, which matches no case, so
        // such rows and unknown types such as 4 take the base adapter's type instead of throwing
        // here.
        switch (String.valueOf(data.get(position).getContentType())) {
            case "1":
                return 1;
            case "2":
                return 2;
            case "3":
                return 3;
            case "5":
                return 5;
        }
        return super.getItemViewType(position);
    }

    @Override
    protected void bindViewHolderC(BaseViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        Post item = data.get(position);
        // Every holder from createViewHolderC is a ViewHolder or a subclass of it, so this cast
        // covers all rows.
        ViewHolder viewHolder = (ViewHolder) holder;
        // Handpick is shown only for the value 1; recycled rows need the else branch to hide it
        // again.
        if (item.getHandpick() == 1) {
            viewHolder.handpick.setVisibility(View.VISIBLE);
        } else {
            viewHolder.handpick.setVisibility(View.GONE);
        }
        ImageLoader.loadAvatar(context, viewHolder.head, item.getHeadPic());
        viewHolder.name.setText(item.getUserName());
        viewHolder.time.setText(FormatUtils.formatRelativeTime(item.getCtime()));
        // An empty or null content type stays 0, which matches no case in the switch below, so
        // only the shared views are bound.
        int contentType = 0;
        String contentTypeString = item.getContentType();
        if (!TextUtils.isEmpty(contentTypeString)) {
            contentType = Integer.valueOf(item.getContentType());
        }
        String title;
        // Image posts use their content text as the title line; every other type uses the title
        // field.
        if (contentType == 3) {
            title = item.getContent();
        } else {
            title = item.getTitle();
        }
        if (!TextUtils.isEmpty(title)) {
            viewHolder.title.setText(title);
            viewHolder.title.setVisibility(View.VISIBLE);
            // A non-null read index for the post id marks the post as read and grays its title.
            if (PostReadCache.getReadIndex(item.getId()) != null) {
                viewHolder.title.setTextColor(context.getResources().getColor(R.color.color_common_gray));
            } else {
                viewHolder.title.setTextColor(context.getResources().getColor(R.color.color_common_text));
            }
        } else {
            viewHolder.title.setVisibility(View.GONE);
        }

        List<PostTopic> topicList = item.getTopicList();
        // A null or empty topic list hides the chip row.
        if (topicList != null && topicList.size() > 0) {
            viewHolder.topic.setVisibility(View.VISIBLE);
            TopicChipHelper.addPostTopicChips(context, viewHolder.topic, topicList);
        } else {
            viewHolder.topic.setVisibility(View.GONE);
        }

        viewHolder.ccText.setText(item.getCcu());
        String commentCount = FormatUtils.formatCompactOneDecimal(FormatUtils.toDouble(item.getCommentCount()));
        String shareCount = FormatUtils.formatCompactOneDecimal(FormatUtils.toDouble(item.getShareCount()));
        String likeCount = FormatUtils.formatCompactOneDecimal(FormatUtils.toDouble(item.getLikeCount()));
        viewHolder.commentText.setText(commentCount);
        viewHolder.likeText.setText(likeCount);
        viewHolder.shareCount.setText(shareCount);
        viewHolder.like.setSelected(item.isLike());
        viewHolder.unlike.setSelected(item.isDislike());
        // Like wins over dislike when picking the count color; a third color covers neither.
        if (item.isLike()) {
            viewHolder.likeText.setTextColor(0xFFFF5F5F);
        } else if (item.isDislike()) {
            viewHolder.likeText.setTextColor(0xFF5F9DFF);
        } else {
            viewHolder.likeText.setTextColor(0xFF767E8D);
        }
        // The like view carries the bonus layout as its tag, so code that only has the like view
        // can reach it; the bonus layout starts hidden on each bind.
        viewHolder.like.setTag(viewHolder.bonusLayout);
        viewHolder.bonusLayout.setVisibility(View.GONE);

        //add follow status
        if (!item.isFollow()){
            // The follow prompt shows only while the author is not followed; the else branch hides
            // it again for recycled rows.
            viewHolder.rl_tv_follow.setVisibility(View.VISIBLE);
        }else {
            viewHolder.rl_tv_follow.setVisibility(View.GONE);
        }
        // Each registration ties a view to an action name, this position and this post; the share
        // icon and the share text are registered under the same action name.
        registerItemAction("ACTION_USER_INFO", viewHolder.head, position, item);
        registerItemAction("ACTION_FOLLOW", viewHolder.follow, position, item);
        registerItemAction("ACTION_LIKE", viewHolder.like, position, item);
        registerItemAction("ACTION_UNLIKE", viewHolder.unlike, position, item);
        registerItemAction("ACTION_SHARE", viewHolder.share, position, item);
        registerItemAction("ACTION_SHARE", viewHolder.shareText, position, item);
        registerItemAction("ACTION_ITEM_FOLLOW", viewHolder.rl_tv_follow, position, item);

        // Only the first image is checked: one ending in .svg, in any letter case, is overwritten
        // with an empty string, and an empty first entry is what the link and video cases below
        // treat as no cover.
        List<String> imageUrls = item.getImageUrl();
        //过滤掉svg格式的首图
        if (imageUrls != null && imageUrls.size() > 0 && !TextUtils.isEmpty(imageUrls.get(0))) {
            String cvrImage = imageUrls.get(0);
            if (cvrImage.toLowerCase().endsWith(".svg")) {
                imageUrls.set(0, "");
            }
        }

        // The cast in each case relies on the holder having been created for the same type in
        // createViewHolderC.
        switch (contentType) {
            case 1: {
                TextViewHolder textHolder = (TextViewHolder) holder;
                List<String> list = item.getImageUrl();
                // Text posts show the image grid only when at least one image URL exists;
                // otherwise it is hidden.
                if (list != null && list.size() > 0) {
                    textHolder.multiImageView.setList(item.getImageUrl());
                    // Tapping an image opens the pager at that image, passing the tapped view's
                    // measured size.
                    textHolder.multiImageView.setOnItemClickListener((v, pos) -> {
                        ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(v.getMeasuredWidth(), v.getMeasuredHeight());
                        ImagePagerActivity.start(context, item.getImageUrl(), pos, imageSize);

                    });
                    textHolder.multiImageView.setVisibility(View.VISIBLE);
                } else {
                    textHolder.multiImageView.setVisibility(View.GONE);
                }
                break;
            }

            case 2: {
                LinkViewHolder linkViewHolder = (LinkViewHolder) holder;
                List<String> picUrlList = item.getImageUrl();
                // A non-empty first URL becomes the cover, with the link bar on a translucent
                // bottom background; the cover height is 0.64 of the screen width, so a 1080-pixel
                // screen gives 691.2, truncated to 691. Without a cover the bar gets a transparent
                // background.
                if (picUrlList != null && picUrlList.size() > 0 && !TextUtils.isEmpty(picUrlList.get(0))) {
                    ImageLoader.loadPicture(context, linkViewHolder.picture, picUrlList.get(0));
                    //图片高度为屏幕宽度的0.64倍
                    linkViewHolder.picture.getLayoutParams().height = (int) (ScreenUtil.getScreenWidth() * 0.64f);
                    linkViewHolder.picture.setVisibility(View.VISIBLE);
                    linkViewHolder.linkLayout.setBackgroundResource(R.drawable.bg_corner_translucent_bottom);
                } else {
                    linkViewHolder.picture.setVisibility(View.GONE);
                    linkViewHolder.linkLayout.setBackgroundResource(R.color.color_common_transparent);
                }

                linkViewHolder.link.setText(item.getLinkUrl());
                // Both the link icon and the link text fire the same post link action.
                registerItemAction("ACTION_POST_LINK", linkViewHolder.linkIcon, position, item);
                registerItemAction("ACTION_POST_LINK", linkViewHolder.link, position, item);
                break;
            }

            case 3: {
                ImageViewHolder imageHolder = (ImageViewHolder) holder;
                // The grid gets the post's list and a pager-opening click listener, as in the text
                // case.
                imageHolder.multiImageView.setList(item.getImageUrl());
                imageHolder.multiImageView.setOnItemClickListener((v, pos) -> {
                    ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(v.getMeasuredWidth(), v.getMeasuredHeight());
                    ImagePagerActivity.start(context, item.getImageUrl(), pos, imageSize);
                });
                break;
            }
            case 5: {
                // The cover height uses integer math: a 1080-pixel screen gives 1080 * 9 / 16 =
                // 607, dropping the remainder.
                MediaViewHolder mediaViewHolder = (MediaViewHolder) holder;
                //设定Youtube画面宽高比为16:9
                mediaViewHolder.picture.getLayoutParams().height = ScreenUtil.getScreenWidth() * 9 / 16;
                List<String> picUrlList = item.getImageUrl();
                if (picUrlList != null && picUrlList.size() > 0 && !TextUtils.isEmpty(picUrlList.get(0))) {
                    ImageLoader.loadPicture(context, mediaViewHolder.picture, picUrlList.get(0));

                } else {
                    // No cover URL falls back to the default picture.
                    mediaViewHolder.picture.setImageResource(R.drawable.default_pic);
                }
                // Recycled rows may still show a hidden cover or a visible spinner from an earlier
                // video, so every bind restores the idle look.
                mediaViewHolder.pictureLayout.setVisibility(View.VISIBLE);
                mediaViewHolder.play.setVisibility(View.VISIBLE);
                mediaViewHolder.progress.setVisibility(View.GONE);
                // The click handler captures this item and the bound position, which
                // initializePlayer later stores as the playing position.
                mediaViewHolder.play.setOnClickListener(view -> {
                    String linkUrl = item.getLinkUrl();
                    // The video id is everything after the first '=' up to the next '&':
                    // "watch?v=abc123&t=5" gives "abc123". A link with no '=' does nothing, and a
                    // trailing '=' with nothing
                    // after it returns early.
                    int index = -1;
                    if (!TextUtils.isEmpty(linkUrl)) {
                        index = linkUrl.indexOf("=");
                    }
                    if (index >= 0) {
                        if (linkUrl.length() <= index + 1) {
                            return;
                        }
                        // Pausing the adapter's current player first keeps a previously started
                        // video from playing alongside the new one.
                        if (player != null) {
                            player.pause();
                        }
                        String videoId = linkUrl.substring(index + 1);
                        int end = videoId.indexOf('&');
                        if (end >= 0) {
                            videoId = videoId.substring(0, end);
                        }
                        // The cover stays visible until onReady hides it; meanwhile the play
                        // button gives way to the progress bar.
                        mediaViewHolder.initializePlayer(videoId, position);
                        mediaViewHolder.play.setVisibility(View.GONE);
                        mediaViewHolder.progress.setVisibility(View.VISIBLE);
                        // Records one analytics event per play tap that produced a video id.
                        MobclickAgent.onEvent(context, "content_media_play");
                    }
                });
                break;
            }
        }
    }

    /**
     * Holds the views every post row shares; its public fields are filled by
     * CommonPostAdapter$ViewHolder_ViewBinding and cleared on unbind.
     */
    public static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.handpick)
        public ImageView handpick;
        @BindView(R.id.head)
        public ImageView head;
        @BindView(R.id.name)
        public TextView name;
        @BindView(R.id.time)
        public TextView time;
        @BindView(R.id.follow)
        public ImageView follow;
        /**
         * Container of the follow prompt; bindViewHolderC toggles this container, not tv_follow
         * itself.
         */
        @BindView(R.id.rl_tv_follow)
        public RelativeLayout rl_tv_follow;
        @BindView(R.id.tv_follow)
        public TextView tv_follow;

        @BindView(R.id.title)
        public TextView title;

        @BindView(R.id.flowLayout)
        public FlowLayout topic;

        @BindView(R.id.cc_iv)
        public ImageView ccImage;
        @BindView(R.id.cc_tv)
        public TextView ccText;
        @BindView(R.id.comment_iv)
        public ImageView commentImage;
        @BindView(R.id.comment_tv)
        public TextView commentText;
        @BindView(R.id.like)
        public ImageView like;
        @BindView(R.id.like_tv)
        public TextView likeText;
        @BindView(R.id.unlike)
        public ImageView unlike;
        @BindView(R.id.share)
        public ImageView share;
        @BindView(R.id.share_tv)
        public TextView shareText;
        @BindView(R.id.share_count)
        public TextView shareCount;

        /**
         * Hidden on every bind and reachable through the like view's tag.
         */
        @BindView(R.id.bonusLayout)
        public ViewGroup bonusLayout;

        public ViewHolder(View itemView) {
            super(itemView);
        }

    }

    /**
     * Image posts: a picture grid under the shared views.
     */
    static class ImageViewHolder extends ViewHolder {
        @BindView(R.id.multiImageView)
        MultiImageView multiImageView;

        private ImageViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Link posts: an optional cover picture above a link bar with an icon and the URL text.
     */
    static class LinkViewHolder extends ViewHolder {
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
     * Not static, unlike the other holders, because its listener writes the adapter's tracked
     * player fields.
     */
    class MediaViewHolder extends ViewHolder {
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
        /**
         * Set by initializePlayer so onReady can load it later.
         */
        private String videoId;
        /**
         * This row's player, set in onReady; the adapter keeps its own reference to whichever
         * player became ready last.
         */
        private YouTubePlayer player;

        private MediaViewHolder(View itemView) {
            super(itemView);
            // The row's own progress bar stands in for the player's buffering indicator.
            PlayerUIController playerUIController = youTubePlayerView.getPlayerUIController();
            playerUIController.showYouTubeButton(false);//hide the youtube logo button
            playerUIController.showBufferingProgress(false);//hide the buffering progress
            Context context = itemView.getContext();
            // Only a BaseActivity host registers the player view as a lifecycle observer, so the
            // view follows that activity's lifecycle; other hosts skip this.
            if (context instanceof BaseActivity) {
                Logger.debug("add youTubePlayerView to lifecycle");
                ((BaseActivity) context).getLifecycle().addObserver(youTubePlayerView);
            }
        }

        private void initializePlayer(String videoId, int position) {
            this.videoId = videoId;
            youTubePlayerView.initialize(youTubePlayer -> {
                youTubePlayer.addListener(new AbstractYouTubePlayerListener() {
                    @Override
                    public void onReady() {
                        // Publishing this row's player and views makes them the ones
                        // resetMediaViews, pauseIfOutOfRange and exitFullScreen act on, replacing
                        // any earlier row's.
                        playerView = youTubePlayerView;
                        CommonPostAdapter.this.player = youTubePlayer;
                        playingPosition = position;
                        CommonPostAdapter.this.pictureLayout = MediaViewHolder.this.pictureLayout;
                        playButton = MediaViewHolder.this.play;
                        progressBar = MediaViewHolder.this.progress;
                        MediaViewHolder.this.player = youTubePlayer;
                        MediaViewHolder.this.player.loadVideo(MediaViewHolder.this.videoId, 0);
                        // The cover hides only now that the player is ready, so the preview stays
                        // up while the player loads.
                        MediaViewHolder.this.pictureLayout.setVisibility(View.GONE);
                        // Only a FullScreenActivity host gets the player bound to the recycler at
                        // this position, along with a full-screen listener.
                        if (CommonPostAdapter.this.context instanceof FullScreenActivity) {
                            FullScreenActivity activity = (FullScreenActivity) CommonPostAdapter.this.context;
                            activity.bindPlayerInRecycler(recyclerView, youTubePlayerView, youTubePlayer, position);
                            activity.registerFullScreenListener(youTubePlayerView);
                        }
                    }

                    @Override
                    public void onStateChange(@NonNull PlayerConstants.PlayerState state) {
                        super.onStateChange(state);
                        // Ended and paused both restore the cover, the play button and the hidden
                        // progress bar, so another tap can start the video again; other states
                        // leave the row as it is.
                        if (state == PlayerConstants.PlayerState.ENDED || state == PlayerConstants.PlayerState.PAUSED) {
                            MediaViewHolder.this.pictureLayout.setVisibility(View.VISIBLE);
                            MediaViewHolder.this.play.setVisibility(View.VISIBLE);
                            MediaViewHolder.this.progress.setVisibility(View.GONE);
                        }
                    }
                });
            }, true);
        }
    }

    /**
     * Text posts: an optional picture grid, hidden when the post has no images.
     */
    static class TextViewHolder extends ViewHolder {
        @BindView(R.id.multiImageView)
        MultiImageView multiImageView;

        private TextViewHolder(View itemView) {
            super(itemView);
        }
    }
}
