/*
 * Control starts with setSource, which builds a MediaSource and gives it to the player.
 * requestPlay then either starts at once or waits for audio focus, and startPlayback prepares an
 * idle player, rewinds an ended one and plays. It also starts the progress timer and headset
 * observation. The player listener keeps playbackState and loading in step with the player and
 * fans completion, first frame, size, error and play-when-ready events out to observers. Timer
 * ticks post progress and buffer percentage on the main thread. startPlayback without a prior
 * setSource only reports an error, and release stops the timer, player, focus and observers
 * together.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.TextureView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.arch.core.util.Function;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.MediaSource;

import com.vallenix.android.util.HeadsetObserver;
import com.vallenix.android.videoplayer.VideoCacheOptions;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Wraps one ExoPlayer with audio focus, headset observation and a progress timer, and passes
 * events to one injected PlayerEventListener and any number of PresenterObservers. The constructor
 * builds the player, so other methods assume player is non-null.
 */
public class MediaPresenter {

    public final Context context;
    /**
     * Every focus change it reports ends in pause(), whatever the change value.
     */
    public AudioFocusRequester audioFocus;
    public HeadsetObserver headsetObserver;
    /**
     * A copy-on-write list lets observers be added or cleared while a callback loop iterates over
     * a snapshot.
     */
    public final List<PresenterObserver> listeners = new CopyOnWriteArrayList<>();
    public ExoPlayer player;

    public MediaSource mediaSource;

    public String sourceUri;
    public VideoCacheOptions sourceOptions;

    public final PlayerEventListener listener;
    public final Function<ExoPlayer.Builder, ExoPlayer.Builder> playerBuilderModifier;

    /**
     * 1 makes completion rewind to 0; any other value leaves the position at the end.
     */
    public int seekMode = 0;

    /**
     * Holds the volume from before muting, and 0 when no volume is saved.
     */
    public float savedSpeed;
    /**
     * True until the first startPlayback, so observers see onStart(true) only once.
     */
    public boolean initialStart = true;
    /**
     * Reset to 0 by setSource and polled on each tick until it reaches 100.
     */
    public int bufferPercent;
    // Last state reported by the player: 1 idle, 2 buffering, 3 ready, 4 ended.
    public int playbackState = 1;
    /**
     * Null or disposed means the timer is not running.
     */
    public Disposable progressTimer;
    public boolean loading = false;

    /**
     * Read only when the timer is created, so a change applies from the next start.
     */
    public int progressIntervalMs = 1000;

    public boolean released = false;

    public MediaPresenter(@NonNull Context context, @Nullable PlayerEventListener injectedListener) {
        this(context, injectedListener, null);
    }

    public MediaPresenter(@NonNull Context context, @Nullable PlayerEventListener injectedListener,
                          @Nullable Function<ExoPlayer.Builder, ExoPlayer.Builder> playerBuilderModifier) {
        this.context = context;
        listener = injectedListener;
        this.playerBuilderModifier = playerBuilderModifier;
        // initPlayer runs last so that playerBuilderModifier is already assigned when the builder
        // is set up.
        initPlayer(context);
    }

    private void onFocusChanged(int focusChange) {
        pause();
    }

    public final void initPlayer(@NonNull Context context) {
        audioFocus = new AudioFocusRequester(focusChange -> onFocusChanged(focusChange));
        headsetObserver = new HeadsetObserver(context);
        // Create the player.
        ExoPlayer.Builder builder = new ExoPlayer.Builder(context)
                .setMediaSourceFactory(MediaSourceHelper.createMediaSourceFactory(context));
        if (playerBuilderModifier != null) {
            // The modifier's return value replaces the builder, so it must return a builder and
            // not null.
            builder = playerBuilderModifier.apply(builder);
        }
        player = builder.build();

        player.addListener(new Player.Listener() {

            @Override
            public void onPlaybackStateChanged(int playbackState) {
                // State 2 (buffering) counts as loading; every other state clears it.
                final boolean loading = (playbackState == 2);
                updateLoading(MediaPresenter.this, loading);
                // 到达播放结尾
                if (playbackState == 4 && getPlaybackState(MediaPresenter.this) != 4) {
                    pause();
                    if (getSeekMode(MediaPresenter.this) == 1) {
                        // In seekMode 1 the position goes back to 0 and progress is reported with
                        // 0 as the second value.
                        seekTo(0);
                        if (getPlaybackListener(MediaPresenter.this) != null) {
                            getPlaybackListener(MediaPresenter.this).onProgressChanged(getPosition(), 0);
                        }
                    } else {
                        if (getPlaybackListener(MediaPresenter.this) != null) {
                            // Otherwise the position is reported as both values, so progress reads
                            // as full.
                            getPlaybackListener(MediaPresenter.this).onProgressChanged(getPosition(), getPosition());
                        }
                    }

                    for (PresenterObserver o : (List<PresenterObserver>) getListeners(MediaPresenter.this)) {
                        o.onCompletion();
                    }
                }
                // isStarted() still reads the previous state here, so onPlaying fires only on a
                // move into state 3 from 1 or 2: 2→3 fires, while 3→3 does not.
                if (playbackState == 3 || getPlaybackState(MediaPresenter.this) == 4) {
                    if (!isStarted()) {
                        for (PresenterObserver o : (List<PresenterObserver>) getListeners(MediaPresenter.this)) {
                            o.onPlaying();
                        }
                    }
                }
                // Stored last so that every check above compares against the previous state.
                setPlaybackState(MediaPresenter.this, playbackState);
            }

            @Override
            public void onRenderedFirstFrame() {
                for (PresenterObserver o : (List<PresenterObserver>) getListeners(MediaPresenter.this)) {
                    o.onRenderedFirstFrame();
                }
            }

            @Override
            public void onVideoSizeChanged(@NonNull VideoSize videoSize) {
                for (PresenterObserver o : (List<PresenterObserver>) getListeners(MediaPresenter.this)) {
                    o.onVideoSizeChanged(videoSize);
                }
            }

            @Override
            public void onPlayerError(@NonNull PlaybackException error) {
                if (getPlaybackListener(MediaPresenter.this) != null) {
                    getPlaybackListener(MediaPresenter.this).onPlaybackError(error);
                }
                for (PresenterObserver o : (List<PresenterObserver>) getListeners(MediaPresenter.this)) {
                    o.onError(error);
                }
                // The cache directory path is sent when the options carry one, and an empty string
                // otherwise.
                PlayerErrorReporter.reportPlaybackError(getSourceUri(MediaPresenter.this),
                        (getSourceOptions(MediaPresenter.this) != null && getSourceOptions(MediaPresenter.this).getCacheDir() != null)
                                ? getSourceOptions(MediaPresenter.this).getCacheDir().getAbsolutePath() : "",
                        isStarted(),
                        context.getClass().getSimpleName(),
                        "MediaPresenter",
                        error);
            }

            @Override
            public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
                for (PresenterObserver o : (List<PresenterObserver>) getListeners(MediaPresenter.this)) {
                    o.onPlayerStateChanged(playWhenReady, reason);
                }
            }
        });
    }

    public void prepare() {
        // Without a media source there is nothing to prepare, so an idle player stays idle.
        if (mediaSource == null) {
            return;
        }
        player.prepare();
    }

    public void requestPlay() {
        if (audioFocus.hasFocus()) {
            startPlayback();
        } else {
            // Playback starts from the callback only if focus is granted.
            audioFocus.requestFocus(context, focus -> onFocusResult(focus));
        }
    }

    public final void startPlayback() {
        if (mediaSource == null) {
            // One message is used when no uri is stored, another when a uri is stored but there is
            // no source; the error code is -1.
            String message = TextUtils.isEmpty(sourceUri) ? "媒体地址为空" : "媒体源为空";
            PlaybackException error = new PlaybackException(message, new Throwable(), -1);
            if (listener != null) {
                listener.onPlaybackError(error);
            }
            PlayerErrorReporter.reportPlaybackError(sourceUri,
                    (sourceOptions != null && sourceOptions.getCacheDir() != null) ? sourceOptions.getCacheDir().getAbsolutePath() : "",
                    isStarted(), context.getClass().getSimpleName(), "MediaPresenter",
                    error);
            return;
        }

        // An idle player has to be prepared before play can load anything.
        if (playbackState == 1) {
            prepare();
        }
        if (playbackState == 4) {
            // An ended player is rewound so that play starts over rather than staying at the end.
            player.seekTo(0);
        }

        player.play();
        if (listener != null) {
            listener.onPlayingChanged(true);
        }
        for (PresenterObserver o : listeners) {
            o.onStart(initialStart);
        }
        // startProgressTimer returns early if a timer is live, so repeated starts keep one timer.
        startProgressTimer();
        // A headset event while playing calls pause().
        headsetObserver.startObserve(this::pause);
        initialStart = false;
    }

    public void pause() {
        player.pause();
        stopProgressTimer();
        if (listener != null) {
            listener.onPlayingChanged(false);
        }
        // Loading is cleared so that a buffering indicator doesn't outlast the pause.
        setLoading(false);
        for (PresenterObserver o : listeners) {
            o.onPause();
        }
        headsetObserver.stopObserve();
    }

    public void stop() {
        // Unlike pause, this leaves the progress timer, focus and listeners as they are.
        player.stop();
        headsetObserver.stopObserve();
    }

    public void release() {
        // The timer is stopped first so that no later tick reaches the released player.
        stopProgressTimer();
        player.release();
        audioFocus.abandonFocus();
        listeners.clear();
        released = true;
        headsetObserver.stopObserve();
    }

    public boolean isPlaybackActive() {
        int state = player.getPlaybackState();
        // Idle (1) and ended (4) are never active; buffering and ready count only while
        // play-when-ready is set.
        if (state != 1 && state != 4) {
            return player.getPlayWhenReady();
        }
        return false;
    }

    public boolean isStarted() {
        // Uses the stored state, not the player's current one.
        return playbackState == 3 || playbackState == 4;
    }

    public boolean isReleased() {
        return released;
    }

    public Context getContext() {
        return context;
    }

    public void setSeekMode(int mode) {
        this.seekMode = mode;
    }

    public void seekTo(long position) {
        // Preparing an idle player first lets the seek load the source.
        if (playbackState == 1) {
            prepare();
        }
        player.seekTo(position);
    }

    public long getPosition() {
        return player.getCurrentPosition();
    }

    public void setSource(String uri, @Nullable VideoCacheOptions options) {
        if (TextUtils.isEmpty(uri)) {
            // An empty uri is reported and ignored, so any earlier source stays loaded.
            PlayerErrorReporter.reportEmptySource(getContext().getClass().getName(),
                    "MediaPresenter");
            return;
        }
        sourceUri = uri;
        sourceOptions = options;
        // Reset so that buffer polling resumes for the new source.
        bufferPercent = 0;
        mediaSource = MediaSourceHelper.createMediaSource(getContext(), uri, options);
        player.setMediaSource(mediaSource);
    }

    public void setSourceWithCache(String uri, boolean cache) {
        setSource(uri, cache ? new VideoCacheOptions.Builder(getContext()).build() : null);
    }

    public void setMuted(boolean muted) {
        // Volume 0.8 muted saves 0.8 and sets 0; unmuting restores 0.8 and clears the saved value.
        // A second mute at volume 0 keeps the saved 0.8.
        if (muted && player.getVolume() > 0) {
            savedSpeed = player.getVolume();
            player.setVolume(0);
        } else if (!muted && savedSpeed > 0) {
            player.setVolume(savedSpeed);
            savedSpeed = 0;
        }
    }

    public ExoPlayer getPlayer() {
        return player;
    }

    public void setSpeed(float speed) {
        // PlaybackParameters built from speed alone keeps pitch at its default.
        player.setPlaybackParameters(new PlaybackParameters(speed));
        if (listener != null) {
            listener.onSpeedChanged(speed);
        }
        for (PresenterObserver o : listeners) {
            o.onSpeedChanged(speed);
        }
    }

    public float getPlaybackSpeed() {
        return player.getPlaybackParameters().speed;
    }

    public void setRepeatMode(int repeatMode) {
        player.setRepeatMode(repeatMode);
    }

    public void setVideoView(@Nullable TextureView textureView) {
        player.setVideoTextureView(textureView);
    }

    public final void startProgressTimer() {
        if (progressTimer != null && !progressTimer.isDisposed()) {
            return;
        }
        // The first tick comes one interval after subscribing, and ticks are handled on the
        // Android main thread.
        progressTimer = Observable.interval(progressIntervalMs, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(l -> onProgressTick(l), MediaPresenter::ignoreError);
    }

    // Errors of the progress timer are ignored.
    public static void ignoreError(Throwable throwable) throws Exception {
    }

    public final void stopProgressTimer() {
        if (progressTimer != null && !progressTimer.isDisposed()) {
            progressTimer.dispose();
            // Nulled so that the next startProgressTimer creates a fresh timer.
            progressTimer = null;
        }
    }

    public long getDuration() {
        return player.getDuration();
    }

    public static void updateLoading(MediaPresenter mediaPresenter, boolean loading) {
        mediaPresenter.setLoading(loading);
    }

    public final void setLoading(boolean loading) {
        // Repeated values are dropped, so listeners hear only real changes.
        if (this.loading == loading) {
            return;
        }
        this.loading = loading;
        if (listener != null) {
            listener.onBufferingChanged(loading);
        }
        for (PresenterObserver o : listeners) {
            o.onLoadingChanged(this.loading);
        }
    }

    public void addListener(@NonNull PresenterObserver listener) {
        // A listener already present is not added again.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    private void onProgressTick(Long l) throws Exception {
        // Progress is posted only while the stored state is ready or ended and the player is
        // actively playing.
        if (isStarted() && isPlaybackActive()) {
            if (listener != null) {
                listener.onProgressChanged(getPosition(), getDuration());
            }
            for (PresenterObserver o : listeners) {
                o.onProgress(getPosition(), getDuration());
            }
        }
        // Polling stops once a tick reads 100 (for example 40, 75, 100, then no more) until
        // setSource resets the value.
        if (bufferPercent < 100) {
            bufferPercent = player.getBufferedPercentage();
            for (PresenterObserver o : listeners) {
                o.onBufferPercent(bufferPercent);
            }
        }
    }

    private void onFocusResult(Boolean focus) {
        if (focus) {
            startPlayback();
        }
    }

    /**
     * These static accessors are what the anonymous player listener uses to reach the presenter's
     * fields.
     */
    public static int getPlaybackState(MediaPresenter mediaPresenter) {
        return mediaPresenter.playbackState;
    }

    public static int setPlaybackState(MediaPresenter mediaPresenter, int state) {
        mediaPresenter.playbackState = state;
        return state;
    }

    public static int getSeekMode(MediaPresenter mediaPresenter) {
        return mediaPresenter.seekMode;
    }

    public static PlayerEventListener getPlaybackListener(MediaPresenter mediaPresenter) {
        return mediaPresenter.listener;
    }

    public static List getListeners(MediaPresenter mediaPresenter) {
        return mediaPresenter.listeners;
    }

    public static String getSourceUri(MediaPresenter mediaPresenter) {
        return mediaPresenter.sourceUri;
    }

    public static VideoCacheOptions getSourceOptions(MediaPresenter mediaPresenter) {
        return mediaPresenter.sourceOptions;
    }

}
