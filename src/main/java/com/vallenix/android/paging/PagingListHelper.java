package com.vallenix.android.paging;

import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.PagedAdapter;
import unnamed.PagingViewModel;

/**
 * Joins a page's list, its view model and its adapter: the adapter shows the items loaded (and
 * asks for more at its end), and the first page loads at once. A subclass may set up the list
 * further (setupRecyclerView).
 */
public class PagingListHelper<T, K, VH extends RecyclerView.ViewHolder> {
    private View.OnAttachStateChangeListener attachListener;
    private View boundView;
    /** The page's view, which holds the list (bind is handed the list; the view needs nothing more). */
    public void init(View root) {
    }

    public void setupRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
    }

    public void bind(RecyclerView recyclerView, PagingViewModel<T, K> viewModel, PagedAdapter<T, VH> adapter) {
        setupRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);
        observeWhileAttached(recyclerView, viewModel.getPagingData(), adapter::submitList);
        viewModel.loadPage(true);
    }

    private <V> void observeWhileAttached(View view, LiveData<V> data, Observer<V> observer) {
        if (boundView != null) {
            boundView.removeOnAttachStateChangeListener(attachListener);
            attachListener.onViewDetachedFromWindow(boundView);
        }
        attachListener = new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                data.observeForever(observer);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                data.removeObserver(observer);
            }
        };
        boundView = view;
        view.addOnAttachStateChangeListener(attachListener);
        data.observeForever(observer);
    }
}
