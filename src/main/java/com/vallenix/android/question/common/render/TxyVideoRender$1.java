/*
 * Receives the media metadata list for one episode. On success it takes the entry that
 * ListUtils.find selects with MemberVideoRender.VIDEO_FILTER and sets the episode title and that
 * entry's URL on the holder's player view. It then starts playback.
 */
package com.vallenix.android.question.common.render;

import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.business.ke.data.MediaMeta;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.observer.ApiObserver;

import java.util.List;

import unnamed.ListUtils;
import unnamed.VideoPlayerHolder;

class TxyVideoRender$1 extends ApiObserver<BaseRsp<List<MediaMeta>>> {
    public VideoPlayerHolder player;
    public Episode episode;

    @Override
    public void onSuccess(BaseRsp<List<MediaMeta>> listBaseRsp) {
        // A failed response ends here without any action, and a list with no matching entry also
        // ends without action; player and episode must be set beforehand.
        if (!listBaseRsp.isSuccess()) {
            return;
        }
        MediaMeta videoMeta = ListUtils.find(listBaseRsp.getData(), MemberVideoRender.VIDEO_FILTER);
        if (videoMeta != null) {
            VideoPlayerHolder.getPlayerView(player).setVideo(episode.getTitle(), videoMeta.getUrl());
            VideoPlayerHolder.startPlay(player);
            throw null;
        }
    }
}
