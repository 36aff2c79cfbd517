/*
 * Binds the cook_video_capture_activity layout into a holder of final view references: a
 * ConstraintLayout root with a close ImageView, a YUVVideoView, and a status image and status
 * text. inflate reads the layout and always routes through bind. bind resolves the four children
 * in a fixed order and throws on the first one missing, so a returned binding has every field
 * filled and getRoot returns the layout root.
 */
package com.vallenix.android.cook.lesson.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.business.ke.common.video.yuvplayer.YUVVideoView;
import com.vallenix.android.cook.lesson.live.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CookVideoCaptureActivityBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView close;

    @NonNull
    public final YUVVideoView video;

    @NonNull
    public final ImageView videoStatusImage;

    @NonNull
    public final TextView videoStatusText;

    public CookVideoCaptureActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView close, @NonNull YUVVideoView video, @NonNull ImageView videoStatusImage, @NonNull TextView videoStatusText) {
        this.rootView = rootView;
        this.close = close;
        this.video = video;
        this.videoStatusImage = videoStatusImage;
        this.videoStatusText = videoStatusText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CookVideoCaptureActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CookVideoCaptureActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching while still using parent for layout
        // params; the attach, if asked for, is done by addView.
        View root = inflater.inflate(R.layout.cook_video_capture_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CookVideoCaptureActivityBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block is the single failure exit: any null lookup breaks to the code after
        // it with id still set to the ID that failed.
        missingId: {
            id = R.id.close;
            ImageView close = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.video;
            YUVVideoView video = (YUVVideoView) ViewBindings.findChildViewById(rootView, id);
            if (video == null) {
                break missingId;
            }

            id = R.id.video_status_image;
            ImageView videoStatusImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (videoStatusImage == null) {
                break missingId;
            }

            id = R.id.video_status_text;
            TextView videoStatusText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (videoStatusText == null) {
                break missingId;
            }

            // The arguments must follow the constructor's order: close, video, status image,
            // status text.
            return new CookVideoCaptureActivityBinding((ConstraintLayout) rootView, close, video, videoStatusImage, videoStatusText);
        }
        // getResourceName turns the numeric ID into its package:type/entry name for the message,
        // for example ending in id/video_status_text when only that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
