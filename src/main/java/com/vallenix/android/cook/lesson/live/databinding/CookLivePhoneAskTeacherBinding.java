/*
 * Binds the cook_live_phone_ask_teacher layout: a ShadowConstraintLayout root containing an SVGA
 * animation view, a status TextView, a ShadowImageView avatar and an ImageView dot. bind exposes
 * the root twice, as rootView and as container, then looks up the four children in order and fails
 * on the first absent one. The inflate methods only create the root and pass it to bind.
 */
package com.vallenix.android.cook.lesson.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.cook.lesson.live.R;
import com.vallenix.android.ui.shadow.ShadowConstraintLayout;
import com.vallenix.android.ui.shadow.ShadowImageView;
import com.opensource.svgaplayer.SVGAImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CookLivePhoneAskTeacherBinding implements ViewBinding {
    @NonNull
    public final ShadowConstraintLayout rootView;

    @Override
    @NonNull
    public final ShadowConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public final ShadowConstraintLayout container;

    @NonNull
    public final SVGAImageView waitAnim;

    @NonNull
    public final TextView status;

    @NonNull
    public final ShadowImageView teacherAvatar;

    @NonNull
    public final ImageView teacherOnlineDot;

    /**
     * Views are assigned by position: root, container, animation view, status text, avatar, dot.
     * The parameter names do not line up with their types.
     */
    public CookLivePhoneAskTeacherBinding(@NonNull ShadowConstraintLayout shadowConstraintLayout, @NonNull ShadowConstraintLayout shadowConstraintLayout2, @NonNull SVGAImageView textView, @NonNull TextView shadowImageView, @NonNull ShadowImageView imageView, @NonNull ImageView sVGAImageView) {
        this.rootView = shadowConstraintLayout;
        this.container = shadowConstraintLayout2;
        this.waitAnim = textView;
        this.status = shadowImageView;
        this.teacherAvatar = imageView;
        this.teacherOnlineDot = sVGAImageView;
    }

    @NonNull
    public static CookLivePhoneAskTeacherBinding bind(@NonNull View view) {
        // This cast comes before any lookup, so a root of the wrong class fails with
        // ClassCastException even if every child is present; the same object later fills both
        // rootView and container.
        ShadowConstraintLayout shadowConstraintLayout = (ShadowConstraintLayout) view;
        // The animation view is found under R.id.ask_teacher_wait_anim and stored in waitAnim. id
        // is reset before each lookup, so the exception names the first missing child, for example
        // R.id.teacher_avatar when only the avatar is gone.
        int id = R.id.ask_teacher_wait_anim;
        SVGAImageView sVGAImageView = (SVGAImageView) ViewBindings.findChildViewById(view, id);
        if (sVGAImageView != null) {
            id = R.id.status;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                id = R.id.teacher_avatar;
                ShadowImageView shadowImageView = (ShadowImageView) ViewBindings.findChildViewById(view, id);
                if (shadowImageView != null) {
                    id = R.id.teacher_online_dot;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (imageView != null) {
                        return new CookLivePhoneAskTeacherBinding(shadowConstraintLayout, shadowConstraintLayout, sVGAImageView, textView, shadowImageView, imageView);
                    }
                }

            }

        }

        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CookLivePhoneAskTeacherBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CookLivePhoneAskTeacherBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The view is inflated detached so bind gets the layout root; when z is true, viewGroup
        // must be non-null for addView.
        View inflate = layoutInflater.inflate(R.layout.cook_live_phone_ask_teacher, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }

        return bind(inflate);
    }

}
