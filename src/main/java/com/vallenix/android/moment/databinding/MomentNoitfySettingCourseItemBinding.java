/*
 * Holds the one view of a course row on the notify setting screen. inflate builds the layout and
 * passes its root to bind, which looks up the single child with an id and makes a holder only when
 * that child is found. bind casts the root to FrameLayout, so the layout's top view must be one.
 */
package com.vallenix.android.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.vallenix.android.moment.R;
import unnamed.ColorTextView;

/** Binding of moment_noitfy_setting_course_item: its root and the views with ids that the code reads. */
public final class MomentNoitfySettingCourseItemBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ColorTextView nameView;

    private MomentNoitfySettingCourseItemBinding(@NonNull FrameLayout rootView, @NonNull ColorTextView nameView) {
        this.rootView = rootView;
        this.nameView = nameView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MomentNoitfySettingCourseItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MomentNoitfySettingCourseItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached. With true, inflate would return the parent
        // rather than the layout's own root, and bind needs that root. The parent is still passed
        // so that the root gets layout params from it, and the root is added to the parent
        // afterwards when asked.
        View root = inflater.inflate(R.layout.moment_noitfy_setting_course_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static MomentNoitfySettingCourseItemBinding bind(@NonNull View rootView) {
        int id;
        // Every failed lookup breaks out to one error path. id is set before each lookup, so after
        // a break it names the view that was missing.
        missingId: {
            id = R.id.name_view;
            ColorTextView nameView = (ColorTextView) ViewBindings.findChildViewById(rootView, id);
            if (nameView == null) {
                break missingId;
            }
            return new MomentNoitfySettingCourseItemBinding((FrameLayout) rootView, nameView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
