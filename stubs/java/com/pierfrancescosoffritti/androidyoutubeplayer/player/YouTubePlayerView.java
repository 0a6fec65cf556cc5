// Stand-in for android-youtube-player 9.x YouTubePlayerView: a plain frame (no video is rendered here) holding a stand-in player, which keeps the video id.
package com.pierfrancescosoffritti.androidyoutubeplayer.player;

import android.arch.lifecycle.LifecycleObserver;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerFullScreenListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerInitListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.ui.PlayerUIController;

public class YouTubePlayerView extends FrameLayout implements LifecycleObserver {
    private final YouTubePlayer player = new YouTubePlayer();
    private final PlayerUIController uiController = new PlayerUIController();

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Reports success at once and ignores handleNetworkEvents, while the library first loads its
     * web player.
     */
    public void initialize(YouTubePlayerInitListener listener, boolean handleNetworkEvents) {
        listener.onInitSuccess(player);
    }

    public String getVideoId() {
        return player.videoId;
    }

    public PlayerUIController getPlayerUIController() {
        return uiController;
    }

    /**
     * The listener is not kept, and full screen never happens here.
     */
    public boolean addFullScreenListener(YouTubePlayerFullScreenListener listener) {
        return true;
    }

    public boolean isFullScreen() {
        return false;
    }

    public void exitFullScreen() {
    }
}
