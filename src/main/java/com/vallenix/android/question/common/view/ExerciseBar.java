/*
 * A title bar for exercise screens that shows a back icon and hides its right-hand item as soon as
 * it is built, whichever constructor is used. Callers reach the timer icon and timer text through
 * id lookups, and applyBackIcon returns the bar so setup calls can be chained.
 */
package com.vallenix.android.question.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.app.ui.titlebar.ActionBar;
import com.vallenix.android.question.common.R$drawable;
import com.vallenix.android.question.common.R$id;

import unnamed.ViewFinder;

public class ExerciseBar extends ActionBar {

    /**
     * Set by a field initializer, which runs only after the ActionBar constructor returns, so
     * lookups through it are valid once construction has finished.
     */
    public final ViewFinder viewFinder = new ViewFinder(this);

    public ExerciseBar(@NonNull Context context) {
        super(context);
        setupDefaults();
    }

    public ImageView getTimerIv() {
        return (ImageView) viewFinder.findView(R$id.question_bar_time_icon);
    }

    public TextView getTimerTv() {
        return (TextView) viewFinder.findView(R$id.question_bar_time_text);
    }

    public ExerciseBar applyBackIcon() {
        setLeftImage(R$drawable.question_bar_back);
        return this;
    }

    /**
     * Final because every constructor calls it, and a subclass override would run before that
     * subclass's own fields were initialized.
     */
    public final void setupDefaults() {
        applyBackIcon().setRightVisible(false);
    }

    public ExerciseBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupDefaults();
    }

    public ExerciseBar(@NonNull Context context,
                       @Nullable AttributeSet attrs,
                       int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupDefaults();
    }

}
