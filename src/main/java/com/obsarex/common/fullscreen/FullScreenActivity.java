/*
 * Hosts a YouTube player view that moves between its place in the page and a full-screen
 * container. The nested layout is common_fullscreen, which performFullScreen fills with the
 * subclass's content. Callers bind the player, either in a plain FrameLayout or in a list row, and
 * register the full-screen listener, which only requests landscape or portrait. When the
 * orientation change reaches onConfigurationChanged, the player view is reparented and the system
 * bars are set. The back key leaves full screen before it leaves the activity.
 */
package com.obsarex.common.fullscreen;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.gyf.barlibrary.ImmersionBar;
import com.obsarex.baselib.widget.swiperecycler.SwipeRecyclerView;
import com.obsarex.coinclub.R;
import com.obsarex.coinclub.format.FullScreenHelper;
import com.obsarex.common.blurring.BlurringActivity;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayerView;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerFullScreenListener;

public abstract class FullScreenActivity extends BlurringActivity {
    protected FrameLayout   contentContainer;
    protected FrameLayout   fullscreenContainer;
    /**
     * Hidden while the player fills the screen in landscape and shown again in portrait.
     */
    protected View          statusBarView;
    protected YouTubePlayerView   playerView;
    protected YouTubePlayer       youTubePlayer;
    protected FrameLayout playerContainer;
    /**
     * When non-null, the portrait path puts the player back into a list row and ignores
     * playerContainer.
     */
    protected SwipeRecyclerView swipeRecyclerView;
    //视频实际位置，用于查找播放器实际位置
    protected int playerPosition;

    /**
     * Its hide and show calls are made only from the full-screen listener.
     */
    private FullScreenHelper fullScreenHelper = new FullScreenHelper(this);

    protected abstract int fullScreenContentLayoutId();

    @Override
    protected int innerLayoutId() {
        return R.layout.common_fullscreen;
    }

    @Override
    protected void performFullScreen() {
        // These ids are in common_fullscreen, so this must run after performBlurring has attached
        // that layout to blurTarget.
        statusBarView = findViewById(R.id.blurring_status_bar);
        contentContainer = findViewById(R.id.contentContainer);
        fullscreenContainer = findViewById(R.id.fullscreenContainer);

        View contentView = LayoutInflater.from(this).inflate(fullScreenContentLayoutId(), null);
        contentContainer.addView(contentView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * Leaves swipeRecyclerView as it was, so if a list was bound earlier, the list path still wins
     * in portrait.
     */
    public void bindPlayerInFrame(FrameLayout playerContainer, YouTubePlayerView youTubePlayerView, YouTubePlayer youTubePlayer, int playerPosition) {
        this.playerContainer = playerContainer;
        this.playerView = youTubePlayerView;
        this.youTubePlayer = youTubePlayer;
        this.playerPosition = playerPosition;
        // A null view is stored but not registered with the lifecycle.
        if (playerView != null) {
            getLifecycle().addObserver(playerView);
        }
    }

    /**
     * playerPosition is the adapter position of the row holding the player; portrait uses it to
     * find that row's videoContainer again.
     */
    public void bindPlayerInRecycler(SwipeRecyclerView swipeRecyclerView, YouTubePlayerView youTubePlayerView, YouTubePlayer youTubePlayer, int playerPosition) {
        this.swipeRecyclerView = swipeRecyclerView;
        this.playerView = youTubePlayerView;
        this.youTubePlayer = youTubePlayer;
        this.playerPosition = playerPosition;
        if (playerView != null) {
            getLifecycle().addObserver(playerView);
        }
    }

    public void registerFullScreenListener(YouTubePlayerView playerView) {
        // The callbacks only request an orientation; moving the view happens when the
        // configuration change arrives.
        playerView.addFullScreenListener(new YouTubePlayerFullScreenListener() {
            @Override
            public void onYouTubePlayerEnterFullScreen() {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                fullScreenHelper.hide();
            }

            @Override
            public void onYouTubePlayerExitFullScreen() {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                fullScreenHelper.show();
            }
        });
    }

    @Override
    protected void onBackClick(View v) {
        super.onBackClick(v);
        // Pauses playback once the base back-button handling has run, if a player is bound.
        if (youTubePlayer != null) {
            this.youTubePlayer.pause();
        }
    }

    @Override
    public void onBackPressed() {
        // A full-screen player takes the back press and only leaves full screen, so the activity
        // closes on the next press.
        if (playerView != null && playerView.isFullScreen()) {
            playerView.exitFullScreen();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //未绑定播放器时只隐藏全屏容器
        if (playerView == null || youTubePlayer == null) {
            fullscreenContainer.setVisibility(View.GONE);
            return;
        }
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Clearing this container also detaches the player; it stays detached unless a branch
            // below adds it back.
            fullscreenContainer.removeAllViews();
            fullscreenContainer.setVisibility(View.GONE);
            statusBarView.setVisibility(View.VISIBLE);
            if (swipeRecyclerView != null) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) swipeRecyclerView.getRecyclerView().getLayoutManager();
                // Both calls count partly visible rows, so the check is inclusive at both edges:
                // with first 3 and last 7, playerPosition 5 puts the player back, while 9 leaves
                // it out of the list.
                int lastVisibleCompletelyPosition = layoutManager.findLastVisibleItemPosition();
                int firstVisibleCompletelyPosition = layoutManager.findFirstVisibleItemPosition();
                if (playerPosition <= lastVisibleCompletelyPosition && playerPosition >= firstVisibleCompletelyPosition) {
                    RecyclerView.ViewHolder viewHolder = swipeRecyclerView.getRecyclerView().findViewHolderForAdapterPosition(playerPosition);
                    // This local shadows the playerContainer field and is read from the holder now
                    // bound at playerPosition.
                    FrameLayout playerContainer = viewHolder.itemView.findViewById(R.id.videoContainer);
                    //由于播放器会复用，不移除可能会出现重复添加的情况
                    playerContainer.removeAllViews();
                    //播放器可能仍挂在原父容器中
                    ViewGroup parentView = (ViewGroup) playerView.getParent();
                    if (parentView != null) {
                        // Empties that whole parent, not only the player.
                        parentView.removeAllViews();
                    }
                    playerContainer.addView(playerView);
                }
            } else if (playerContainer != null) {
                playerContainer.removeAllViews();
                //播放器可能仍挂在原父容器中
                ViewGroup parentView = (ViewGroup) playerView.getParent();
                if (parentView != null) {
                    parentView.removeAllViews();
                }
                playerContainer.addView(playerView);
            }
            // Lets content lay out under the system bars while the navigation bar stays hidden.
            fullscreenContainer.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            //给文字可以颜色反转
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // A white bar needs dark icons; this call replaces every other system UI flag on
                // the decor view with this one.
                if (statusBarColorResId == android.R.color.white) {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                    ImmersionBar.with(this)
                            .navigationBarEnable(false)
                            .navigationBarWithKitkatEnable(false)
                            .statusBarColorInt(getResources().getColor(statusBarColorResId))
                            .fullScreen(true)
                            .init();
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // API 21 and 22 have no light status bar flag, so the colour always goes through
                // ImmersionBar; below 21 the bars are left as they are.
                ImmersionBar.with(this)
                        .navigationBarEnable(false)
                        .navigationBarWithKitkatEnable(false)
                        .statusBarColorInt(getResources().getColor(statusBarColorResId))
                        .fullScreen(true)
                        .init();
            }

        } else {
            // Acts only when the player is attached somewhere; a detached player leaves the screen
            // unchanged.
            ViewGroup parentView = (ViewGroup) playerView.getParent();
            if (parentView != null) {
                parentView.removeAllViews();
                fullscreenContainer.addView(playerView);
                fullscreenContainer.setVisibility(View.VISIBLE);
                statusBarView.setVisibility(View.GONE);
                // Hides both system bars in immersive mode so the video fills the screen.
                fullscreenContainer.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE |
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_IMMERSIVE
                );
                // Only API 21 and 22 also get a transparent status bar through ImmersionBar.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    ImmersionBar.with(this)
                            .navigationBarEnable(false)
                            .navigationBarWithKitkatEnable(false)
                            .statusBarColorInt(getResources().getColor(android.R.color.transparent))
                            .fullScreen(true)
                            .init();
                }
            }
        }
    }
}
