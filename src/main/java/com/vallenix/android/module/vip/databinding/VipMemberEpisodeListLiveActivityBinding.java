/*
 * Wraps the inflated member live list screen so callers reach its views as typed fields instead of
 * looking them up again. Both inflate overloads end in bind, which resolves every required id once
 * and builds the binding only when all of them are found. If any is absent it throws, naming the
 * first one missing. The list's own views sit one level deeper, behind the nested binding of the
 * included paging layout.
 */
package com.vallenix.android.module.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.module.vip.R;
import com.vallenix.android.module.vip.course.filterlabel.FilterLabelView;
import com.vallenix.android.paging.databinding.PagingRecyclerViewBinding;

/**
 * Binds the member live list's layout: the header (its background, picture and text), the list
 * (the included paging list), the title bar and the label filter.
 */
public final class VipMemberEpisodeListLiveActivityBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final View headerBackground;

    @NonNull
    public final ImageView headerImage;

    @NonNull
    public final LinearLayout headerContent;

    @NonNull
    public final PagingRecyclerViewBinding listLayout;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final FilterLabelView filterView;

    /**
     * The constructor is private, so bind is the only way in, and bind reaches it only after every
     * lookup succeeded; that is what lets each field be marked non-null.
     */
    private VipMemberEpisodeListLiveActivityBinding(@NonNull FrameLayout rootView,
            @NonNull View headerBackground, @NonNull ImageView headerImage,
            @NonNull LinearLayout headerContent, @NonNull PagingRecyclerViewBinding listLayout,
            @NonNull TitleBar titleBar, @NonNull FilterLabelView filterView) {
        this.rootView = rootView;
        this.headerBackground = headerBackground;
        this.headerImage = headerImage;
        this.headerContent = headerContent;
        this.listLayout = listLayout;
        this.titleBar = titleBar;
        this.filterView = filterView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VipMemberEpisodeListLiveActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root gets no parent-generated layout params and is left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VipMemberEpisodeListLiveActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach: the parent, when given, only supplies layout
        // params for the root, and attaching is done by the addView below. Passing attachToParent
        // true therefore needs a non-null parent.
        View root = inflater.inflate(R.layout.vip_member_episode_list_live_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VipMemberEpisodeListLiveActivityBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id before searching, so a break leaves id on the view that was not
        // found, and the code after this block reports exactly that id.
        missingId: {
            id = R.id.header_background;
            View headerBackground = ViewBindings.findChildViewById(rootView, id);
            if (headerBackground == null) {
                break missingId;
            }
            id = R.id.header_image;
            ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
            if (headerImage == null) {
                break missingId;
            }
            id = R.id.header_content;
            LinearLayout headerContent = ViewBindings.findChildViewById(rootView, id);
            if (headerContent == null) {
                break missingId;
            }
            id = R.id.list_layout;
            View listLayout = ViewBindings.findChildViewById(rootView, id);
            if (listLayout == null) {
                break missingId;
            }
            // The included layout's root is wrapped in its own binding, and listLayout keeps that
            // binding rather than the bare view.
            PagingRecyclerViewBinding listLayoutBinding = PagingRecyclerViewBinding.bind(listLayout);
            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            id = R.id.filter_view;
            FilterLabelView filterView = ViewBindings.findChildViewById(rootView, id);
            if (filterView == null) {
                break missingId;
            }
            // The cast requires the layout's root element to be a FrameLayout; any other root type
            // fails here with a ClassCastException.
            return new VipMemberEpisodeListLiveActivityBinding((FrameLayout) rootView, headerBackground,
                    headerImage, headerContent, listLayoutBinding, titleBar, filterView);
        }
        // getResourceName gives the qualified name, such as package:id/title_bar, so the message
        // points at the layout entry to check.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
