package com.vallenix.android.module.video.play.common.chat.mic;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.PermissionUtils;

import java.util.List;

/**
 * The answer to the microphone and camera request of a user let on the mic: when the microphone
 * was not allowed before and is now, the engine's microphone is opened again (it was started
 * without the permission).
 */
public class MicPermissionCallback implements PermissionUtils.FullCallback {
    private final MicBasePresenterCallback callback;
    private final boolean audioGrantedBefore;

    public MicPermissionCallback(MicBasePresenterCallback callback, boolean audioGrantedBefore) {
        this.callback = callback;
        this.audioGrantedBefore = audioGrantedBefore;
    }

    @Override
    public void onGranted(@NonNull List<String> granted) {
        callback.toggleLocalMic(audioGrantedBefore, granted.contains(android.Manifest.permission.RECORD_AUDIO));
    }

    @Override
    public void onDenied(@NonNull List<String> deniedForever, @NonNull List<String> denied) {
    }
}
