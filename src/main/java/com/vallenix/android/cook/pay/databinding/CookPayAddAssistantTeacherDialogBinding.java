/*
 * Holds typed references to the views of the cook_pay_add_assistant_teacher_dialog layout: a
 * FrameLayout root with an action ShadowButton, a ShadowView card, three ImageViews and two
 * TextViews. Both inflate overloads end in bind, which looks up each child by id and either builds
 * the binding or throws an exception naming the first id it could not find. A caller inflates or
 * binds once and then reads the public final fields directly.
 */
package com.vallenix.android.cook.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.cook.pay.R;
import com.vallenix.android.ui.shadow.ShadowButton;
import com.vallenix.android.ui.shadow.ShadowView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CookPayAddAssistantTeacherDialogBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ShadowButton action;

    @NonNull
    public final ImageView addAssistantBg;

    @NonNull
    public final ShadowView bgCard;

    @NonNull
    public final ImageView cooker;

    @NonNull
    public final TextView desc;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final ImageView icon;

    /**
     * Stores the given views as they are; bind is the path that checks each of them was found
     * before calling this.
     */
    public CookPayAddAssistantTeacherDialogBinding(@NonNull FrameLayout rootView,
            @NonNull ShadowButton action, @NonNull ImageView addAssistantBg,
            @NonNull ShadowView bgCard, @NonNull ImageView cooker, @NonNull TextView desc,
            @NonNull TextView hintText, @NonNull ImageView icon) {
        this.rootView = rootView;
        this.action = action;
        this.addAssistantBg = addAssistantBg;
        this.bgCard = bgCard;
        this.cooker = cooker;
        this.desc = desc;
        this.hintText = hintText;
        this.icon = icon;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no parent layout params and nothing is attached.
     */
    @NonNull
    public static CookPayAddAssistantTeacherDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CookPayAddAssistantTeacherDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToParent false, so the returned view is the layout root
        // rather than parent, which bind needs. When attaching is requested the root is added here
        // instead, and parent must then be non-null or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.cook_pay_add_assistant_teacher_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CookPayAddAssistantTeacherDialogBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup writes its id before searching, so when a search returns null the break
        // leaves id holding that view's id. For example, if hint_text is absent, the first five
        // lookups succeed, id is R.id.hint_text, and the exception below names that resource.
        // Lookups run in this fixed order, so only the first missing id is reported.
        missingId: {
            id = R.id.action;
            ShadowButton action = ViewBindings.findChildViewById(rootView, id);
            if (action == null) {
                break missingId;
            }

            id = R.id.add_assistant_bg;
            ImageView addAssistantBg = ViewBindings.findChildViewById(rootView, id);
            if (addAssistantBg == null) {
                break missingId;
            }

            id = R.id.bg_card;
            ShadowView bgCard = ViewBindings.findChildViewById(rootView, id);
            if (bgCard == null) {
                break missingId;
            }

            id = R.id.cooker;
            ImageView cooker = ViewBindings.findChildViewById(rootView, id);
            if (cooker == null) {
                break missingId;
            }

            id = R.id.desc;
            TextView desc = ViewBindings.findChildViewById(rootView, id);
            if (desc == null) {
                break missingId;
            }

            id = R.id.hint_text;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            // The root itself must be a FrameLayout; otherwise this cast throws
            // ClassCastException, and it does so only after all seven children were found.
            return new CookPayAddAssistantTeacherDialogBinding((FrameLayout) rootView, action,
                    addAssistantBg, bgCard, cooker, desc, hintText, icon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
