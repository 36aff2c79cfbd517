/*
 * Binds a tag item layout that consists of a single TextView. No ids need resolving, so bind only
 * checks the root and casts it.
 */
package com.vallenix.android.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.vallenix.android.moment.R;

/** Binding of moment_exam_tag_item, whose root is the view tagName itself. */
public final class MomentExamTagItemBinding implements ViewBinding {
    @NonNull
    public final TextView rootView;

    @NonNull
    public final TextView tagName;

    private MomentExamTagItemBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
        // Both fields point to the same view, so changing tagName changes the root.
        this.tagName = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static MomentExamTagItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.moment_exam_tag_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MomentExamTagItemBinding bind(@NonNull View rootView) {
        // A null root fails at once with a message naming the argument, instead of inside the
        // cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The layout's root must be a TextView for this cast to succeed.
        return new MomentExamTagItemBinding((TextView) rootView);
    }
}
