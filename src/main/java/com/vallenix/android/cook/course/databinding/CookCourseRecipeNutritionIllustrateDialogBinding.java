/*
 * Binds the nutrition explanation dialog layout. inflate builds the tree from its layout resource
 * and passes the root to bind, which finds the card, close, content and title views by id and
 * stores them with the root. The first id that finds nothing stops bind and throws a
 * NullPointerException naming that id, so every field of a built binding refers to a view.
 */
package com.vallenix.android.cook.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.cook.course.R;
import com.vallenix.android.ui.shadow.ShadowConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CookCourseRecipeNutritionIllustrateDialogBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ShadowConstraintLayout cardLayout;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final TextView titleText;

    public CookCourseRecipeNutritionIllustrateDialogBinding(@NonNull FrameLayout rootView,
            @NonNull ShadowConstraintLayout cardLayout, @NonNull ImageView closeButton,
            @NonNull TextView contentText, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.cardLayout = cardLayout;
        this.closeButton = closeButton;
        this.contentText = contentText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CookCourseRecipeNutritionIllustrateDialogBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root's layout attributes are not turned into layout
        // parameters and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CookCourseRecipeNutritionIllustrateDialogBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the call returns the dialog's own root. Attaching
        // happens only through addView below, which needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.cook_course_recipe_nutrition_illustrate_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CookCourseRecipeNutritionIllustrateDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.card;
            ShadowConstraintLayout cardLayout = (ShadowConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (cardLayout == null) {
                break missingId;
            }

            id = R.id.close;
            ImageView closeButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.content;
            TextView contentText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }

            id = R.id.title;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The root must be a FrameLayout; any other class fails this cast with
            // ClassCastException, even after all four children were found.
            return new CookCourseRecipeNutritionIllustrateDialogBinding((FrameLayout) rootView, cardLayout,
                    closeButton, contentText, titleText);
        }
        // Turns the int id into its package:type/name form, so a missing close view gives a
        // message ending in id/close.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
