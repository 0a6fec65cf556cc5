// Stand-in for android-youtube-player 9.x YouTubePlayer: no video is rendered here; it keeps the video id, is ready once added and reports PAUSED on pause.
package com.pierfrancescosoffritti.androidyoutubeplayer.player;

import android.os.Handler;
import android.os.Looper;

import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.AbstractYouTubePlayerListener;

import java.util.ArrayList;
import java.util.List;

public class YouTubePlayer {
    private final List<AbstractYouTubePlayerListener> listeners = new ArrayList<>();
    String videoId;

    public boolean addListener(AbstractYouTubePlayerListener listener) {
        new Handler(Looper.getMainLooper()).post(listener::onReady);
        return listeners.add(listener);
    }

    public void loadVideo(String videoId, float startSeconds) {
        this.videoId = videoId;
    }

    public void pause() {
        for (AbstractYouTubePlayerListener l : new ArrayList<>(listeners)) {
            l.onStateChange(PlayerConstants.PlayerState.PAUSED);
        }
    }
}
