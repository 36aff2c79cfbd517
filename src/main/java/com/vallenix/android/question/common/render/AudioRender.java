/*
 * A clickable render for audio. Its nested view holder and static helpers are called from the
 * member-group render callbacks. EMPTY_EPISODE is a single shared Episode built with the
 * no-argument constructor.
 */
package com.vallenix.android.question.common.render;

import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.mediaplayer.audio.FbDefaultAudioView;

import unnamed.BaseViewHolder;

public class AudioRender extends ClickableRender {
    public static class AudioViewHolder extends BaseViewHolder {
        public static void release(AudioViewHolder holder) {
            throw null;
        }

        public static FbDefaultAudioView getAudioView(AudioViewHolder holder) {
            throw null;
        }
    }

    public static void stopAudio(AudioRender audioRender) {
        throw null;
    }

    public static final Episode EMPTY_EPISODE = new Episode();
}
