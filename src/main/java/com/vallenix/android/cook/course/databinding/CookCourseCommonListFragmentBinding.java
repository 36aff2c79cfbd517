/*
 * Holds typed references to the views of the cook_course_common_list_fragment layout: an edit bar
 * (container, delete button and text) and a RecyclerView inside a pull-down refresh container. The
 * inflate methods create the layout and pass it to bind. bind looks up each child by ID and hands
 * them to the constructor. Callers then reach the views through the public fields, and the root
 * through getRoot.
 */
package com.vallenix.android.cook.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.cook.course.R;
import com.vallenix.android.paging2.pulldownrefresh.PullDownRefreshLayout;
import com.vallenix.android.ui.shadow.ShadowButton;
import com.vallenix.android.ui.shadow.ShadowFrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CookCourseCommonListFragmentBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final ShadowFrameLayout editContainer;
    @NonNull
    public final ShadowButton editDelete;
    @NonNull
    public final TextView editText;
    @NonNull
    public final PullDownRefreshLayout pullRefreshContainer;
    @NonNull
    public final RecyclerView recyclerView;

    public CookCourseCommonListFragmentBinding(@NonNull FrameLayout frameLayout, @NonNull ShadowFrameLayout shadowFrameLayout, @NonNull ShadowButton shadowButton, @NonNull TextView textView, @NonNull PullDownRefreshLayout pullDownRefreshLayout, @NonNull RecyclerView recyclerView2) {
        this.rootView = frameLayout;
        this.editContainer = shadowFrameLayout;
        this.editDelete = shadowButton;
        this.editText = textView;
        this.pullRefreshContainer = pullDownRefreshLayout;
        this.recyclerView = recyclerView2;
    }

    @NonNull
    public static CookCourseCommonListFragmentBinding bind(@NonNull View view) {
        // The variable i always holds the ID last looked up, so when a lookup returns null the
        // exception below names exactly that view; if edit_text is absent, the chain stops at that
        // check and the message carries the resource name of R.id.edit_text.
        int i = R.id.edit_container;
        // findChildViewById searches the descendants of view, not view itself, and the cast throws
        // ClassCastException if a view with this ID exists but has another class.
        ShadowFrameLayout shadowFrameLayout = (ShadowFrameLayout) ViewBindings.findChildViewById(view, i);
        if (shadowFrameLayout != null) {
            i = R.id.edit_delete;
            ShadowButton shadowButton = (ShadowButton) ViewBindings.findChildViewById(view, i);
            if (shadowButton != null) {
                i = R.id.edit_text;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView != null) {
                    i = R.id.pull_refresh_container;
                    PullDownRefreshLayout pullDownRefreshLayout = (PullDownRefreshLayout) ViewBindings.findChildViewById(view, i);
                    if (pullDownRefreshLayout != null) {
                        i = R.id.recycler_view;
                        RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(view, i);
                        if (recyclerView2 != null) {
                            // The root is cast to FrameLayout, so the layout's top-level element
                            // must be one.
                            return new CookCourseCommonListFragmentBinding((FrameLayout) view, shadowFrameLayout, shadowButton, textView, pullDownRefreshLayout, recyclerView2);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static CookCourseCommonListFragmentBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CookCourseCommonListFragmentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed with attach false so the inflater can build layout params from it
        // without attaching; attaching happens separately below and needs a non-null viewGroup
        // whenever attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.cook_course_common_list_fragment, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
