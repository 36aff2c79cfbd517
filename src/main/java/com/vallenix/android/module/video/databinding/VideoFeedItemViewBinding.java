/*
 * View binding for the video feed item layout. inflate() inflates video_feed_item_view and hands
 * the root to bind(). bind() looks up the cover ImageView and the live page FrameLayout and wraps
 * them together with the root. bind() throws if either child is missing or if the root is not a
 * FrameLayout.
 */
package com.vallenix.android.module.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallenix.android.module.video.R;

/** Binds a video feed item: its cover and the container of its live page. */
public final class VideoFeedItemViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView cover;

    @NonNull
    public final FrameLayout livePageContainer;

    private VideoFeedItemViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView cover,
            @NonNull FrameLayout livePageContainer) {
        this.rootView = rootView;
        this.cover = cover;
        this.livePageContainer = livePageContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoFeedItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout params declared on the XML root are not applied to the
        // inflated view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoFeedItemViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated with attachToRoot false and added by hand, so the returned
        // binding wraps the same root view either way. parent must be non-null when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.video_feed_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoFeedItemViewBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before searching, so a break leaves the id of the first missing view
        // for the error message built below.
        missingId: {
            id = R.id.cover;
            ImageView cover = ViewBindings.findChildViewById(rootView, id);
            if (cover == null) {
                break missingId;
            }
            id = R.id.live_page_container;
            FrameLayout livePageContainer = ViewBindings.findChildViewById(rootView, id);
            if (livePageContainer == null) {
                break missingId;
            }
            // The cast throws ClassCastException when the bound view is not a FrameLayout.
            return new VideoFeedItemViewBinding((FrameLayout) rootView, cover, livePageContainer);
        }
        // getResourceName returns the full package:type/entry name, which makes the message
        // identify the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
