/*
 * Gives typed access to the exam notify detail screen: inflate creates the layout and bind finds
 * its title bar and list by id. bind builds the binding only when both are present. Otherwise it
 * throws with the name of the first id it could not resolve.
 */
package com.vallenix.android.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.moment.R;

/** Binding of moment_exam_notify_detail_activity: its root and the views with ids that the code reads. */
public final class MomentExamNotifyDetailActivityBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Private, so instances come only from bind, which passes non-null views after checking each
     * lookup.
     */
    private MomentExamNotifyDetailActivityBinding(@NonNull LinearLayout rootView, @NonNull TitleBar titleBar, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MomentExamNotifyDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MomentExamNotifyDetailActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, only supplies layout params here; attaching happens through addView
        // and needs a non-null parent.
        View root = inflater.inflate(R.layout.moment_exam_notify_detail_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static MomentExamNotifyDetailActivityBinding bind(@NonNull View rootView) {
        int id;
        // The last id tried stays in id when a lookup fails, so the message after the block names
        // the title bar before the list when both are missing.
        missingId: {
            id = R.id.title_bar;
            TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            // Requires the layout root to be a LinearLayout, or the cast throws.
            return new MomentExamNotifyDetailActivityBinding((LinearLayout) rootView, titleBar, recyclerView);
        }
        // The resource name turns the numeric id into something readable for the crash message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
