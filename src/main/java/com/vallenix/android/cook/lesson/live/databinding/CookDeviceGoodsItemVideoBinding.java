/*
 * Binds the cook_device_goods_item_video layout, whose CardView root holds a media3 PlayerView, a
 * plain View with ID goods_video_mask and a ShadowFrameLayout with ID goods_video_play. inflate
 * produces the view tree and passes the root to bind. bind resolves the three children by ID and
 * builds the holder, throwing with the resource name of the first one it cannot find.
 */
package com.vallenix.android.cook.lesson.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.media3.ui.PlayerView;

import com.vallenix.android.cook.lesson.live.R;
import com.vallenix.android.ui.shadow.ShadowFrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CookDeviceGoodsItemVideoBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    @NonNull
    public final PlayerView goodsVideo;

    /**
     * Typed as plain View, so bind takes it without a cast and accepts any widget type with that
     * ID.
     */
    @NonNull
    public final View goodsVideoMask;

    @NonNull
    public final ShadowFrameLayout goodsVideoPlay;

    public CookDeviceGoodsItemVideoBinding(@NonNull CardView rootView,
                                            @NonNull PlayerView goodsVideo,
                                            @NonNull View goodsVideoMask,
                                            @NonNull ShadowFrameLayout goodsVideoPlay) {
        this.rootView = rootView;
        this.goodsVideo = goodsVideo;
        this.goodsVideoMask = goodsVideoMask;
        this.goodsVideoPlay = goodsVideoPlay;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static CookDeviceGoodsItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CookDeviceGoodsItemVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false gives the root the parent's layout
        // parameters. A true attachToParent then adds it, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.cook_device_goods_item_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CookDeviceGoodsItemVideoBinding bind(@NonNull View rootView) {
        int id;
        // Lookups go goods_video, goods_video_mask, then goods_video_play. The first null breaks
        // out with id still set, so a missing mask is reported even if the play view is also
        // missing.
        missingId: {
            id = R.id.goods_video;
            PlayerView goodsVideo = (PlayerView) ViewBindings.findChildViewById(rootView, id);
            if (goodsVideo == null) {
                break missingId;
            }

            id = R.id.goods_video_mask;
            View goodsVideoMask = ViewBindings.findChildViewById(rootView, id);
            if (goodsVideoMask == null) {
                break missingId;
            }

            id = R.id.goods_video_play;
            ShadowFrameLayout goodsVideoPlay = (ShadowFrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (goodsVideoPlay == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a CardView.
            return new CookDeviceGoodsItemVideoBinding((CardView) rootView, goodsVideo,
                    goodsVideoMask, goodsVideoPlay);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
