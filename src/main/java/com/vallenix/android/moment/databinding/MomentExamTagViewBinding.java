/*
 * Binds a tag list layout whose only view is a RecyclerView. Because that view is the root, bind
 * does no id lookups. It just checks the root and casts it.
 */
package com.vallenix.android.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.vallenix.android.moment.R;

/** Binding of moment_exam_tag_view, whose root is the view tagList itself. */
public final class MomentExamTagViewBinding implements ViewBinding {
    @NonNull
    public final RecyclerView rootView;

    @NonNull
    public final RecyclerView tagList;

    private MomentExamTagViewBinding(@NonNull RecyclerView rootView) {
        this.rootView = rootView;
        // tagList and rootView are the same object; the field exists so callers can use the
        // layout's view name.
        this.tagList = rootView;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static MomentExamTagViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.moment_exam_tag_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MomentExamTagViewBinding bind(@NonNull View rootView) {
        // Checks the argument itself, since nothing else here would report a null root clearly.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Succeeds only when the layout's root is a RecyclerView; any other root type throws
        // ClassCastException.
        return new MomentExamTagViewBinding((RecyclerView) rootView);
    }
}
