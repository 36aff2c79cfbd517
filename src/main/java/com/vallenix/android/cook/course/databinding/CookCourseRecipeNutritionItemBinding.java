/*
 * Binds one row of the nutrition list, holding its name, unit and value text views. inflate
 * produces the row from its layout, and bind resolves the three children by id, throwing a
 * NullPointerException that names the first missing id.
 */
package com.vallenix.android.cook.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.cook.base.ui.SansitaMediumTextView;
import com.vallenix.android.cook.course.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CookCourseRecipeNutritionItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final SansitaMediumTextView unitText;

    @NonNull
    public final SansitaMediumTextView valueText;

    public CookCourseRecipeNutritionItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView nameText, @NonNull SansitaMediumTextView unitText,
            @NonNull SansitaMediumTextView valueText) {
        this.rootView = rootView;
        this.nameText = nameText;
        this.unitText = unitText;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CookCourseRecipeNutritionItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds a row with no parent, so its root gets no layout parameters; the three-argument
        // form with a parent and false keeps the sizes from the layout file without attaching the
        // row.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CookCourseRecipeNutritionItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes inflate return the row root rather than parent, which is the view bind
        // needs.
        View root = inflater.inflate(R.layout.cook_course_recipe_nutrition_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CookCourseRecipeNutritionItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.name;
            TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.unit;
            // unit and value must be SansitaMediumTextView or a subclass, while name accepts any
            // TextView; a mismatch throws ClassCastException, not the missing-view error.
            SansitaMediumTextView unitText = (SansitaMediumTextView) ViewBindings.findChildViewById(rootView, id);
            if (unitText == null) {
                break missingId;
            }

            id = R.id.value;
            SansitaMediumTextView valueText = (SansitaMediumTextView) ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            // The row root must be a ConstraintLayout; otherwise this cast fails even after every
            // child was found.
            return new CookCourseRecipeNutritionItemBinding((ConstraintLayout) rootView, nameText,
                    unitText, valueText);
        }
        // Only reached by a break, when id names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
