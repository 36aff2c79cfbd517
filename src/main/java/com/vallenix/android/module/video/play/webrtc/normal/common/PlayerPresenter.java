package com.vallenix.android.module.video.play.webrtc.normal.common;

/**
 * The player part of a live room's screen. Its view is what the mic presenter asks of it: whether
 * the large video is shown, and to show or hide it.
 */
public final class PlayerPresenter {
    private PlayerPresenter() {
    }

    public interface PlayerView {
        void showLargeVideo(boolean show);

        boolean isShowingVideo();
    }
}
