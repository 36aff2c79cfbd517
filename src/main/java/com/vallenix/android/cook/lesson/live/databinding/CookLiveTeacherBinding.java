/*
 * Holds typed references to the views of the cook_live_teacher layout: an avatar image, a name
 * text, an online dot and an online label under a ConstraintLayout root. Both inflate overloads
 * build the view tree and pass it to bind. bind looks up each child by ID in a fixed order, then
 * either returns one object holding every view or throws naming the first ID it could not find.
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

import com.vallenix.android.cook.lesson.live.R;
import com.vallenix.android.ui.shadow.ShadowButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CookLiveTeacherBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView teacherAvatar;

    /**
     * Same object as rootView, because bind passes the root for both; the container is the
     * layout's root, not a child found by ID.
     */
    @NonNull
    public final ConstraintLayout teacherContainer;

    @NonNull
    public final TextView teacherName;

    @NonNull
    public final ImageView teacherOnlineDot;

    @NonNull
    public final ShadowButton teacherOnlineText;

    public CookLiveTeacherBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView teacherAvatar, @NonNull ConstraintLayout teacherContainer,
            @NonNull TextView teacherName, @NonNull ImageView teacherOnlineDot,
            @NonNull ShadowButton teacherOnlineText) {
        this.rootView = rootView;
        this.teacherAvatar = teacherAvatar;
        this.teacherContainer = teacherContainer;
        this.teacherName = teacherName;
        this.teacherOnlineDot = teacherOnlineDot;
        this.teacherOnlineText = teacherOnlineText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CookLiveTeacherBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_* attributes are not turned into layout params,
        // and the view stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CookLiveTeacherBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only resolves layout params here, and attaching is done separately below.
        // When attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.cook_live_teacher, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CookLiveTeacherBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block to the throw below. Because id still holds
        // the ID just tried, the message names that view; if the avatar is found but the name is
        // not, it names teacher_name.
        missingId: {
            id = R.id.teacher_avatar;
            ImageView teacherAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (teacherAvatar == null) {
                break missingId;
            }
            // If the root is not a ConstraintLayout, this cast throws ClassCastException rather
            // than the missing-view error.
            ConstraintLayout teacherContainer = (ConstraintLayout) rootView;
            id = R.id.teacher_name;
            TextView teacherName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (teacherName == null) {
                break missingId;
            }
            id = R.id.teacher_online_dot;
            ImageView teacherOnlineDot = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (teacherOnlineDot == null) {
                break missingId;
            }
            id = R.id.teacher_online_text;
            ShadowButton teacherOnlineText = (ShadowButton) ViewBindings.findChildViewById(rootView, id);
            if (teacherOnlineText == null) {
                break missingId;
            }

            return new CookLiveTeacherBinding(teacherContainer, teacherAvatar,
                    teacherContainer, teacherName, teacherOnlineDot, teacherOnlineText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
