/*
 * Checks a media metadata response step by step and returns quietly at the first failed check: a
 * code other than 1, an empty list, or a first entry that is null or has an empty URL.
 */
package com.vallenix.android.question.common.render;

import com.vallenix.android.business.ke.data.MediaMeta;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.exception.ApiException;
import com.vallenix.android.retrofit.observer.ApiObserver;

import java.util.List;

import unnamed.CollectionUtils;

class YpdtRender$2 extends ApiObserver<BaseRsp<List<MediaMeta>>> {
    @Override
    public void onSuccess(BaseRsp<List<MediaMeta>> listBaseRsp) {
        if (listBaseRsp.getCode() != 1) {
            return;
        }
        List<MediaMeta> mediaList = listBaseRsp.getData();
        if (CollectionUtils.isEmpty(mediaList)) {
            return;
        }
        // Later entries are never inspected, even when the first one has no URL.
        MediaMeta videoMedia = mediaList.get(0);
        if (videoMedia == null || CollectionUtils.isTextEmpty(videoMedia.getUrl())) {
            return;
        }
        throw null;
    }

    @Override
    public void onFailed(ApiException e) {
        super.onFailed(e);
        throw null;
    }
}
