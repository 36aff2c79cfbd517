/*
 * Binds the cook_home_my_list_view_more layout, a LinearLayout root with one required TextView
 * child, to typed fields. inflate builds the tree and defers to bind. bind checks the single child
 * ID and either returns the holder or throws with that ID's resource name.
 */
package com.vallenix.android.home.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.home.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CookHomeMyListViewMoreBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * The same object as rootView, since bind assigns both from the one root view.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView viewMore;

    public CookHomeMyListViewMoreBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout container, @NonNull TextView viewMore) {
        this.rootView = rootView;
        this.container = container;
        this.viewMore = viewMore;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CookHomeMyListViewMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CookHomeMyListViewMoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes layout params here. A true attachToParent requires a non-null
        // parent, because addView is then called on it.
        View root = inflater.inflate(R.layout.cook_home_my_list_view_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CookHomeMyListViewMoreBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view so its ID can be reported.
        int id;
        missingId: {
            // No lookup is needed for container because it is the root itself. The cast throws
            // ClassCastException if the root is not a LinearLayout.
            LinearLayout container = (LinearLayout) rootView;

            id = R.id.view_more;
            TextView viewMore = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (viewMore == null) {
                break missingId;
            }

            return new CookHomeMyListViewMoreBinding((LinearLayout) rootView, container, viewMore);
        }
        // Reached only when view_more was not found, so id always holds R.id.view_more here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
