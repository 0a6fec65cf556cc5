// Stand-in for android-youtube-player 9.x PlayerUIController: the stand-in player has no controls to show or hide.
package com.pierfrancescosoffritti.androidyoutubeplayer.ui;

public class PlayerUIController {
    public void showYouTubeButton(boolean show) {
    }

    public void showBufferingProgress(boolean show) {
    }
}
