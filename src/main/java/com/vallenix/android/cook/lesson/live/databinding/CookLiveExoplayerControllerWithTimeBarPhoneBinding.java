/*
 * Holds typed references to the views of the cook_live_exoplayer_controller_with_time_bar_phone
 * layout: a ConstraintLayout root with duration and position labels, a play/pause image, forward
 * and rewind buttons, a DefaultTimeBar and a mask view. Both inflate methods create the root and
 * pass it to bind, and callers can also hand bind an already inflated root. bind only builds an
 * instance once every child has been found by ID.
 */
package com.vallenix.android.cook.lesson.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.media3.ui.DefaultTimeBar;
import com.vallenix.android.cook.lesson.live.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CookLiveExoplayerControllerWithTimeBarPhoneBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView exoDuration;

    @NonNull
    public final Button exoFfwdWithAmount;

    @NonNull
    public final ImageView exoPlayPause;

    @NonNull
    public final TextView exoPosition;

    @NonNull
    public final DefaultTimeBar exoProgress;

    @NonNull
    public final Button exoRewWithAmount;

    @NonNull
    public final View stepVideoMask;

    /**
     * Views are assigned by position, not by parameter name: root, duration label, forward button,
     * play/pause image, position label, time bar, rewind button, then mask.
     */
    public CookLiveExoplayerControllerWithTimeBarPhoneBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView view, @NonNull Button textView, @NonNull ImageView imageView, @NonNull TextView button, @NonNull DefaultTimeBar imageView2, @NonNull Button defaultTimeBar, @NonNull View button2) {
        this.rootView = constraintLayout;
        this.exoDuration = view;
        this.exoFfwdWithAmount = textView;
        this.exoPlayPause = imageView;
        this.exoPosition = button;
        this.exoProgress = imageView2;
        this.exoRewWithAmount = defaultTimeBar;
        this.stepVideoMask = button2;
    }

    @NonNull
    public static CookLiveExoplayerControllerWithTimeBarPhoneBinding bind(@NonNull View view) {
        // id is overwritten before each lookup, so it still holds the ID of a missing child when
        // the throw below runs; if every view up to exo_progress is found but exo_rew_with_amount
        // is absent, the message names exo_rew_with_amount.
        int id = R.id.exo_duration;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = R.id.exo_ffwd_with_amount;
            Button button = (Button) ViewBindings.findChildViewById(view, id);
            if (button != null) {
                id = R.id.exo_play_pause;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView != null) {
                    id = R.id.exo_position;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView2 != null) {
                        id = R.id.exo_progress;
                        DefaultTimeBar timeBar = (DefaultTimeBar) ViewBindings.findChildViewById(view, id);
                        if (timeBar != null) {
                            id = R.id.exo_rew_with_amount;
                            Button button1 = (Button) ViewBindings.findChildViewById(view, id);
                            if (button1 != null) {
                                id = R.id.step_video_mask;
                                View mask = ViewBindings.findChildViewById(view, id);
                                if (mask != null) {
                                    // The root is cast only after all seven children are found,
                                    // and each cast is unchecked, so a view of the wrong class
                                    // raises ClassCastException instead of the missing-view
                                    // exception.
                                    return new CookLiveExoplayerControllerWithTimeBarPhoneBinding((ConstraintLayout) view, textView, button, imageView, textView2, timeBar, button1, mask);
                                }
                            }

                        }

                    }

                }

            }

        }

        // getResourceName turns the int ID into its package:type/entry name, so the message says
        // which view the layout lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CookLiveExoplayerControllerWithTimeBarPhoneBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CookLiveExoplayerControllerWithTimeBarPhoneBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflating with attachToRoot false makes LayoutInflater return the layout root instead of
        // the parent, while a non-null viewGroup still supplies layout parameters.
        View inflate = layoutInflater.inflate(R.layout.cook_live_exoplayer_controller_with_time_bar_phone, viewGroup, false);
        // When z is true, viewGroup must be non-null because addView is called on it.
        if (z) {
            viewGroup.addView(inflate);
        }

        return bind(inflate);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

}
