/*
 * Binds the cook_home_my_page_purchasing_list layout, a ShadowConstraintLayout root with three
 * TextViews, an ImageView and a RecyclerView, to typed fields. inflate builds the view tree from
 * the layout and passes its root to bind. bind resolves empty, more, purchasing_list,
 * purchasing_list_count and purchasing_list_name in that order, then takes container from the
 * root. It throws a NullPointerException naming the first ID it cannot find. Each field is set
 * once in the constructor and is final.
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

public final class CookHomeMyPagePurchasingListBinding implements ViewBinding {
    @NonNull
    public final ShadowConstraintLayout rootView;

    /**
     * bind requires this view to exist in the layout; its visibility is left to callers.
     */
    @NonNull
    public final TextView empty;

    @NonNull
    public final ImageView more;

    @NonNull
    public final RecyclerView purchasingList;

    @NonNull
    public final TextView purchasingListCount;

    @NonNull
    public final TextView purchasingListName;

    /**
     * The same instance as rootView, taken from the root rather than from a child lookup.
     */
    @NonNull
    public final ShadowConstraintLayout container;

    public CookHomeMyPagePurchasingListBinding(@NonNull ShadowConstraintLayout rootView,
            @NonNull TextView empty, @NonNull ImageView more,
            @NonNull RecyclerView purchasingList, @NonNull TextView purchasingListCount,
            @NonNull TextView purchasingListName,
            @NonNull ShadowConstraintLayout container) {
        this.rootView = rootView;
        this.empty = empty;
        this.more = more;
        this.purchasingList = purchasingList;
        this.purchasingListCount = purchasingListCount;
        this.purchasingListName = purchasingListName;
        this.container = container;
    }

    @Override
    @NonNull
    public ShadowConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CookHomeMyPagePurchasingListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CookHomeMyPagePurchasingListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attached during inflation, so attaching stays under the flag. A true attachToParent
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.cook_home_my_page_purchasing_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CookHomeMyPagePurchasingListBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view so its ID can be reported.
        int id;
        // Five lookups guard the constructor. For instance, with purchasing_list_count and
        // purchasing_list_name both absent, id stops at R.id.purchasing_list_count and only that
        // name is reported.
        missingId: {
            id = R.id.empty;
            TextView empty = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (empty == null) {
                break missingId;
            }

            id = R.id.more;
            ImageView more = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (more == null) {
                break missingId;
            }

            id = R.id.purchasing_list;
            RecyclerView purchasingList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (purchasingList == null) {
                break missingId;
            }

            id = R.id.purchasing_list_count;
            TextView purchasingListCount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (purchasingListCount == null) {
                break missingId;
            }

            id = R.id.purchasing_list_name;
            TextView purchasingListName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (purchasingListName == null) {
                break missingId;
            }

            // Comes after the five lookups, so it runs only once all children exist. The cast
            // throws ClassCastException for a root of another type.
            ShadowConstraintLayout container = (ShadowConstraintLayout) rootView;

            return new CookHomeMyPagePurchasingListBinding((ShadowConstraintLayout) rootView, empty,
                    more, purchasingList, purchasingListCount, purchasingListName, container);
        }
        // The full resource name of the failed ID is appended to the fixed message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
