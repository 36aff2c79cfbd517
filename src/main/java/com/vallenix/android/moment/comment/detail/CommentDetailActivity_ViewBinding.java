/*
 * Binds the activity's three view fields to views found in a source layout and clears them again.
 * The constructor looks up each id and fails if a view is missing or has the wrong type; unbind
 * nulls the fields and the target, so a second call throws.
 */
package com.vallenix.android.moment.comment.detail;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vallenix.android.moment.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class CommentDetailActivity_ViewBinding implements Unbinder {
    public CommentDetailActivity target;

    @UiThread
    public CommentDetailActivity_ViewBinding(CommentDetailActivity target, View source) {
        this.target = target;

        target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.pull_refresh_container, "field 'ptrFrameLayout'", PtrFrameLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'recyclerView'", RecyclerView.class);
        target.inputView = Utils.findRequiredViewAsType(source, R.id.input, "field 'inputView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentDetailActivity target = this.target;
        // A null target means unbind already ran; the exception stops the fields from being
        // cleared twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ptrFrameLayout = null;
        target.recyclerView = null;
        target.inputView = null;
    }
}
