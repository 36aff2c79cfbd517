/*
 * Binds the cook_clock_item layout, whose root is a ShadowConstraintLayout, and exposes twelve
 * required child views. inflate builds the view tree, attaches it to the parent if asked, and
 * always passes the root to bind. bind resolves each child by id in field order and stops at the
 * first one it cannot find, throwing with that id's name. A returned instance therefore has every
 * field set.
 */
package com.vallenix.android.cook.lesson.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;

import com.vallenix.android.cook.lesson.live.R;
import com.vallenix.android.ui.CircleProgressBar;
import com.vallenix.android.ui.shadow.ShadowButton;
import com.vallenix.android.ui.shadow.ShadowConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CookClockItemBinding implements ViewBinding {
    @NonNull
    public final ShadowConstraintLayout rootLayout;
    @NonNull
    public final ImageView clockAppend;
    @NonNull
    public final TextView clockFinished;
    @NonNull
    public final ImageView clockIcon;
    @NonNull
    public final CircleProgressBar clockProgress;
    /**
     * A ConstraintLayout Group: its visibility applies to all the views it references, so one call
     * can show or hide that set without touching each field.
     */
    @NonNull
    public final Group clockProgressArea;
    @NonNull
    public final ImageView clockProgressBg;
    /**
     * A Barrier only supplies a position for constraints and draws nothing of its own.
     */
    @NonNull
    public final Barrier clockRightArea;
    @NonNull
    public final ShadowButton clockStart;
    @NonNull
    public final ImageView clockStartDecoration;
    /**
     * Another Group; changing its visibility changes it for every view it references.
     */
    @NonNull
    public final Group clockStartGroup;
    @NonNull
    public final TextView clockStepName;
    @NonNull
    public final TextView clockTime;

    /**
     * Takes the root plus the twelve children in declaration order and stores them unchecked, so
     * calling it directly skips the presence checks that bind performs.
     */
    public CookClockItemBinding(@NonNull ShadowConstraintLayout rootLayout,
            @NonNull ImageView clockAppend, @NonNull TextView clockFinished,
            @NonNull ImageView clockIcon, @NonNull CircleProgressBar clockProgress,
            @NonNull Group clockProgressArea, @NonNull ImageView clockProgressBg,
            @NonNull Barrier clockRightArea, @NonNull ShadowButton clockStart,
            @NonNull ImageView clockStartDecoration, @NonNull Group clockStartGroup,
            @NonNull TextView clockStepName, @NonNull TextView clockTime) {
        this.rootLayout = rootLayout;
        this.clockAppend = clockAppend;
        this.clockFinished = clockFinished;
        this.clockIcon = clockIcon;
        this.clockProgress = clockProgress;
        this.clockProgressArea = clockProgressArea;
        this.clockProgressBg = clockProgressBg;
        this.clockRightArea = clockRightArea;
        this.clockStart = clockStart;
        this.clockStartDecoration = clockStartDecoration;
        this.clockStartGroup = clockStartGroup;
        this.clockStepName = clockStepName;
        this.clockTime = clockTime;
    }

    @Override
    @NonNull
    public ShadowConstraintLayout getRoot() {
        // Typed as ShadowConstraintLayout rather than View, so callers get the root's own type
        // without a cast.
        return rootLayout;
    }

    @NonNull
    public static CookClockItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with a null parent and false, so the returned root is not attached to
        // anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CookClockItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false keeps the returned view equal to the inflated root, which bind
        // expects, while still letting parent supply layout params.
        View root = inflater.inflate(R.layout.cook_clock_item, parent, false);
        // Attaching is done by hand after inflating; with a null parent, a true flag throws
        // NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CookClockItemBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the id reported in the exception.
        int id;
        // id is updated before each lookup so that at a break it holds the id that came back null.
        // For example, a missing clock_progress leaves id at R.id.clock_progress, and the eight
        // children after it are never looked up.
        missingId: {
            id = R.id.clock_append;
            ImageView clockAppend = ViewBindings.findChildViewById(rootView, id);
            if (clockAppend == null) {
                break missingId;
            }

            id = R.id.clock_finished;
            TextView clockFinished = ViewBindings.findChildViewById(rootView, id);
            if (clockFinished == null) {
                break missingId;
            }

            id = R.id.clock_icon;
            ImageView clockIcon = ViewBindings.findChildViewById(rootView, id);
            if (clockIcon == null) {
                break missingId;
            }

            id = R.id.clock_progress;
            CircleProgressBar clockProgress = ViewBindings.findChildViewById(rootView, id);
            if (clockProgress == null) {
                break missingId;
            }

            id = R.id.clock_progress_area;
            Group clockProgressArea = ViewBindings.findChildViewById(rootView, id);
            if (clockProgressArea == null) {
                break missingId;
            }

            id = R.id.clock_progress_bg;
            ImageView clockProgressBg = ViewBindings.findChildViewById(rootView, id);
            if (clockProgressBg == null) {
                break missingId;
            }

            id = R.id.clock_right_area;
            Barrier clockRightArea = ViewBindings.findChildViewById(rootView, id);
            if (clockRightArea == null) {
                break missingId;
            }

            id = R.id.clock_start;
            ShadowButton clockStart = ViewBindings.findChildViewById(rootView, id);
            if (clockStart == null) {
                break missingId;
            }

            id = R.id.clock_start_decoration;
            ImageView clockStartDecoration = ViewBindings.findChildViewById(rootView, id);
            if (clockStartDecoration == null) {
                break missingId;
            }

            id = R.id.clock_start_group;
            Group clockStartGroup = ViewBindings.findChildViewById(rootView, id);
            if (clockStartGroup == null) {
                break missingId;
            }

            id = R.id.clock_step_name;
            TextView clockStepName = ViewBindings.findChildViewById(rootView, id);
            if (clockStepName == null) {
                break missingId;
            }

            id = R.id.clock_time;
            TextView clockTime = ViewBindings.findChildViewById(rootView, id);
            if (clockTime == null) {
                break missingId;
            }

            // rootView must be a ShadowConstraintLayout; any other root type fails here with
            // ClassCastException, even after all twelve lookups succeed.
            return new CookClockItemBinding((ShadowConstraintLayout) rootView, clockAppend,
                    clockFinished, clockIcon, clockProgress, clockProgressArea, clockProgressBg,
                    clockRightArea, clockStart, clockStartDecoration, clockStartGroup,
                    clockStepName, clockTime);
        }
        // Resolves the id to its full resource name for the message; the exception that follows
        // ends bind without returning.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
