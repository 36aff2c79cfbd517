/*
 * Wraps one ExoPlayer built in the constructor and passes its events on to a VideoViewCallback
 * view and a list of PlayerListener objects. Callers set a URL with setMediaUrl, then call play or
 * playWithFocus. The media source is created on the first play and prepared then, and changing the
 * URL stops playback and drops the source. While playing, a one-second interval pushes the
 * position to the view; after loading stops, another pushes the buffered position. playWithFocus
 * requests system audio focus first, every focus loss pauses, and release tears everything down
 * and leaves exoPlayer null.
 */
package com.vallenix.android.video;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.core.util.Consumer;

import com.vallenix.android.videoplayer.VideoCacheOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.CollectionUtils;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import unnamed.MediaSourceHelper;
import io.reactivex.Observable;
import unnamed.PlayerErrorReporter;
import unnamed.VideoViewCallback;

/**
 * 播放器控制和系统音频焦点处理
 */
public class VideoPresenter implements VideoPlayer {
    public final Context context;
    /**
     * Null until the first setMediaUrl; that null check decides whether a current source must be
     * stopped first.
     */
    public String mediaUrl;
    /**
     * Also chooses whether the media source is created with cache options.
     */
    public boolean autoPlay;
    /**
     * Set true after the first rendered frame for the current URL and reset by setMediaUrl. This
     * limits onPrepare and the duration refresh to once per URL. Its value is also passed to the
     * error reporter.
     */
    public boolean pausedByAudioFocus;
    public ExoPlayer exoPlayer;
    public Player.Listener playerListener;
    public MediaSource mediaSource;
    public VideoCacheOptions cacheSource;
    /**
     * Runs while playing and pushes the playback position every second.
     */
    public Disposable bufferTimer;
    /**
     * Runs after loading stops and pushes the buffered position every second.
     */
    public Disposable positionTimer;
    /**
     * Set true at the end of release.
     */
    public boolean released;
    public VideoViewCallback view;
    /**
     * When true, the end of playback seeks back to 0 and stays paused.
     */
    public boolean isLooping = true;
    /**
     * Listeners are notified in the order they were added; addListener rejects duplicates.
     */
    public final List<VideoPlayer.PlayerListener> listeners = new ArrayList<>();
    /**
     * When true, playWithFocus plays at once without a new focus request.
     */
    public boolean hasAudioFocus = false;
    /**
     * Created once in requestAudioFocus and reused so that abandonAudioFocus2 releases the same
     * registration.
     */
    public AudioManager.OnAudioFocusChangeListener focusListener;

    public VideoPresenter(@NonNull Context context, VideoViewCallback view) {
        this.context = context;
        this.view = view;
        ExoPlayer.Builder playerBuilder = new ExoPlayer.Builder(context)
                .setMediaSourceFactory(MediaSourceHelper.createMediaSourceFactory(context));
        // Called from the constructor, so an override runs before the subclass's own field
        // initializers.
        playerBuilder = configure(playerBuilder);
        exoPlayer = playerBuilder.build();
        playerListener = new Player.Listener() {
            @Override
            public void onPlayerError(@NonNull PlaybackException error) {
                // On error the view is told first, then the error is reported (with an empty cache
                // path when none is known), then the listeners.
                view.onPlayError(mediaUrl, error);
                PlayerErrorReporter.reportPlaybackError(
                        mediaUrl,
                        cacheSource == null || cacheSource.getCacheDir() == null ? "" : cacheSource.getCacheDir().getAbsolutePath(),
                        pausedByAudioFocus,
                        VideoPresenter.this.context.getClass().getSimpleName(),
                        "VideoPresenter",
                        error
                );
                for (VideoPlayer.PlayerListener listener : listeners) {
                    listener.onError(error);
                }
            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                // Any earlier interval is disposed first, so at most one runs and none runs while
                // playback is stopped.
                disposeQuietly(bufferTimer);
                if (isPlaying) {
                    bufferTimer = Observable
                            .interval(1, TimeUnit.SECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(l -> updateProgress(view, l));
                }
                view.onIsPlayingChanged(isPlaying);
                for (VideoPlayer.PlayerListener listener : listeners) {
                    listener.onIsPlayingChanged(isPlaying);
                }
            }

            @Override
            public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
                view.updatePlayState(playWhenReady);
                for (VideoPlayer.PlayerListener listener : listeners) {
                    listener.onPlayWhenReadyChanged(playWhenReady);
                }
            }

            @Override
            public void onIsLoadingChanged(boolean isLoading) {
                // The same single-timer rule applies; a timer starts only once loading is false.
                disposeQuietly(positionTimer);
                if (!isLoading) {
                    positionTimer = Observable
                            .interval(1, TimeUnit.SECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(l -> updateSecondaryProgress(view, l));
                }
                for (VideoPlayer.PlayerListener listener : listeners) {
                    listener.onLoadingChanged(isLoading);
                }
            }

            @Override
            public void onPlaybackStateChanged(int playbackState) {
                // At the end, listeners get onComplete first. Then pause clears playWhenReady, and
                // with looping the player seeks to 0 so that the next play starts over.
                if (Player.STATE_ENDED == playbackState) {
                    for (VideoPlayer.PlayerListener listener : listeners) {
                        listener.onComplete();
                    }
                    pause();
                    if (isLooping) {
                        seekTo(0);
                    }
                }
                // Refreshes the loading indicator on every state change.
                updateControllerHide();
            }

            @Override
            public void onRenderedFirstFrame() {
                // Only the first rendered frame after setMediaUrl fires onPrepare and refreshes
                // the duration, because the flag is set right after.
                if (!pausedByAudioFocus) {
                    for (PlayerListener listener : listeners) {
                        listener.onPrepare();
                    }
                    pausedByAudioFocus = true;
                    // 首帧出现后刷新一次总时长
                    view.updateDuration(exoPlayer.getDuration());
                }
                // Unlike onPrepare, onStop fires on every first-frame callback.
                for (PlayerListener listener : listeners) {
                    listener.onStop();
                }
            }

            private void updateControllerHide() {
                // A paused player never shows the spinner, even while buffering. A wanted player
                // shows it only in STATE_BUFFERING, so a player that is READY or BUFFERING and
                // wanted shows hideLoading or showLoading respectively.
                if (!exoPlayer.getPlayWhenReady()) {
                    view.hideLoading();
                    return;
                }
                if (Player.STATE_BUFFERING == exoPlayer.getPlaybackState()) {
                    view.showLoading();
                    return;
                }
                view.hideLoading();
            }

            private void updateProgress(VideoViewCallback view, Long l) throws Exception {
                // The tick count is ignored; the position is read fresh from the player each tick.
                long currentPos = exoPlayer.getCurrentPosition();
                view.updateProgress(currentPos);
                for (PlayerListener listener : listeners) {
                    listener.onProgress(exoPlayer.getDuration(), currentPos);
                }
            }

            private void updateSecondaryProgress(VideoViewCallback view, Long l) throws Exception {
                long bufferedPos = exoPlayer.getBufferedPosition();
                view.updateBufferedProgress(bufferedPos);
                for (PlayerListener listener : listeners) {
                    listener.onTimeUpdate(exoPlayer.getDuration(), bufferedPos);
                }
            }
        };
        exoPlayer.addListener(playerListener);
    }

    /**
     * Releases focus through the listener that was registered, then drops it so that the next
     * request builds a new one.
     */
    public final void abandonAudioFocus2(@NonNull Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.abandonAudioFocus(focusListener);
        this.focusListener = null;
    }

    /**
     * 添加播放状态监听,重复添加无效
     */
    public void addListener(PlayerListener listener) {
        // contains uses equals, so an equal listener counts as already added.
        if (listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
    }

    /**
     * 设置播放倍数
     */
    public void setSpeed(float speed) {
        // The single-argument PlaybackParameters keeps pitch at 1; the view's speed label is
        // updated too.
        exoPlayer.setPlaybackParameters(new PlaybackParameters(speed));
        view.updateSpeed(speed);
    }

    /**
     * 获取播放器
     */
    public Player getPlayer() {
        return exoPlayer;
    }

    /**
     * 暂停播放
     */
    public void pause() {
        // Returns quietly after release has nulled exoPlayer or when no view is set.
        if (exoPlayer == null || view == null) {
            return;
        }
        exoPlayer.setPlayWhenReady(false);
        view.updatePlayState(false);
    }

    /**
     * 切换播放/暂停
     */
    public void togglePlayPause() {
        // Reads playWhenReady rather than isPlaying, so a tap while buffering pauses instead of
        // starting playback again.
        if (exoPlayer.getPlayWhenReady()) {
            pause();
        } else {
            playWithFocus();
        }
    }

    /**
     * 仅仅准备媒体源
     */
    public void prepareSource() {
        // 媒体为空没必要走下面代码了
        if (CollectionUtils.isEmpty(mediaUrl)) {
            return;
        }
        // 多次调用该方法没必要,也不影响播放
        if (mediaSource != null) {
            return;
        }
        // autoPlay为true时带上缓存配置
        mediaSource = MediaSourceHelper.createMediaSource(context, mediaUrl, autoPlay ? new VideoCacheOptions.Builder(context).build() : null);
        // Setting the source then preparing starts loading; playback begins only if playWhenReady
        // is already true, as play sets it.
        exoPlayer.setMediaSource(mediaSource);
        exoPlayer.prepare();
    }

    public final void play() {
        // playWhenReady is set before preparing so playback starts as soon as the player is ready.
        exoPlayer.setPlayWhenReady(true);
        view.updatePlayState(true);
        // 说明第一次使用该资源，此时还没调用过prepare方法
        if (mediaSource == null) {
            prepareSource();
        } else if (exoPlayer.getPlaybackState() == Player.STATE_IDLE) {
            // A player that was stopped or has failed is back in STATE_IDLE and needs prepare
            // again with its existing source.
            exoPlayer.prepare();
        }
    }

    /**
     * 释放播放器资源
     */
    public void release() {
        // 避免调用exoPlayer的方法时出空指针
        if (exoPlayer == null) {
            return;
        }
        // Timers and the listener are detached before stop and release, so no teardown event
        // reaches the view or the listeners.
        disposeQuietly(bufferTimer);
        disposeQuietly(positionTimer);
        listeners.clear();
        exoPlayer.removeListener(playerListener);
        playerListener = null;
        exoPlayer.stop();
        exoPlayer.release();
        exoPlayer = null;
        mediaSource = null;
        abandonAudioFocus2(context);

        // Only pause and release check for a null player; the other methods need release not to
        // have been called.
        released = true;
    }

    /**
     * 已经dispose过的不再重复dispose
     */
    public final void disposeQuietly(Disposable disposable) {
        // Null or already-disposed timers are skipped, so it can be called in any state.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * 请求音频焦点
     */
    public final void requestAudioFocus(@NonNull Context context, Consumer<Boolean> successCallback) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        Object lock = new Object();
        if (focusListener == null) {
            // Built only once; it keeps the lock object from the call that created it.
            focusListener = focusChange -> onAudioFocusChange(lock, focusChange);
        }
        int result;
        // API 26 and above use AudioFocusRequest; older versions use the stream-based request with
        // the same listener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AudioAttributes playbackAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build();
            AudioFocusRequest focusRequest = new AudioFocusRequest
                    .Builder(AudioManager.AUDIOFOCUS_GAIN)
                    .setAudioAttributes(playbackAttributes)
                    .setOnAudioFocusChangeListener(focusListener)
                    .build();
            result = audioManager.requestAudioFocus(focusRequest);
        } else {
            result = audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
        // FAILED and DELAYED both clear the flag and report false; only GRANTED sets it and
        // reports true.
        if (AudioManager.AUDIOFOCUS_REQUEST_FAILED == result) {
            hasAudioFocus = false;
            if (successCallback != null) {
                successCallback.accept(false);
            }
            return;
        }
        if (AudioManager.AUDIOFOCUS_REQUEST_DELAYED == result) {
            hasAudioFocus = false;
            if (successCallback != null) {
                successCallback.accept(false);
            }
            return;
        }
        if (AudioManager.AUDIOFOCUS_REQUEST_GRANTED == result) {
            hasAudioFocus = true;
            if (successCallback != null) {
                successCallback.accept(true);
            }
        }
    }

    private void onAudioFocusChange(Object lock, int focusChange) {
        // Every kind of loss, including a duckable one, marks focus lost and pauses. A later gain
        // only sets the flag and does not resume.
        if (AudioManager.AUDIOFOCUS_LOSS == focusChange) {
            synchronized (lock) {
                hasAudioFocus = false;
                pause();
            }
            return;
        }
        if (AudioManager.AUDIOFOCUS_LOSS_TRANSIENT == focusChange) {
            synchronized (lock) {
                hasAudioFocus = false;
                pause();
            }
            return;
        }
        if (AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK == focusChange) {
            synchronized (lock) {
                hasAudioFocus = false;
                pause();
            }
            return;
        }
        if (AudioManager.AUDIOFOCUS_GAIN == focusChange) {
            synchronized (lock) {
                hasAudioFocus = true;
            }
        }
    }

    /**
     * seek到指定位置
     */
    public void seekTo(long position) {
        // The view is updated at once rather than waiting for the next one-second tick.
        exoPlayer.seekTo(position);
        view.updateProgress(position);
    }

    /**
     * 设置要播放的媒体地址
     *
     * @param url      目标文件,支持本地和远程
     * @param autoPlay 是否使用缓存
     */
    public void setMediaUrl(String url, boolean autoPlay) {
        // An empty URL is only reported; it is still stored below.
        if (TextUtils.isEmpty(url)) {
            PlayerErrorReporter.reportEmptySource(context.getClass().getName(), "VideoPresenter");
        }
        // On the first call there is nothing to stop. The same URL again is a no-op that keeps the
        // current source and state.
        if (this.mediaUrl != null) {
            if (TextUtils.equals(url, this.mediaUrl)) {
                return;
            }
            // 停止现在的
            exoPlayer.stop();
            // 丢弃现在的源,下次重新create
            mediaSource = null;
        }
        this.mediaUrl = url;
        this.autoPlay = autoPlay;
        // Reset so that the next first frame fires onPrepare and refreshes the duration again.
        pausedByAudioFocus = false;
    }

    /**
     * 播放,未持有音频焦点时先请求音频焦点,请求有结果后即播放
     */
    public void playWithFocus() {
        if (hasAudioFocus) {
            play();
        } else {
            requestAudioFocus(context, new Consumer<Boolean>() {
                @Override
                public void accept(Boolean success) {
                    // play runs whatever the request returned, so playback starts even when focus
                    // was not granted.
                    play();
                }
            });
        }
    }

    /**
     * 子类可定制播放器的构建参数
     */
    public ExoPlayer.Builder configure(ExoPlayer.Builder builder) {
        // Default hook returns the builder unchanged.
        return builder;
    }
}
