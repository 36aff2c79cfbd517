/*
 * Hides a controller five seconds after it is shown. It uses a single RxJava delayed emission that
 * is delivered on the Android main thread and then calls back into the host through
 * ControllerCallback. At most one timer is pending in disposable, because schedule, hide and
 * manual dispose each cancel the current one first. Showing again therefore restarts the countdown
 * rather than stacking timers.
 */
package com.vallenix.android.video;

import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

/**
 * 控制条自动隐藏控制器
 */
public class ControllerAutoHider {

    // 自动隐藏的定时任务
    public Disposable disposable;
    public final ControllerCallback callback;

    public ControllerAutoHider(ControllerCallback callback) {
        this.callback = callback;
    }

    /**
     * Runs on the main thread when the delay ends; the emitted value is ignored.
     */
    private void onTick(Integer val) throws Exception {
        hideController();
    }

    /**
     * 手动取消计划任务
     */
    public void dispose() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    /**
     * 开启一个5秒后的定时任务
     */
    public void scheduleAutoHide() {
        // Cancel first so that only one countdown is ever alive.
        dispose();
        disposable = Observable
                .just(1)
                .delay(5, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onTick);
    }

    /**
     * 隐藏
     */
    public void hideController() {
        dispose();
        callback.hideControls();
    }

    /**
     * 显示
     */
    public void showController() {
        // Shows the controls only if they are hidden, but always restarts the countdown.
        if (!callback.isControlsVisible()) {
            callback.showControls();
        }
        scheduleAutoHide();
    }

    /**
     * 切换
     */
    public void toggleController() {
        if (callback.isControlsVisible()) {
            hideController();
        } else {
            showController();
        }
    }

    /**
     * 控制条自动处理回调接口
     */
    public interface ControllerCallback {

        void showControls();

        void hideControls();

        boolean isControlsVisible();

    }

}
