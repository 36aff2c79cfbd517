/*
 * A FrameLayout that inflates its own player layout and gives a VideoPresenter's player to the
 * embedded PlayerView with the built-in controller turned off. It draws its own controls:
 * play/pause, speed cycling, seek bar, full-screen toggle and title. The presenter drives the view
 * back through the VideoViewCallback methods for progress, duration, play state, loading and
 * errors. ControllerAutoHider toggles the center panel and bottom bar on root taps and hides them
 * five seconds later. Going full screen moves the view into the activity's content container,
 * forces landscape and enables a back-press callback that calls exitFullScreen, which reverses
 * those steps.
 */
package com.vallenix.android.video;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.common.PlaybackException;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.log.logback.ExternalMarker;
import com.vallenix.android.videoplayer.R;
import com.vallenix.android.videoplayer.databinding.VideoDefaultPlayerViewBinding;

import unnamed.ActivityUtils;
import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcherOwner;
import unnamed.CollectionUtils;
import unnamed.LogUtils;
import unnamed.PlaybackInterruptWatcher;
import unnamed.PlaybackSpeeds;
import unnamed.TimeFormatUtil;
import unnamed.VideoViewCallback;
import unnamed.ViewUtils;

/**
 * 默认的播放器实现
 * 全屏时拦截返回键,用于退出全屏
 */
@Deprecated
public class DefaultVideoPlayerView extends FrameLayout implements VideoViewCallback, ControllerAutoHider.ControllerCallback {

    /**
     * When true, onPlayError shows a toast; setToastError changes it.
     */
    public boolean toastOnError = true;
    public VideoPresenter presenter;
    public final VideoDefaultPlayerViewBinding binding;
    /**
     * Holds the index into PlaybackSpeeds.VALUES. It starts at 0 and moves only through nextSpeed.
     */
    public final PlaybackSpeedHolder speedHolder;
    public final ControllerAutoHider autoHider;
    /**
     * Started on the first rendered frame of a source and pauses playback through pauseIfPlaying;
     * it stops watching on completion or error.
     */
    public final PlaybackInterruptWatcher playbackHelper;

    //是否全屏
    public boolean fullScreen = false;

    //全屏前的布局信息
    public ViewGroup.LayoutParams originalLayoutParams;
    /**
     * Saved by enterFullScreen and used by exitFullScreen to put the view back in place. It stays
     * null until full screen is first entered.
     */
    public ViewGroup originalParent;
    /**
     * The host's android.R.id.content view, looked up once on the first enterFullScreen and then
     * reused.
     */
    public ViewGroup contentContainer;
    /**
     * Created and registered on the first enterFullScreen only. Later entries re-enable it and
     * exitFullScreen disables it, so back presses reach the activity when the view is not full
     * screen.
     */
    public OnBackPressedCallback backCallback;

    public String title;
    public boolean titleVisible = false;

    public VideoPlayer.PlayerListener playerListener;

    public DefaultVideoPlayerView(@NonNull Context context) {
        this(context, null);
    }

    public DefaultVideoPlayerView(@NonNull Context context,
                                  @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DefaultVideoPlayerView(@NonNull Context context,
                                  @Nullable AttributeSet attrs,
                                  int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot is true, so the layout's views become direct children of this FrameLayout.
        binding = VideoDefaultPlayerViewBinding.inflate(LayoutInflater.from(context), this, true);

        // The presenter builds its ExoPlayer in its own constructor, so getPlayer() is non-null
        // here and can be attached at once.
        presenter = new VideoPresenter(context, this);
        binding.playerView.setPlayer(presenter.getPlayer());
        binding.playerView.setUseController(false);// 禁用默认的控制栏
        binding.loadingView.setVisibility(GONE);
        playbackHelper = new PlaybackInterruptWatcher(context);
        playerListener = new VideoPlayer.PlayerListener() {
            @Override
            public void onPrepare() {
                // The presenter calls onPrepare once per URL, on the first rendered frame. The
                // cover is therefore removed only when real video is on screen.
                binding.cover.setVisibility(View.GONE);
                playbackHelper.watch(DefaultVideoPlayerView.this, this::pauseIfPlaying);
            }

            private void pauseIfPlaying() {
                if (presenter == null) {
                    return;
                }
                // Pauses only when actually playing; a player that is already paused or buffering
                // is left alone.
                if (presenter.getPlayer() != null && presenter.getPlayer().isPlaying()) {
                    presenter.getPlayer().pause();
                }
            }

            @Override
            public void onPlayWhenReadyChanged(boolean playWhenReady) {
                Activity activity = getHostPage();
                if (activity == null) {
                    return;
                }
                // Keeps the screen on while playback is wanted and clears the flag on pause so the
                // device may sleep. Nothing happens when the host is not a ComponentActivity.
                if (playWhenReady) {
                    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                } else {
                    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
            }

            @Override
            public void onComplete() {
                // The watcher is stopped once the source ends or fails; onPrepare starts it again
                // for the next source.
                playbackHelper.unwatch();
            }

            @Override
            public void onError(Throwable e) {
                playbackHelper.unwatch();
            }
        };
        // addListener ignores a listener that is already registered, so this cannot be added
        // twice.
        presenter.addListener(playerListener);
        autoHider = new ControllerAutoHider(this);

        // Taps on the bare player area toggle the controls.
        setOnClickListener(this::onRootClick);
        // Empty listeners make the center panel and bottom bar consume their taps, so taps on the
        // controls never reach the root toggle.
        binding.centerPanel.setOnClickListener(this::onCenterClick);
        binding.bottomBar.setOnClickListener(this::onBottomBarClick);

        //全屏时的返回按钮
        binding.fullScreenBack.setOnClickListener(this::onExitFullScreenClick);

        speedHolder = new PlaybackSpeedHolder();
        binding.speed.setOnClickListener(this::onSpeedClick);
        binding.playButton.setOnClickListener(this::onPlayPauseClick);
        binding.fullScreenButton.setOnClickListener(this::onFullScreenClick);

        // 进度条拖动
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Keeps the current-time label in step with the thumb while dragging; the player
                // seeks only on release.
                updateProgress(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Cancels auto-hide during a drag so the controls do not vanish under the finger.
                autoHider.dispose();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (presenter == null) {
                    return;
                }
                // Progress is in the player's milliseconds, so it is passed to the presenter as
                // is; the countdown then restarts.
                presenter.seekTo(seekBar.getProgress());
                autoHider.scheduleAutoHide();
            }
        });
    }

    private void onRootClick(View v) {
        autoHider.toggleController();
    }

    private void onCenterClick(View v) {
        //不起任何作用,屏蔽点击事件
    }

    private void onBottomBarClick(View v) {
        //不起任何作用,屏蔽点击事件
    }

    private void onExitFullScreenClick(View v) {
        exitFullScreen();
    }

    private void onSpeedClick(View v) {
        if (presenter == null) {
            return;
        }
        // Advances and wraps the speed, then applies it. With three values, index 2 becomes 3 and
        // is reset to 0.
        speedHolder.nextSpeed();
        presenter.setSpeed(speedHolder.currentSpeed());
    }

    private void onPlayPauseClick(View v) {
        if (presenter == null) {
            return;
        }
        presenter.togglePlayPause();
    }

    private void onFullScreenClick(View v) {
        if (fullScreen) {
            exitFullScreen();
        } else {
            enterFullScreen();
        }
    }

    @Override
    public void updateSpeed(float speed) {
        // One decimal place, so 1.5f shows "1.5x" and 2f shows "2.0x".
        binding.speed.setText(String.format("%.1fx", speed));
    }

    @Override
    public void updatePlayState(boolean playWhenReady) {
        // Shows the pause icon while playback is wanted and the play icon otherwise.
        binding.playButton.setImageResource(playWhenReady ? R.drawable.video_pause : R.drawable.video_play);
    }

    public static class PlaybackSpeedHolder {

        public int index;

        public float currentSpeed() {
            return PlaybackSpeeds.VALUES[index];
        }

        public void nextSpeed() {
            index++;
            // Wraps back to the first speed after the last one.
            if (index >= PlaybackSpeeds.VALUES.length) {
                index = 0;
            }
        }
    }

    @Override
    public void showLoading() {
        binding.loadingView.setVisibility(VISIBLE);
        binding.loadingView.startLoading();
    }

    @Override
    public void hideLoading() {
        // Stops the animation before hiding; INVISIBLE keeps its layout space, unlike the GONE set
        // at construction.
        binding.loadingView.stopLoading(false);
        binding.loadingView.setVisibility(INVISIBLE);
    }

    public ImageView getCoverView() {
        return binding.cover;
    }

    public VideoPlayer getPlayer() {
        return presenter;
    }

    // ControllerAutoHider callback
    @Override
    public void hideControls() {
        ViewUtils.setVisible(binding.centerPanel, false);
        ViewUtils.setVisible(binding.bottomBar, false);
    }

    @Override
    public void showControls() {
        ViewUtils.setVisible(binding.centerPanel, true);
        ViewUtils.setVisible(binding.bottomBar, true);
    }

    @Override
    public boolean isControlsVisible() {
        // Only the bottom bar is checked. showControls and hideControls always change both panels
        // together, so it stands for both.
        return ViewUtils.isVisible(binding.bottomBar);
    }

    @Override
    public void updateProgress(long position) {
        // Milliseconds are cast to int to match the max set in updateDuration, so the thumb
        // position equals the playback position.
        binding.seekBar.setProgress((int) position);
        binding.currentTime.setText(TimeFormatUtil.formatMillis(position));
    }

    @Override
    public void updateBufferedProgress(long bufferingPosition) {
        binding.seekBar.setSecondaryProgress((int) bufferingPosition);
    }

    /**
     * 总时长变化时的回调
     */
    @Override
    public void updateDuration(long totalDuration) {
        // The max sets the range that seek-bar drags map onto, in the same milliseconds that
        // updateProgress uses.
        binding.seekBar.setMax((int) totalDuration);
        binding.totalTime.setText(TimeFormatUtil.formatMillis(totalDuration));
    }

    /**
     * 播放出错时是否toast提示
     */
    public void setToastError(boolean toastError) {
        toastOnError = toastError;
    }

    /**
     * 播放出错的回调,如源为空或无法访问
     */
    @Override
    public void onPlayError(String source, PlaybackException error) {
        if (toastOnError) {
            // An empty source gets a fixed message and returns early; otherwise the exception text
            // is shown.
            if (TextUtils.isEmpty(source)) {
                ToastUtils.showShort("媒体url为空");
                return;
            }
            ToastUtils.showShort(error.toString());
        }
    }

    /**
     * 设置视频呈现方式
     *
     * @param scaleType 缩放模式
     */
    public void setScaleType(int scaleType) {
        binding.playerView.setResizeMode(scaleType);
    }

    /**
     * 全屏时的标题
     *
     * @param title 标题
     */
    public void setTitle(String title) {
        this.title = title;
        binding.title.setText(title);
    }

    @Nullable
    private ComponentActivity getHostPage() {
        // Only a ComponentActivity is accepted because enterFullScreen needs its back dispatcher.
        // Any other host is logged and null is returned, so full-screen and keep-screen-on calls
        // then do nothing.
        Activity activity = ActivityUtils.getActivity(this);
        if (activity instanceof ComponentActivity) {
            return (ComponentActivity) activity;
        }
        LogUtils.logger.debug(
                ExternalMarker.create("video-player"),
                activity == null
                        ? "DefaultPlayerView host activity is null"
                        : "DefaultPlayerView host activity is not OnBackPressedDispatcherOwner"
        );
        return null;
    }

    public final void enterFullScreen() {
        Activity host = getHostPage();
        if (host == null) {
            LogUtils.logger.debug(
                    ExternalMarker.create("video-player"),
                    String.format("%s host activity is null", DefaultVideoPlayerView.class.getName())
            );
            return;
        }
        // Returns the same activity as host, typed as the dispatcher owner.
        OnBackPressedDispatcherOwner onBackPressedDispatcherOwner = getHostPage();
        if (backCallback == null) {
            backCallback = new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    exitFullScreen();
                }
            };
            // Registered only once and without a lifecycle owner; later entries only re-enable it.
            onBackPressedDispatcherOwner.getOnBackPressedDispatcher().addCallback(backCallback);
        }
        backCallback.setEnabled(true);

        // The parent and params must be saved before detaching so that exitFullScreen can restore
        // them.
        originalParent = (ViewGroup) this.getParent();
        originalLayoutParams = this.getLayoutParams();

        binding.fullScreenBack.setVisibility(View.VISIBLE);
        // The title is shown in full screen only when one was set.
        ViewUtils.setVisible(binding.title, CollectionUtils.isNotEmpty(title));
        // 重布局
        originalParent.removeView(this);
        // A view can have only one parent, so it must be removed from the original parent before
        // it is added to the content container.
        if (contentContainer == null) {
            contentContainer = host.findViewById(android.R.id.content);
        }
        // MATCH_PARENT on both axes fills the whole content area.
        contentContainer.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // 设置横屏
        host.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        ViewUtils.enterFullScreen(host.getWindow());

        // Set last; onFullScreenClick reads it to pick the direction.
        fullScreen = true;
        updateFullScreenIcon(true);
    }

    public final void exitFullScreen() {
        Activity host = getHostPage();
        if (host == null) {
            return;
        }
        // Disabled so that later back presses go to the activity again.
        backCallback.setEnabled(false);
        // 重布局
        contentContainer.removeView(this);
        // Re-added with the saved params so its original size and place return.
        originalParent.addView(this, originalLayoutParams);

        binding.fullScreenBack.setVisibility(View.GONE);
        // The title is hidden on exit whatever was set.
        binding.title.setVisibility(View.GONE);
        // 恢复默认方向
        host.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        ViewUtils.exitFullScreen(host.getWindow());

        // Cleared after the layout is restored, mirroring enterFullScreen.
        fullScreen = false;
        updateFullScreenIcon(false);
    }

    /**
     * Switches between the exit-full-screen and enter-full-screen drawables.
     */
    public final void updateFullScreenIcon(boolean fullScreen) {
        binding.fullScreenButton.setImageResource(
                fullScreen ? R.drawable.video_dis_full_screen : R.drawable.video_full_screen
        );
    }

}
