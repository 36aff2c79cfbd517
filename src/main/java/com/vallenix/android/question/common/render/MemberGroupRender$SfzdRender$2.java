/*
 * Lifecycle observer that pauses the holder's audio view when the owner pauses and releases it
 * when the owner is destroyed. Both steps are skipped when the holder has no audio view. Unlike
 * the sibling observer, it never removes itself from the lifecycle, and its other four events pass
 * to LifecycleDefaults.
 */
package com.vallenix.android.question.common.render;

import androidx.annotation.NonNull;

import unnamed.LifecycleDefaults;
import unnamed.LifecycleObserver;
import unnamed.LifecycleOwner;

class MemberGroupRender$SfzdRender$2 implements LifecycleObserver {
    public AudioRender.AudioViewHolder audioViewHolder;

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // The view is looked up a second time for the call, so the null check holds only if
        // getAudioView returns the same view both times.
        if (AudioRender.AudioViewHolder.getAudioView(audioViewHolder) != null) {
            AudioRender.AudioViewHolder.getAudioView(audioViewHolder).release();
        }
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        if (AudioRender.AudioViewHolder.getAudioView(audioViewHolder) != null) {
            AudioRender.AudioViewHolder.getAudioView(audioViewHolder).pause();
        }
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        LifecycleDefaults.onCreate(this, owner);
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        LifecycleDefaults.onResume(this, owner);
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        LifecycleDefaults.onStart(this, owner);
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        LifecycleDefaults.onStop(this, owner);
    }
}
