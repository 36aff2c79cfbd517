/*
 * Holds the views of the cook_device_item layout under a ConstraintLayout root. These are a
 * description text, three ImageViews with IDs device_expand, device_finished and device_gift, and
 * a ShadowFrameLayout with ID goods_desc. There are also three lists: two plain RecyclerViews and
 * one ViewPagerRecyclerView. The inflate overloads inflate the layout and pass the root to bind,
 * which looks up all eight children by ID and constructs the holder only if every one is found. A
 * missing child aborts binding with a NullPointerException naming its resource, so layout and
 * fields must be kept in step.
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
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.cook.lesson.live.R;
import com.vallenix.android.cook.lesson.live.device.ViewPagerRecyclerView;
import com.vallenix.android.ui.shadow.ShadowFrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CookDeviceItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * ViewPagerRecyclerView is a class from this app's device package, so the layout must use that
     * exact class for the cast in bind to succeed.
     */
    @NonNull
    public final ViewPagerRecyclerView alternativeRecycler;

    @NonNull
    public final TextView deviceDesc;

    @NonNull
    public final ImageView deviceExpand;

    @NonNull
    public final ImageView deviceFinished;

    @NonNull
    public final ImageView deviceGift;

    @NonNull
    public final ShadowFrameLayout goodsDesc;

    @NonNull
    public final RecyclerView goodsDescRecycler;

    @NonNull
    public final RecyclerView goodsRecycler;

    public CookDeviceItemBinding(@NonNull ConstraintLayout rootView,
                                  @NonNull ViewPagerRecyclerView alternativeRecycler,
                                  @NonNull TextView deviceDesc, @NonNull ImageView deviceExpand,
                                  @NonNull ImageView deviceFinished,
                                  @NonNull ImageView deviceGift,
                                  @NonNull ShadowFrameLayout goodsDesc,
                                  @NonNull RecyclerView goodsDescRecycler,
                                  @NonNull RecyclerView goodsRecycler) {
        this.rootView = rootView;
        this.alternativeRecycler = alternativeRecycler;
        this.deviceDesc = deviceDesc;
        this.deviceExpand = deviceExpand;
        this.deviceFinished = deviceFinished;
        this.deviceGift = deviceGift;
        this.goodsDesc = goodsDesc;
        this.goodsDescRecycler = goodsDescRecycler;
        this.goodsRecycler = goodsRecycler;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CookDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root's layout parameters from the XML are not resolved
        // against any container, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CookDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the layout's root. Attachment, if requested,
        // is a separate addView that requires a non-null parent.
        View root = inflater.inflate(R.layout.cook_device_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CookDeviceItemBinding bind(@NonNull View rootView) {
        int id;
        // Eight lookups run in the order below, and the first that returns null breaks out with id
        // set to that view's ID. So the message names only the earliest missing one: for example,
        // device_gift when it and goods_recycler are both absent.
        missingId: {
            id = R.id.alternative_recycler;
            // If a view with this ID has another class, this cast throws a ClassCastException
            // rather than a missing-view error.
            ViewPagerRecyclerView alternativeRecycler =
                    (ViewPagerRecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (alternativeRecycler == null) {
                break missingId;
            }

            id = R.id.device_desc;
            TextView deviceDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (deviceDesc == null) {
                break missingId;
            }

            id = R.id.device_expand;
            ImageView deviceExpand = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (deviceExpand == null) {
                break missingId;
            }

            id = R.id.device_finished;
            ImageView deviceFinished = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (deviceFinished == null) {
                break missingId;
            }

            id = R.id.device_gift;
            ImageView deviceGift = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (deviceGift == null) {
                break missingId;
            }

            id = R.id.goods_desc;
            ShadowFrameLayout goodsDesc = (ShadowFrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (goodsDesc == null) {
                break missingId;
            }

            id = R.id.goods_desc_recycler;
            RecyclerView goodsDescRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (goodsDescRecycler == null) {
                break missingId;
            }

            id = R.id.goods_recycler;
            RecyclerView goodsRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (goodsRecycler == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeeded; the root must be a ConstraintLayout
            // for the cast.
            return new CookDeviceItemBinding((ConstraintLayout) rootView, alternativeRecycler,
                    deviceDesc, deviceExpand, deviceFinished, deviceGift, goodsDesc,
                    goodsDescRecycler, goodsRecycler);
        }
        // getResourceName converts the stored ID into a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
