/*
 * Binds the video_viewer_activity layout into a holder of fourteen final view fields: the
 * ConstraintLayout root and thirteen children. The children are a media3 PlayerView; ImageViews
 * for back, cover, play and fullscreen; a SeekBar, two time TextViews and a title TextView;
 * LinearLayout and RelativeLayout bars; an SVGAImageView; and a RoundCornerButton. inflate builds
 * the tree and passes the root to bind, which resolves the children by ID in a fixed order and
 * throws on the first one absent, so a returned binding has no null field.
 */
package com.vallenix.android.cook.lesson.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;

import com.vallenix.android.cook.lesson.live.R;
import com.vallenix.android.ui.RoundCornerButton;
import com.opensource.svgaplayer.SVGAImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VideoViewerActivityBinding implements ViewBinding {

    /**
     * This is the root of the layout, returned by getRoot; it is cast from the inflated view
     * rather than found by ID.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final PlayerView video;

    @NonNull
    public final ImageView videoBack;

    @NonNull
    public final LinearLayout videoBarBottom;

    @NonNull
    public final ImageView videoBarFullscreen;

    @NonNull
    public final ImageView videoBarPlay;

    @NonNull
    public final SeekBar videoBarProgress;

    @NonNull
    public final TextView videoBarTimeCurr;

    @NonNull
    public final TextView videoBarTimeTotal;

    @NonNull
    public final RelativeLayout videoBarTop;

    @NonNull
    public final ImageView videoCover;

    @NonNull
    public final SVGAImageView videoLoading;

    @NonNull
    public final RoundCornerButton videoSpeed;

    @NonNull
    public final TextView videoTitle;

    /**
     * Takes the root followed by the thirteen children in alphabetical ID order, the same sequence
     * bind uses. Several parameters share the ImageView or TextView type, so an out-of-order call
     * still compiles but binds views to the wrong fields.
     */
    public VideoViewerActivityBinding(@NonNull ConstraintLayout rootView, @NonNull PlayerView video, @NonNull ImageView videoBack, @NonNull LinearLayout videoBarBottom, @NonNull ImageView videoBarFullscreen, @NonNull ImageView videoBarPlay, @NonNull SeekBar videoBarProgress, @NonNull TextView videoBarTimeCurr, @NonNull TextView videoBarTimeTotal, @NonNull RelativeLayout videoBarTop, @NonNull ImageView videoCover, @NonNull SVGAImageView videoLoading, @NonNull RoundCornerButton videoSpeed, @NonNull TextView videoTitle) {
        this.rootView = rootView;
        this.video = video;
        this.videoBack = videoBack;
        this.videoBarBottom = videoBarBottom;
        this.videoBarFullscreen = videoBarFullscreen;
        this.videoBarPlay = videoBarPlay;
        this.videoBarProgress = videoBarProgress;
        this.videoBarTimeCurr = videoBarTimeCurr;
        this.videoBarTimeTotal = videoBarTimeTotal;
        this.videoBarTop = videoBarTop;
        this.videoCover = videoCover;
        this.videoLoading = videoLoading;
        this.videoSpeed = videoSpeed;
        this.videoTitle = videoTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoViewerActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds the layout detached and without parent layout params; the caller adds getRoot()
        // to the window or a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoViewerActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching makes the inflater return the layout's own root rather than
        // the parent, so bind casts the right view; any attach happens afterwards through addView.
        View root = inflater.inflate(R.layout.video_viewer_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoViewerActivityBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before every lookup, so when a view is absent the break leaves id at that
        // view's ID and the later lookups never run.
        missingId: {
            id = R.id.video;
            // Searches the root's children and their subtrees for the ID; a null result means the
            // layout lacks this view, which is fatal for the binding.
            PlayerView video = (PlayerView) ViewBindings.findChildViewById(rootView, id);
            if (video == null) {
                break missingId;
            }

            id = R.id.video_back;
            ImageView videoBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (videoBack == null) {
                break missingId;
            }

            id = R.id.video_bar_bottom;
            LinearLayout videoBarBottom = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (videoBarBottom == null) {
                break missingId;
            }

            id = R.id.video_bar_fullscreen;
            ImageView videoBarFullscreen = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (videoBarFullscreen == null) {
                break missingId;
            }

            id = R.id.video_bar_play;
            ImageView videoBarPlay = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (videoBarPlay == null) {
                break missingId;
            }

            id = R.id.video_bar_progress;
            // A view with this ID that is not a SeekBar makes the cast throw ClassCastException,
            // not the missing-view exception.
            SeekBar videoBarProgress = (SeekBar) ViewBindings.findChildViewById(rootView, id);
            if (videoBarProgress == null) {
                break missingId;
            }

            id = R.id.video_bar_time_curr;
            TextView videoBarTimeCurr = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (videoBarTimeCurr == null) {
                break missingId;
            }

            id = R.id.video_bar_time_total;
            TextView videoBarTimeTotal = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (videoBarTimeTotal == null) {
                break missingId;
            }

            id = R.id.video_bar_top;
            // With both bars absent, video_bar_bottom is reported rather than video_bar_top,
            // because it is looked up earlier.
            RelativeLayout videoBarTop = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (videoBarTop == null) {
                break missingId;
            }

            id = R.id.video_cover;
            ImageView videoCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (videoCover == null) {
                break missingId;
            }

            id = R.id.video_loading;
            SVGAImageView videoLoading = (SVGAImageView) ViewBindings.findChildViewById(rootView, id);
            if (videoLoading == null) {
                break missingId;
            }

            id = R.id.video_speed;
            RoundCornerButton videoSpeed = (RoundCornerButton) ViewBindings.findChildViewById(rootView, id);
            if (videoSpeed == null) {
                break missingId;
            }

            id = R.id.video_title;
            TextView videoTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (videoTitle == null) {
                break missingId;
            }

            // This is reached only when all thirteen lookups returned non-null views.
            return new VideoViewerActivityBinding((ConstraintLayout) rootView, video, videoBack, videoBarBottom, videoBarFullscreen, videoBarPlay, videoBarProgress, videoBarTimeCurr, videoBarTimeTotal, videoBarTop, videoCover, videoLoading, videoSpeed, videoTitle);
        }
        // getResourceName expands the ID to its full package:type/entry name for the message; an
        // ID unknown to the resources would instead raise Resources.NotFoundException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
