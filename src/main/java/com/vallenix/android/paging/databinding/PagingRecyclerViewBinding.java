/*
 * Wraps a layout whose top view is the list itself. bind casts the given view to RecyclerView and
 * stores it as both the root and recyclerView, so both fields hold one object.
 */
package com.vallenix.android.paging.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the paging_recycler_view layout, the list that a paged screen includes: its root is
 * the list.
 */
public final class PagingRecyclerViewBinding implements ViewBinding {
    @NonNull
    private final RecyclerView rootView;

    @NonNull
    public final RecyclerView recyclerView;

    private PagingRecyclerViewBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static PagingRecyclerViewBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // No lookup by id happens here. A view of any other class fails this cast with a
        // ClassCastException.
        RecyclerView recyclerView = (RecyclerView) rootView;
        return new PagingRecyclerViewBinding(recyclerView, recyclerView);
    }
}
