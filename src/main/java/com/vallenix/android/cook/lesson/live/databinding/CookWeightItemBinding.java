/*
 * Binds the cook_weight_item layout into one holder: a ConstraintLayout root with description
 * text, expand and finished icons, a SelectableRoundedImageView, a media3 PlayerView, a CardView
 * and a ShadowImageView play button. inflate reads the layout and hands the root to bind, which
 * finds the seven children in a fixed order and throws at the first missing one, so every returned
 * binding has all fields set. The fields are final and assigned once in the constructor, so a
 * binding stays tied to the view tree it was built from.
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
import androidx.media3.ui.PlayerView;

import com.vallenix.android.cook.lesson.live.R;
import com.vallenix.android.ui.shadow.ShadowImageView;
import com.joooonho.SelectableRoundedImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CookWeightItemBinding implements ViewBinding {

    /**
     * This is the layout's top view: getRoot returns it, and it is the view the caller places in
     * the hierarchy.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView weightDesc;

    @NonNull
    public final ImageView weightExpand;

    @NonNull
    public final ImageView weightFinished;

    @NonNull
    public final SelectableRoundedImageView weightImg;

    @NonNull
    public final PlayerView weightVideo;

    @NonNull
    public final CardView weightVideoArea;

    @NonNull
    public final ShadowImageView weightVideoPlay;

    public CookWeightItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView weightDesc, @NonNull ImageView weightExpand, @NonNull ImageView weightFinished, @NonNull SelectableRoundedImageView weightImg, @NonNull PlayerView weightVideo, @NonNull CardView weightVideoArea, @NonNull ShadowImageView weightVideoPlay) {
        this.rootView = rootView;
        this.weightDesc = weightDesc;
        this.weightExpand = weightExpand;
        this.weightFinished = weightFinished;
        this.weightImg = weightImg;
        this.weightVideo = weightVideo;
        this.weightVideoArea = weightVideoArea;
        this.weightVideoPlay = weightVideoPlay;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CookWeightItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CookWeightItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here, so attachToParent true needs a non-null parent
        // for addView.
        View root = inflater.inflate(R.layout.cook_weight_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CookWeightItemBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup writes id first and breaks on null, in the order desc, expand, finished,
        // img, video, video_area, video_play. After the block id is the first missing ID, so if
        // weight_video and weight_video_play are both absent, weight_video is reported.
        missingId: {
            id = R.id.weight_desc;
            TextView weightDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (weightDesc == null) {
                break missingId;
            }

            id = R.id.weight_expand;
            ImageView weightExpand = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (weightExpand == null) {
                break missingId;
            }

            id = R.id.weight_finished;
            ImageView weightFinished = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (weightFinished == null) {
                break missingId;
            }

            id = R.id.weight_img;
            // The cast assumes this ID is on a SelectableRoundedImageView; a view of another class
            // throws ClassCastException instead of taking the missing-view path.
            SelectableRoundedImageView weightImg = (SelectableRoundedImageView) ViewBindings.findChildViewById(rootView, id);
            if (weightImg == null) {
                break missingId;
            }

            id = R.id.weight_video;
            PlayerView weightVideo = (PlayerView) ViewBindings.findChildViewById(rootView, id);
            if (weightVideo == null) {
                break missingId;
            }

            id = R.id.weight_video_area;
            CardView weightVideoArea = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (weightVideoArea == null) {
                break missingId;
            }

            id = R.id.weight_video_play;
            ShadowImageView weightVideoPlay = (ShadowImageView) ViewBindings.findChildViewById(rootView, id);
            if (weightVideoPlay == null) {
                break missingId;
            }

            // weightExpand and weightFinished share a type, so swapping them here would still
            // compile yet bind each field to the other view.
            return new CookWeightItemBinding((ConstraintLayout) rootView, weightDesc, weightExpand, weightFinished, weightImg, weightVideo, weightVideoArea, weightVideoPlay);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
