package unnamed;

import androidx.media3.common.PlaybackException;

/**
 * What a VideoPresenter shows on its view: play state, progress (milliseconds), buffering, speed
 * and errors. Each has an empty default, so a view overrides only what it shows.
 */
public interface VideoViewCallback {
    default void updatePlayState(boolean playWhenReady) {
    }

    default void onIsPlayingChanged(boolean isPlaying) {
    }

    default void updateProgress(long position) {
    }

    default void updateBufferedProgress(long bufferedPosition) {
    }

    default void updateDuration(long duration) {
    }

    default void updateSpeed(float speed) {
    }

    default void showLoading() {
    }

    default void hideLoading() {
    }

    default void onPlayError(String source, PlaybackException error) {
    }
}
