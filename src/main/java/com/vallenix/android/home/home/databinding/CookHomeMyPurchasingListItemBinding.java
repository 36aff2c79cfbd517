/*
 * Binds the cook_home_my_purchasing_list_item layout to typed fields: a ConstraintLayout root with
 * a ShadowView, an ImageView, a TextView, a ProgressBar, a constraint Group and a SansitaView.
 * inflate creates the views and passes the root to bind, which finds all six children by ID in a
 * fixed order. bind returns the holder only when every lookup succeeds. Otherwise it throws a
 * NullPointerException naming the first missing ID.
 */
package com.vallenix.android.home.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.vallenix.android.cook.base.ui.SansitaView;
import com.vallenix.android.home.home.R;
import com.vallenix.android.ui.shadow.ShadowView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CookHomeMyPurchasingListItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ShadowView cover;

    @NonNull
    public final ImageView img;

    @NonNull
    public final TextView name;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * A constraint-layout Group, which applies its visibility to the views it references. It is
     * bound and checked like any other child.
     */
    @NonNull
    public final Group progressGroup;

    /**
     * SansitaView is cast directly, so the view with ID progress_txt must be a SansitaView or a
     * subclass, or the cast throws ClassCastException.
     */
    @NonNull
    public final SansitaView progressTxt;

    public CookHomeMyPurchasingListItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ShadowView cover, @NonNull ImageView img, @NonNull TextView name,
            @NonNull ProgressBar progressBar, @NonNull Group progressGroup,
            @NonNull SansitaView progressTxt) {
        this.rootView = rootView;
        this.cover = cover;
        this.img = img;
        this.name = name;
        this.progressBar = progressBar;
        this.progressGroup = progressGroup;
        this.progressTxt = progressTxt;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CookHomeMyPurchasingListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CookHomeMyPurchasingListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent shapes layout params only. A true attachToParent requires a non-null parent
        // for the addView call.
        View root = inflater.inflate(R.layout.cook_home_my_purchasing_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CookHomeMyPurchasingListItemBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view so its ID can be reported.
        int id;
        // The order is cover, img, name, progress_bar, progress_group, progress_txt. If
        // progress_bar and progress_txt are both missing, the break at progress_bar leaves id
        // there and only it is reported.
        missingId: {
            id = R.id.cover;
            ShadowView cover = (ShadowView) ViewBindings.findChildViewById(rootView, id);
            if (cover == null) {
                break missingId;
            }

            id = R.id.img;
            ImageView img = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (img == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.progress_group;
            Group progressGroup = (Group) ViewBindings.findChildViewById(rootView, id);
            if (progressGroup == null) {
                break missingId;
            }

            id = R.id.progress_txt;
            SansitaView progressTxt = (SansitaView) ViewBindings.findChildViewById(rootView, id);
            if (progressTxt == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the top view is not a ConstraintLayout.
            return new CookHomeMyPurchasingListItemBinding((ConstraintLayout) rootView, cover, img,
                    name, progressBar, progressGroup, progressTxt);
        }
        // Converts the saved int ID to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
