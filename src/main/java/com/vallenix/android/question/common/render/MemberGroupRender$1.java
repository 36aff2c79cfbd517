/*
 * Observer for a media metadata request tied to one AudioRender, which the caller must store in
 * audioRender before the response arrives.
 */
package com.vallenix.android.question.common.render;

import com.vallenix.android.business.ke.data.MediaMeta;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.observer.ApiObserver;

import java.util.List;

class MemberGroupRender$1 extends ApiObserver<BaseRsp<List<MediaMeta>>> {
    public AudioRender audioRender;

    @Override
    public void onSuccess(BaseRsp<List<MediaMeta>> listBaseRsp) {
        // All three checks are needed, because a null data list would throw on isEmpty and an
        // empty one would throw on get(0).
        if (listBaseRsp.isSuccess() && listBaseRsp.getData() != null && !listBaseRsp.getData().isEmpty()) {
            // Only the first media entry is read.
            MediaMeta mediaMeta = listBaseRsp.getData().get(0);
            throw null;
        } else {
            // An unsuccessful or empty response stops audio playback.
            AudioRender.stopAudio(audioRender);
        }
    }
}
