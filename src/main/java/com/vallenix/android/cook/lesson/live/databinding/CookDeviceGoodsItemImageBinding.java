/*
 * Wraps the cook_device_goods_item_image layout under a ConstraintLayout root. It holds a
 * SelectableRoundedImageView with ID goods_image and a background frame, icon, text and
 * ConstraintLayout Group whose IDs start with goods_brand. The inflate overloads create the view
 * tree and call bind. bind fetches the five children by ID in a fixed order and builds the holder,
 * or throws naming the first ID it cannot find. The Group is looked up like any other child, so
 * the layout must declare it with that ID.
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
import androidx.constraintlayout.widget.Group;

import com.vallenix.android.cook.lesson.live.R;
import com.vallenix.android.ui.shadow.ShadowFrameLayout;
import com.joooonho.SelectableRoundedImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CookDeviceGoodsItemImageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * A Group is a ConstraintLayout helper that applies its visibility and elevation to the views
     * it references, so one change to it affects every referenced view.
     */
    @NonNull
    public final Group goodsBrand;

    @NonNull
    public final ShadowFrameLayout goodsBrandBg;

    @NonNull
    public final ImageView goodsBrandIcon;

    @NonNull
    public final TextView goodsBrandText;

    @NonNull
    public final SelectableRoundedImageView goodsImage;

    public CookDeviceGoodsItemImageBinding(@NonNull ConstraintLayout rootView,
                                            @NonNull Group goodsBrand,
                                            @NonNull ShadowFrameLayout goodsBrandBg,
                                            @NonNull ImageView goodsBrandIcon,
                                            @NonNull TextView goodsBrandText,
                                            @NonNull SelectableRoundedImageView goodsImage) {
        this.rootView = rootView;
        this.goodsBrand = goodsBrand;
        this.goodsBrandBg = goodsBrandBg;
        this.goodsBrandIcon = goodsBrandIcon;
        this.goodsBrandText = goodsBrandText;
        this.goodsImage = goodsImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CookDeviceGoodsItemImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CookDeviceGoodsItemImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout parameters. Attaching is left to the next step, so
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.cook_device_goods_item_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CookDeviceGoodsItemImageBinding bind(@NonNull View rootView) {
        int id;
        // The block exits on the first missing view, with id holding its ID. If goods_brand_bg is
        // absent, the lookups for the icon, text and image never run, and the message names
        // goods_brand_bg.
        missingId: {
            id = R.id.goods_brand;
            Group goodsBrand = (Group) ViewBindings.findChildViewById(rootView, id);
            if (goodsBrand == null) {
                break missingId;
            }

            id = R.id.goods_brand_bg;
            ShadowFrameLayout goodsBrandBg = (ShadowFrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (goodsBrandBg == null) {
                break missingId;
            }

            id = R.id.goods_brand_icon;
            ImageView goodsBrandIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (goodsBrandIcon == null) {
                break missingId;
            }

            id = R.id.goods_brand_text;
            TextView goodsBrandText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (goodsBrandText == null) {
                break missingId;
            }

            id = R.id.goods_image;
            SelectableRoundedImageView goodsImage =
                    (SelectableRoundedImageView) ViewBindings.findChildViewById(rootView, id);
            if (goodsImage == null) {
                break missingId;
            }

            // Every lookup succeeded; the root cast requires the layout's top element to be a
            // ConstraintLayout.
            return new CookDeviceGoodsItemImageBinding((ConstraintLayout) rootView, goodsBrand,
                    goodsBrandBg, goodsBrandIcon, goodsBrandText, goodsImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
