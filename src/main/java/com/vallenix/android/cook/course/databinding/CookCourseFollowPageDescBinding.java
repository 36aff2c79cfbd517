/*
 * Binds the cook_course_follow_page_desc layout: a ShadowConstraintLayout root holding part and
 * step tags, a part title and a step description. bind uses the given view as both the root and
 * the container field, resolves the four children by ID and throws on the first missing one.
 * CookCourseFollowPageImgBinding also calls bind on a nested view found inside its own layout.
 */
package com.vallenix.android.cook.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.cook.base.ui.CookTagView;
import com.vallenix.android.cook.course.R;
import com.vallenix.android.ui.shadow.ShadowConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CookCourseFollowPageDescBinding implements ViewBinding {

    @NonNull
    public final ShadowConstraintLayout rootView;

    /**
     * Refers to the same object as rootView, because bind passes the root for both.
     */
    @NonNull
    public final ShadowConstraintLayout container;

    @NonNull
    public final CookTagView partTag;

    @NonNull
    public final TextView partTitle;

    @NonNull
    public final TextView stepDesc;

    @NonNull
    public final CookTagView stepTag;

    /**
     * rootView and container are separate parameters, but bind passes the same view to both.
     */
    public CookCourseFollowPageDescBinding(@NonNull ShadowConstraintLayout shadowConstraintLayout, @NonNull ShadowConstraintLayout shadowConstraintLayout2, @NonNull CookTagView cookTagView, @NonNull TextView textView, @NonNull TextView textView2, @NonNull CookTagView cookTagView2) {
        this.rootView = shadowConstraintLayout;
        this.container = shadowConstraintLayout2;
        this.partTag = cookTagView;
        this.partTitle = textView;
        this.stepDesc = textView2;
        this.stepTag = cookTagView2;
    }

    @NonNull
    public static CookCourseFollowPageDescBinding bind(@NonNull View view) {
        // container is not looked up by ID; the root itself fills it, and this cast throws
        // ClassCastException before any child lookup if view is of another class.
        ShadowConstraintLayout shadowConstraintLayout = (ShadowConstraintLayout) view;
        // As in the other bindings, i tracks the current ID so the error names the missing child,
        // such as R.id.step_desc when only that text is absent.
        int i = R.id.part_tag;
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
                        return new CookCourseFollowPageDescBinding(shadowConstraintLayout, shadowConstraintLayout, cookTagView, textView, textView2, cookTagView2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static CookCourseFollowPageDescBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public ShadowConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CookCourseFollowPageDescBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.cook_course_follow_page_desc, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
