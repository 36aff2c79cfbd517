/*
 * Holds the views of an exam's region line: province, its separator, city, a divider and time.
 * inflate builds the layout unattached, adds it to the parent when asked, and wraps the root. The
 * constructor looks up each child with findViewById on that root.
 */
package com.vallenix.android.moment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.vallenix.android.moment.R;

/** Binding of moment_zhaokao_region_extra_view: the exam's province, its separator, the city, a divider and the time. */
public final class MomentZhaokaoRegionExtraViewBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView province;
    @NonNull
    public final View provinceSeparator;
    @NonNull
    public final TextView city;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView time;

    /**
     * Called only from inflate, so the root is always this layout's top view cast to LinearLayout.
     * Each field is found by searching the root and the views below it.
     */
    private MomentZhaokaoRegionExtraViewBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.province = rootView.findViewById(R.id.province);
        this.provinceSeparator = rootView.findViewById(R.id.province_separator);
        this.city = rootView.findViewById(R.id.city);
        this.divider = rootView.findViewById(R.id.divider);
        this.time = rootView.findViewById(R.id.time);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MomentZhaokaoRegionExtraViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that the returned view is the layout's root and not the parent.
        // The parent still supplies layout params.
        View root = inflater.inflate(R.layout.moment_zhaokao_region_extra_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new MomentZhaokaoRegionExtraViewBinding((LinearLayout) root);
    }
}
