/*
 * Binds the cook_live_step_detail_item_phone layout, a ConstraintLayout root with eleven named
 * children: a tag view, a UbbView description inside a ShadowLinearLayout, a video container, an
 * image, a name label, next and replay ShadowButtons, a media3 PlayerView, a loading image and a
 * wait-teacher image. bind returns a binding only when all eleven children are found, and
 * otherwise throws with the first missing ID. Both inflate methods create a detached root and pass
 * it through bind.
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
import androidx.media3.ui.PlayerView;

import com.vallenix.android.cook.base.ui.CookTagView;
import com.vallenix.android.cook.lesson.live.R;
import com.vallenix.android.ubb.UbbView;
import com.vallenix.android.ui.shadow.ShadowButton;
import com.vallenix.android.ui.shadow.ShadowLinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CookLiveStepDetailItemPhoneBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * This field is filled from the view with ID R.id.step.
     */
    @NonNull
    public final CookTagView tag;

    @NonNull
    public final UbbView desc;

    @NonNull
    public final ShadowLinearLayout descContainer;

    @NonNull
    public final ConstraintLayout detailVideoContainer;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView name;

    @NonNull
    public final ShadowButton next;

    @NonNull
    public final ShadowButton replay;

    /**
     * This is the PlayerView found under R.id.step_video; detailVideoContainer is a separate view
     * found under R.id.step_detail_video_container.
     */
    @NonNull
    public final PlayerView video;

    @NonNull
    public final ImageView videoLoading;

    /**
     * This is found under R.id.step_wait_teacher, the same ID name CookLiveStepDescBinding uses
     * for its waitTeacher image.
     */
    @NonNull
    public final ImageView waitTeacherIcon;

    public CookLiveStepDetailItemPhoneBinding(
            @NonNull ConstraintLayout constraintLayout,
            @NonNull CookTagView tag,
            @NonNull UbbView desc,
            @NonNull ShadowLinearLayout descContainer,
            @NonNull ConstraintLayout detailVideoContainer,
            @NonNull ImageView image,
            @NonNull TextView name,
            @NonNull ShadowButton next,
            @NonNull ShadowButton replay,
            @NonNull PlayerView video,
            @NonNull ImageView videoLoading,
            @NonNull ImageView waitTeacherIcon
    ) {
        this.rootView = constraintLayout;
        this.tag = tag;
        this.desc = desc;
        this.descContainer = descContainer;
        this.detailVideoContainer = detailVideoContainer;
        this.image = image;
        this.name = name;
        this.next = next;
        this.replay = replay;
        this.video = video;
        this.videoLoading = videoLoading;
        this.waitTeacherIcon = waitTeacherIcon;
    }

    @NonNull
    public static CookLiveStepDetailItemPhoneBinding bind(@NonNull View view) {
        // Lookups run in the fixed order step, step_desc, step_desc_container,
        // step_detail_video_container, step_image, step_name, step_next, step_replay, step_video,
        // step_video_loading, step_wait_teacher, and id holds the one being tried.
        int id = R.id.step;
        // Each cast is unchecked, so a view of another class under this ID raises
        // ClassCastException instead of the missing-view exception.
        CookTagView tag = (CookTagView) ViewBindings.findChildViewById(view, id);
        if (tag != null) {
            id = R.id.step_desc;
            UbbView desc = (UbbView) ViewBindings.findChildViewById(view, id);
            if (desc != null) {
                id = R.id.step_desc_container;
                ShadowLinearLayout descContainer = (ShadowLinearLayout) ViewBindings.findChildViewById(view, id);
                if (descContainer != null) {
                    id = R.id.step_detail_video_container;
                    ConstraintLayout detailVideoContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                    if (detailVideoContainer != null) {
                        id = R.id.step_image;
                        ImageView image = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (image != null) {
                            id = R.id.step_name;
                            TextView name = (TextView) ViewBindings.findChildViewById(view, id);
                            if (name != null) {
                                id = R.id.step_next;
                                ShadowButton next = (ShadowButton) ViewBindings.findChildViewById(view, id);
                                if (next != null) {
                                    id = R.id.step_replay;
                                    ShadowButton replay = (ShadowButton) ViewBindings.findChildViewById(view, id);
                                    if (replay != null) {
                                        id = R.id.step_video;
                                        PlayerView video = (PlayerView) ViewBindings.findChildViewById(view, id);
                                        if (video != null) {
                                            id = R.id.step_video_loading;
                                            ImageView videoLoading = (ImageView) ViewBindings.findChildViewById(view, id);
                                            if (videoLoading != null) {
                                                id = R.id.step_wait_teacher;
                                                ImageView waitTeacherIcon = (ImageView) ViewBindings.findChildViewById(view, id);
                                                if (waitTeacherIcon != null) {
                                                    // This is reached only when all eleven lookups
                                                    // returned non-null; the root is cast here, so a
                                                    // root that is not a ConstraintLayout fails only
                                                    // after every child has been found.
                                                    return new CookLiveStepDetailItemPhoneBinding(
                                                            (ConstraintLayout) view,
                                                            tag,
                                                            desc,
                                                            descContainer,
                                                            detailVideoContainer,
                                                            image,
                                                            name,
                                                            next,
                                                            replay,
                                                            video,
                                                            videoLoading,
                                                            waitTeacherIcon
                                                    );
                                                }
                                            }

                                        }

                                    }

                                }

                            }

                        }

                    }

                }

            }

        }

        // If the ten views before step_wait_teacher are found but that one is absent, id equals
        // R.id.step_wait_teacher here and the message ends with its full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CookLiveStepDetailItemPhoneBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CookLiveStepDetailItemPhoneBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflating with attachToRoot false makes the returned view the item root, not viewGroup;
        // when z is true, viewGroup must be non-null for the addView call.
        View inflate = layoutInflater.inflate(R.layout.cook_live_step_detail_item_phone, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }

        return bind(inflate);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

}
