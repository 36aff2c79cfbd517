package com.vallenix.android.video;

/**
 * 播放器接口
 */
public interface VideoPlayer {

    /**
     * 播放状态监听
     */
    interface PlayerListener {

        /**
         * 播放中每秒回调一次播放进度
         *
         * @param duration 总时长
         * @param position 当前进度
         */
        default void onProgress(long duration, long position) {
        }

        /**
         * 当前源首次渲染出画面时回调一次
         */
        void onPrepare();

        /**
         * 是否要播放的状态变化回调
         */
        void onPlayWhenReadyChanged(boolean playWhenReady);

        /**
         * 当前播放状态回调
         */
        default void onIsPlayingChanged(boolean isPlaying) {
        }

        /**
         * 缓冲加载状态回调
         */
        default void onLoadingChanged(boolean isLoading) {
        }

        /**
         * 加载结束后每秒回调一次缓冲进度
         *
         * @param duration         总时长
         * @param bufferedPosition 缓冲位置
         */
        default void onTimeUpdate(long duration, long bufferedPosition) {
        }

        /**
         * 当前播放源是否播放结束
         */
        void onComplete();

        /**
         * 每次渲染出首帧画面时回调
         */
        default void onStop() {
        }

        /**
         * 当前播放时出错的回调
         */
        void onError(Throwable throwable);

    }

}
