/*
 * Binds the cook_course_follow_page_item layout. Its ConstraintLayout root holds an image, a
 * MirrorView, a media3 PlayerView, an SVGAImageView under video_loading, and a
 * ShadowConstraintLayout description container with part and step tags, a part title and a step
 * description. Unlike CookCourseFollowPageImgBinding, the container here is kept as a plain
 * ShadowConstraintLayout. Its four children are looked up directly from the page root, so they
 * appear as flat fields of this binding. inflate creates the page and passes it to bind, which
 * resolves the nine children in order and fails on the first missing one.
 */
package com.vallenix.android.cook.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;

import com.vallenix.android.cook.base.ui.CookTagView;
import com.vallenix.android.cook.course.R;
import com.vallenix.android.ui.blur.MirrorView;
import com.vallenix.android.ui.shadow.ShadowConstraintLayout;
import com.opensource.svgaplayer.SVGAImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CookCourseFollowPageItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    /**
     * Only the container view; its children are the separate partTag, partTitle, stepDesc and
     * stepTag fields, not a nested binding.
     */
    @NonNull
    public final ShadowConstraintLayout descContainer;
    @NonNull
    public final ImageView img;
    @NonNull
    public final MirrorView mirror;
    @NonNull
    public final CookTagView partTag;
    @NonNull
    public final TextView partTitle;
    @NonNull
    public final TextView stepDesc;
    @NonNull
    public final CookTagView stepTag;
    @NonNull
    public final PlayerView stepVideo;
    @NonNull
    public final SVGAImageView videoLoading;

    /**
     * Arguments map by position; the two CookTagView and the two TextView parameters are
     * interchangeable to the compiler, so partTag must precede stepTag and partTitle must precede
     * stepDesc.
     */
    public CookCourseFollowPageItemBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ShadowConstraintLayout shadowConstraintLayout, @NonNull ImageView imageView, @NonNull MirrorView mirrorView, @NonNull CookTagView cookTagView, @NonNull TextView textView, @NonNull TextView textView2, @NonNull CookTagView cookTagView2, @NonNull PlayerView playerView, @NonNull SVGAImageView svgaImageView) {
        this.rootView = constraintLayout;
        this.descContainer = shadowConstraintLayout;
        this.img = imageView;
        this.mirror = mirrorView;
        this.partTag = cookTagView;
        this.partTitle = textView;
        this.stepDesc = textView2;
        this.stepTag = cookTagView2;
        this.stepVideo = playerView;
        this.videoLoading = svgaImageView;
    }

    @NonNull
    public static CookCourseFollowPageItemBinding bind(@NonNull View view) {
        // The chain checks desc_container before its inner views, so a page with no container
        // reports R.id.desc_container rather than R.id.part_tag, since i always holds the ID of
        // the lookup that failed.
        int i = R.id.desc_container;
        ShadowConstraintLayout shadowConstraintLayout = (ShadowConstraintLayout) ViewBindings.findChildViewById(view, i);
        if (shadowConstraintLayout != null) {
            i = R.id.img;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView != null) {
                i = R.id.mirror;
                MirrorView mirrorView = (MirrorView) ViewBindings.findChildViewById(view, i);
                if (mirrorView != null) {
                    // part_tag and the three IDs after it are searched from the page root, which
                    // reaches any depth below it, so these lookups also succeed when the views sit
                    // inside desc_container.
                    i = R.id.part_tag;
                    CookTagView cookTagView = (CookTagView) ViewBindings.findChildViewById(view, i);
                    if (cookTagView != null) {
                        i = R.id.part_title;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView != null) {
                            i = R.id.step_desc;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                            if (textView2 != null) {
                                i = R.id.step_tag;
                                CookTagView cookTagView2 = (CookTagView) ViewBindings.findChildViewById(view, i);
                                if (cookTagView2 != null) {
                                    i = R.id.step_video;
                                    // The cast throws ClassCastException if step_video holds a
                                    // view that is not a media3 PlayerView.
                                    PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(view, i);
                                    if (playerView != null) {
                                        i = R.id.video_loading;
                                        // video_loading must be an SVGAImageView for this cast to
                                        // succeed.
                                        SVGAImageView svgaImageView = (SVGAImageView) ViewBindings.findChildViewById(view, i);
                                        if (svgaImageView != null) {
                                            return new CookCourseFollowPageItemBinding((ConstraintLayout) view, shadowConstraintLayout, imageView, mirrorView, cookTagView, textView, textView2, cookTagView2, playerView, svgaImageView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message carries the full resource name in the form package:id/name, for example
        // ending in id/video_loading when that is the first ID missing.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static CookCourseFollowPageItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CookCourseFollowPageItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing viewGroup with attach false lets the inflater apply the root's layout params for
        // that parent; the view is attached only by the addView below, which throws
        // NullPointerException if attachToParent is true and viewGroup is null.
        View inflate = layoutInflater.inflate(R.layout.cook_course_follow_page_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
