/*
 * Binds the cook_qr layout, a ConstraintLayout root holding a QR image and a tip text, to typed
 * fields. Either inflate overload builds the tree and hands it to bind. bind finds qr_image and
 * then qr_tip, so callers get either a fully populated object or an exception naming the first
 * missing ID.
 */
package com.vallenix.android.cook.lesson.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.vallenix.android.cook.lesson.live.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CookQrBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView qrImage;

    @NonNull
    public final TextView qrTip;

    public CookQrBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView qrImage,
            @NonNull TextView qrTip) {
        this.rootView = rootView;
        this.qrImage = qrImage;
        this.qrTip = qrTip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CookQrBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CookQrBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is deferred so that both cases go through the same bind path. A null parent
        // with attachToParent true fails at addView with NullPointerException.
        View root = inflater.inflate(R.layout.cook_qr, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CookQrBinding bind(@NonNull View rootView) {
        int id;
        // If qr_image is missing, qr_tip is never looked up, so only one missing ID is ever
        // reported per call.
        missingId: {
            id = R.id.qr_image;
            ImageView qrImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (qrImage == null) {
                break missingId;
            }
            id = R.id.qr_tip;
            TextView qrTip = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (qrTip == null) {
                break missingId;
            }

            // The root is cast only after both children are found, so a wrong root type shows up
            // as ClassCastException, not as the missing-view message.
            return new CookQrBinding((ConstraintLayout) rootView, qrImage, qrTip);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
