/*
 * Binds the ten children of the cook_tixike_latest_lesson layout under a ConstraintLayout root: a
 * cover and icon, title and time texts, a go-to-lesson container, a progress row with a tip text
 * and two icons, and a RecyclerView of steps. bind resolves every child by id and returns a
 * binding only when all ten exist, or it throws naming the first one missing. Both inflate
 * overloads inflate this layout and end in bind, and the constructor only stores the references it
 * is given.
 */
package com.vallenix.android.cook.tixike.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.cook.tixike.R;
import com.vallenix.android.ui.shadow.ShadowConstraintLayout;
import com.vallenix.android.ui.shadow.ShadowImageView;
import com.vallenix.android.ui.shadow.ShadowLinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CookTixikeLatestLessonBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * bind casts this view to ShadowLinearLayout, so the layout must declare that class or a
     * subclass.
     */
    @NonNull
    public final ShadowLinearLayout goToLesson;

    /**
     * bind casts this view to ShadowImageView, so the layout must declare that class or a
     * subclass; a plain ImageView with this id throws ClassCastException in bind.
     */
    @NonNull
    public final ShadowImageView latestLessonCover;

    @NonNull
    public final ImageView latestLessonIcon;

    @NonNull
    public final TextView lessonTime;

    @NonNull
    public final TextView lessonTitle;

    /**
     * Holds the progress row. Its tip text and two icons are looked up from rootView, not from
     * this view, so bind does not check that they sit inside it.
     */
    @NonNull
    public final ShadowConstraintLayout practiceLessonProgress;

    @NonNull
    public final TextView practiceLessonProgressTip;

    @NonNull
    public final ImageView practiceLessonProgressTipIcon;

    @NonNull
    public final ImageView practiceLessonProgressTipRight;

    /**
     * The step list is only bound here; its adapter and layout manager must be set by the caller
     * before it shows any items.
     */
    @NonNull
    public final RecyclerView practiceLessonStepList;

    /**
     * Stores the references as given. bind is the path that ensures each one is non-null and of
     * the declared type.
     */
    public CookTixikeLatestLessonBinding(@NonNull ConstraintLayout rootView,
            @NonNull ShadowLinearLayout goToLesson, @NonNull ShadowImageView latestLessonCover,
            @NonNull ImageView latestLessonIcon, @NonNull TextView lessonTime,
            @NonNull TextView lessonTitle, @NonNull ShadowConstraintLayout practiceLessonProgress,
            @NonNull TextView practiceLessonProgressTip,
            @NonNull ImageView practiceLessonProgressTipIcon,
            @NonNull ImageView practiceLessonProgressTipRight,
            @NonNull RecyclerView practiceLessonStepList) {
        this.rootView = rootView;
        this.goToLesson = goToLesson;
        this.latestLessonCover = latestLessonCover;
        this.latestLessonIcon = latestLessonIcon;
        this.lessonTime = lessonTime;
        this.lessonTitle = lessonTitle;
        this.practiceLessonProgress = practiceLessonProgress;
        this.practiceLessonProgressTip = practiceLessonProgressTip;
        this.practiceLessonProgressTipIcon = practiceLessonProgressTipIcon;
        this.practiceLessonProgressTipRight = practiceLessonProgressTipRight;
        this.practiceLessonStepList = practiceLessonStepList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Checks ids in the order go_to_lesson, latest_lesson_cover, latest_lesson_icon, lesson_time,
     * lesson_title, practice_lesson_progress, then the tip, tip icon, tip right and step list.
     * Each lookup is nested in the success of the one before, so the first null stops the chain.
     */
    @NonNull
    public static CookTixikeLatestLessonBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, and no later lookup runs after a failure. That
        // keeps id pointing at the failing view for the exception message.
        int id = R.id.go_to_lesson;
        ShadowLinearLayout goToLesson = (ShadowLinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (goToLesson != null) {
            id = R.id.latest_lesson_cover;
            ShadowImageView latestLessonCover = (ShadowImageView) ViewBindings.findChildViewById(rootView, id);
            if (latestLessonCover != null) {
                id = R.id.latest_lesson_icon;
                ImageView latestLessonIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (latestLessonIcon != null) {
                    id = R.id.lesson_time;
                    TextView lessonTime = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (lessonTime != null) {
                        id = R.id.lesson_title;
                        TextView lessonTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (lessonTitle != null) {
                            id = R.id.practice_lesson_progress;
                            // If a view with this id exists but has another class, this cast
                            // throws ClassCastException before the null check can send control to
                            // the missing-view exception.
                            ShadowConstraintLayout practiceLessonProgress =
                                    (ShadowConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                            if (practiceLessonProgress != null) {
                                id = R.id.practice_lesson_progress_tip;
                                TextView practiceLessonProgressTip =
                                        (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (practiceLessonProgressTip != null) {
                                    id = R.id.practice_lesson_progress_tip_icon;
                                    ImageView practiceLessonProgressTipIcon =
                                            (ImageView) ViewBindings.findChildViewById(rootView, id);
                                    if (practiceLessonProgressTipIcon != null) {
                                        id = R.id.practice_lesson_progress_tip_right;
                                        ImageView practiceLessonProgressTipRight =
                                                (ImageView) ViewBindings.findChildViewById(rootView, id);
                                        if (practiceLessonProgressTipRight != null) {
                                            id = R.id.practice_lesson_step_list;
                                            RecyclerView practiceLessonStepList =
                                                    (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                            if (practiceLessonStepList != null) {
                                                // Reached only after all ten lookups succeed. The
                                                // ConstraintLayout cast of rootView happens here,
                                                // last, so a root of the wrong type fails only after
                                                // every child has been found.
                                                return new CookTixikeLatestLessonBinding((ConstraintLayout) rootView, goToLesson, latestLessonCover, latestLessonIcon, lessonTime, lessonTitle, practiceLessonProgress, practiceLessonProgressTip, practiceLessonProgressTipIcon, practiceLessonProgressTipRight, practiceLessonStepList);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if lesson_time is missing, the four lookups before it succeed, the chain
        // stops at lesson_time, and the message ends with the full resource name of
        // R.id.lesson_time; the six later ids are never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Passes a null parent, so the root's layout_ attributes in the XML are ignored by
     * LayoutInflater.
     */
    @NonNull
    public static CookTixikeLatestLessonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Uses parent only for layout params during inflation, then attaches by hand when asked. This
     * way the returned view stays the layout's own root rather than parent.
     */
    @NonNull
    public static CookTixikeLatestLessonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.cook_tixike_latest_lesson, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after any addView, so if a child is missing, the exception is thrown
        // with root already added to parent.
        return bind(root);
    }
}
