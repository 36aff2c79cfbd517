/*
 * View binding for the cook_course_theme_collect layout: it inflates the layout and resolves three
 * required child views by id into final fields, with the root held as a FrameLayout. bind looks
 * the views up in order and throws a NullPointerException naming the first id it cannot find, so a
 * layout that drops or renames one of them fails at bind time.
 */
package com.vallenix.android.cook.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.cook.course.R;
import com.vallenix.android.ui.shadow.ShadowLinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CookCourseThemeCollectBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ShadowLinearLayout collectLayout;

    @NonNull
    public final ImageView collectIcon;

    @NonNull
    public final TextView collectText;

    public CookCourseThemeCollectBinding(
            @NonNull FrameLayout rootView,
            @NonNull ShadowLinearLayout collectLayout,
            @NonNull ImageView collectIcon,
            @NonNull TextView collectText) {
        this.rootView = rootView;
        this.collectLayout = collectLayout;
        this.collectIcon = collectIcon;
        this.collectText = collectText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CookCourseThemeCollectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CookCourseThemeCollectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so bind receives the layout root itself while still taking
        // layout params from parent; attaching is done separately when requested.
        View root = inflater.inflate(R.layout.cook_course_theme_collect, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CookCourseThemeCollectBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up, so when the labeled block exits it names the
        // first view that was not found.
        int id;
        missingId:
        {
            id = R.id.collect;
            ShadowLinearLayout collectLayout = ViewBindings.findChildViewById(rootView, id);
            if (collectLayout != null) {
                id = R.id.collect_icon;
                ImageView collectIcon = ViewBindings.findChildViewById(rootView, id);
                if (collectIcon != null) {
                    id = R.id.collect_text;
                    TextView collectText = ViewBindings.findChildViewById(rootView, id);
                    if (collectText != null) {
                        // The root must be a FrameLayout, or this cast throws a
                        // ClassCastException.
                        return new CookCourseThemeCollectBinding((FrameLayout) rootView, collectLayout, collectIcon, collectText);
                    }
                }
            }
            break missingId;
        }
        // Example: if collect_icon is absent, id still holds R.id.collect_icon and the message
        // ends with that resource's name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
