/*
 * Binds the cook_home_my_page_collect layout, a ShadowConstraintLayout root with two TextViews, a
 * RecyclerView and an ImageView, to typed fields. inflate turns the layout into views and passes
 * the root to bind. bind resolves four child IDs in order and builds the holder, or throws naming
 * the first one absent. The container field is the root view itself, not a looked-up child.
 */
package com.vallenix.android.home.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.home.home.R;
import com.vallenix.android.ui.shadow.ShadowConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CookHomeMyPageCollectBinding implements ViewBinding {
    @NonNull
    public final ShadowConstraintLayout rootView;

    @NonNull
    public final TextView collectCount;

    @NonNull
    public final RecyclerView collectList;

    @NonNull
    public final TextView collectName;

    /**
     * Always the same instance as rootView.
     */
    @NonNull
    public final ShadowConstraintLayout container;

    @NonNull
    public final ImageView more;

    public CookHomeMyPageCollectBinding(@NonNull ShadowConstraintLayout rootView,
            @NonNull TextView collectCount, @NonNull RecyclerView collectList,
            @NonNull TextView collectName, @NonNull ShadowConstraintLayout container,
            @NonNull ImageView more) {
        this.rootView = rootView;
        this.collectCount = collectCount;
        this.collectList = collectList;
        this.collectName = collectName;
        this.container = container;
        this.more = more;
    }

    @Override
    @NonNull
    public ShadowConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CookHomeMyPageCollectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CookHomeMyPageCollectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the parent only supplies layout params. A true
        // attachToParent needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.cook_home_my_page_collect, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CookHomeMyPageCollectBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view so its ID can be reported.
        int id;
        // Checks run collect_count, collect_list, collect_name, then more. If collect_list and
        // more are both missing, the exception names collect_list, because the block exits at the
        // first failure.
        missingId: {
            id = R.id.collect_count;
            TextView collectCount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (collectCount == null) {
                break missingId;
            }

            id = R.id.collect_list;
            RecyclerView collectList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (collectList == null) {
                break missingId;
            }

            id = R.id.collect_name;
            TextView collectName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (collectName == null) {
                break missingId;
            }

            // Taken from the root between lookups. It cannot fail a null check, only the cast,
            // which throws ClassCastException for a root of another type.
            ShadowConstraintLayout container = (ShadowConstraintLayout) rootView;

            id = R.id.more;
            ImageView more = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (more == null) {
                break missingId;
            }

            return new CookHomeMyPageCollectBinding((ShadowConstraintLayout) rootView, collectCount,
                    collectList, collectName, container, more);
        }
        // getResourceName turns the int ID back into its full resource name so the message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
