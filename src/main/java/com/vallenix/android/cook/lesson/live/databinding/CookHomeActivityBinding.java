/*
 * Gives typed access to the views of the cook_home_activity layout, so callers use fields instead
 * of repeated ID lookups. A caller gets an instance in one of two ways: inflate builds the layout
 * and passes its root to bind, or bind is called directly on a view tree already built from that
 * layout. bind looks up all twenty-four child views by ID in a fixed order and stops with a
 * NullPointerException at the first ID it cannot find. Because of that, an instance returned by
 * bind never holds a null field. Every field is final and set once in the constructor, and the
 * binding keeps no other state.
 */
package com.vallenix.android.cook.lesson.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.cook.lesson.live.R;
import com.vallenix.android.ui.shadow.ShadowButton;
import com.vallenix.android.ui.shadow.ShadowConstraintLayout;
import com.vallenix.android.ui.shadow.ShadowView;
import com.vallenix.android.ui.tablayout.TabLayoutOnePage;
import com.google.android.material.appbar.AppBarLayout;
import com.joooonho.SelectableRoundedImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implementing ViewBinding lets generic code reach the root through getRoot without knowing the
 * concrete layout.
 */
public final class CookHomeActivityBinding implements ViewBinding {
    /**
     * The layout's top-level view, which getRoot returns; bind fills it by casting the View it was
     * given to CoordinatorLayout.
     */
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final ImageView coverBack;

    @NonNull
    public final ConstraintLayout coverContent;

    @NonNull
    public final ShadowView coverIm;

    @NonNull
    public final ImageView coverImIc;

    @NonNull
    public final ShadowButton coverImUnread;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final View coverImageMask;

    @NonNull
    public final SelectableRoundedImageView coverTeacherAvatar;

    @NonNull
    public final TextView coverTeacherName;

    @NonNull
    public final TextView coverTime;

    @NonNull
    public final ShadowView coverTimeDivider;

    @NonNull
    public final TextView coverTimeDuration;

    @NonNull
    public final TextView coverTitle;

    /**
     * A ConstraintLayout Group draws nothing itself; setting its visibility applies to every view
     * it references.
     */
    @NonNull
    public final Group practiceLessonGroup;

    /**
     * bind attaches no adapter to this list, so it shows no items until the caller sets one.
     */
    @NonNull
    public final RecyclerView steps;

    @NonNull
    public final ShadowConstraintLayout tabBarWrapper;

    @NonNull
    public final TabLayoutOnePage tabView;

    @NonNull
    public final ConstraintLayout titleBar;

    @NonNull
    public final ImageView titleBarBack;

    @NonNull
    public final ShadowButton titleBarImUnread;

    @NonNull
    public final CardView titleBarTeacher;

    @NonNull
    public final ImageView titleBarTeacherAvatar;

    @NonNull
    public final TextView titleBarTitle;

    /**
     * Stores each argument as given and checks none of them for null; bind is the path that
     * ensures every view was actually found.
     */
    public CookHomeActivityBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
            @NonNull ImageView coverBack, @NonNull ConstraintLayout coverContent,
            @NonNull ShadowView coverIm, @NonNull ImageView coverImIc,
            @NonNull ShadowButton coverImUnread, @NonNull ImageView coverImage,
            @NonNull View coverImageMask, @NonNull SelectableRoundedImageView coverTeacherAvatar,
            @NonNull TextView coverTeacherName, @NonNull TextView coverTime,
            @NonNull ShadowView coverTimeDivider, @NonNull TextView coverTimeDuration,
            @NonNull TextView coverTitle, @NonNull Group practiceLessonGroup,
            @NonNull RecyclerView steps, @NonNull ShadowConstraintLayout tabBarWrapper,
            @NonNull TabLayoutOnePage tabView, @NonNull ConstraintLayout titleBar,
            @NonNull ImageView titleBarBack, @NonNull ShadowButton titleBarImUnread,
            @NonNull CardView titleBarTeacher, @NonNull ImageView titleBarTeacherAvatar,
            @NonNull TextView titleBarTitle) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.coverBack = coverBack;
        this.coverContent = coverContent;
        this.coverIm = coverIm;
        this.coverImIc = coverImIc;
        this.coverImUnread = coverImUnread;
        this.coverImage = coverImage;
        this.coverImageMask = coverImageMask;
        this.coverTeacherAvatar = coverTeacherAvatar;
        this.coverTeacherName = coverTeacherName;
        this.coverTime = coverTime;
        this.coverTimeDivider = coverTimeDivider;
        this.coverTimeDuration = coverTimeDuration;
        this.coverTitle = coverTitle;
        this.practiceLessonGroup = practiceLessonGroup;
        this.steps = steps;
        this.tabBarWrapper = tabBarWrapper;
        this.tabView = tabView;
        this.titleBar = titleBar;
        this.titleBarBack = titleBarBack;
        this.titleBarImUnread = titleBarImUnread;
        this.titleBarTeacher = titleBarTeacher;
        this.titleBarTeacherAvatar = titleBarTeacherAvatar;
        this.titleBarTitle = titleBarTitle;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CookHomeActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has nothing to build LayoutParams from, so layout_
        // attributes on the layout's root element are not applied until the view is added
        // somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CookHomeActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false lets the parent create the right LayoutParams
        // for the root while leaving attachment to the lines below.
        View root = inflater.inflate(R.layout.cook_home_activity, parent, false);
        // Attaching here keeps root as the layout's own root view rather than the parent; a true
        // attachToParent needs a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // Lookups run against root in both cases, so the result is the same whether or not it was
        // attached.
        return bind(root);
    }

    @NonNull
    public static CookHomeActivityBinding bind(@NonNull View rootView) {
        // After a break, this still holds the ID of the lookup that failed, which the error path
        // after the block turns into a name.
        int id;
        // The labeled block lets any failed lookup jump straight to the single throw with one
        // break, without nested ifs.
        missingId: {
            id = R.id.app_bar;
            // findChildViewById searches the children of rootView and their descendants, not
            // rootView itself, and returns the first match in child order when an ID repeats. It
            // returns null if rootView is not a ViewGroup. If the view found has an incompatible
            // type, the assignment throws ClassCastException instead of returning null.
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.cover_back;
            ImageView coverBack = ViewBindings.findChildViewById(rootView, id);
            if (coverBack == null) {
                break missingId;
            }

            id = R.id.cover_content;
            ConstraintLayout coverContent = ViewBindings.findChildViewById(rootView, id);
            if (coverContent == null) {
                break missingId;
            }

            id = R.id.cover_im;
            ShadowView coverIm = ViewBindings.findChildViewById(rootView, id);
            if (coverIm == null) {
                break missingId;
            }

            id = R.id.cover_im_ic;
            ImageView coverImIc = ViewBindings.findChildViewById(rootView, id);
            if (coverImIc == null) {
                break missingId;
            }

            id = R.id.cover_im_unread;
            ShadowButton coverImUnread = ViewBindings.findChildViewById(rootView, id);
            if (coverImUnread == null) {
                break missingId;
            }

            id = R.id.cover_image;
            ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }

            id = R.id.cover_image_mask;
            // Bound only as View, so only View methods are available on it without a further cast.
            View coverImageMask = ViewBindings.findChildViewById(rootView, id);
            if (coverImageMask == null) {
                break missingId;
            }

            id = R.id.cover_teacher_avatar;
            SelectableRoundedImageView coverTeacherAvatar = ViewBindings.findChildViewById(rootView, id);
            if (coverTeacherAvatar == null) {
                break missingId;
            }

            id = R.id.cover_teacher_name;
            TextView coverTeacherName = ViewBindings.findChildViewById(rootView, id);
            if (coverTeacherName == null) {
                break missingId;
            }

            id = R.id.cover_time;
            TextView coverTime = ViewBindings.findChildViewById(rootView, id);
            if (coverTime == null) {
                break missingId;
            }

            id = R.id.cover_time_divider;
            ShadowView coverTimeDivider = ViewBindings.findChildViewById(rootView, id);
            if (coverTimeDivider == null) {
                break missingId;
            }

            id = R.id.cover_time_duration;
            TextView coverTimeDuration = ViewBindings.findChildViewById(rootView, id);
            if (coverTimeDuration == null) {
                break missingId;
            }

            id = R.id.cover_title;
            TextView coverTitle = ViewBindings.findChildViewById(rootView, id);
            if (coverTitle == null) {
                break missingId;
            }

            id = R.id.practice_lesson_group;
            // A Group is an ordinary child in the hierarchy, so it is found by ID like any other
            // view.
            Group practiceLessonGroup = ViewBindings.findChildViewById(rootView, id);
            if (practiceLessonGroup == null) {
                break missingId;
            }

            id = R.id.steps;
            RecyclerView steps = ViewBindings.findChildViewById(rootView, id);
            if (steps == null) {
                break missingId;
            }

            id = R.id.tab_bar_wrapper;
            ShadowConstraintLayout tabBarWrapper = ViewBindings.findChildViewById(rootView, id);
            if (tabBarWrapper == null) {
                break missingId;
            }

            id = R.id.tab_view;
            TabLayoutOnePage tabView = ViewBindings.findChildViewById(rootView, id);
            if (tabView == null) {
                break missingId;
            }

            id = R.id.title_bar;
            ConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.title_bar_back;
            ImageView titleBarBack = ViewBindings.findChildViewById(rootView, id);
            if (titleBarBack == null) {
                break missingId;
            }

            id = R.id.title_bar_im_unread;
            ShadowButton titleBarImUnread = ViewBindings.findChildViewById(rootView, id);
            if (titleBarImUnread == null) {
                break missingId;
            }

            id = R.id.title_bar_teacher;
            CardView titleBarTeacher = ViewBindings.findChildViewById(rootView, id);
            if (titleBarTeacher == null) {
                break missingId;
            }

            id = R.id.title_bar_teacher_avatar;
            ImageView titleBarTeacherAvatar = ViewBindings.findChildViewById(rootView, id);
            if (titleBarTeacherAvatar == null) {
                break missingId;
            }

            id = R.id.title_bar_title;
            TextView titleBarTitle = ViewBindings.findChildViewById(rootView, id);
            if (titleBarTitle == null) {
                break missingId;
            }

            // Reached only after all twenty-four lookups succeed. The cast throws
            // ClassCastException if the root given to bind is not a CoordinatorLayout.
            return new CookHomeActivityBinding((CoordinatorLayout) rootView, appBar, coverBack,
                    coverContent, coverIm, coverImIc, coverImUnread, coverImage, coverImageMask,
                    coverTeacherAvatar, coverTeacherName, coverTime, coverTimeDivider,
                    coverTimeDuration, coverTitle, practiceLessonGroup, steps, tabBarWrapper,
                    tabView, titleBar, titleBarBack, titleBarImUnread, titleBarTeacher,
                    titleBarTeacherAvatar, titleBarTitle);
        }
        // Turns the numeric ID into its resource name for the message. For example, if cover_time
        // is absent, the block breaks at that lookup with id still equal to R.id.cover_time, so
        // the message names that entry instead of a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing ID is reported, because the lookups stop at the first failure and
        // never check the views after it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
