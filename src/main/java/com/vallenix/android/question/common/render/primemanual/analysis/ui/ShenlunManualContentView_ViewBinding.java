/*
 * Fills the five bound view fields of a ShenlunManualContentView with ButterKnife's
 * findRequiredViewAsType and clears them on unbind. A missing id, or a view of another class,
 * makes that lookup throw with the quoted field name in its message.
 */
package com.vallenix.android.question.common.render.primemanual.analysis.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.vallenix.android.question.common.R;
import com.vallenix.android.ubb.UbbView;
import com.joooonho.SelectableRoundedImageView;

import butterknife.internal.Utils;

public class ShenlunManualContentView_ViewBinding implements Unbinder {
    public ShenlunManualContentView target;

    @UiThread
    public ShenlunManualContentView_ViewBinding(ShenlunManualContentView shenlunManualContentView, View view) {
        // target is kept so that unbind clears this same view.
        this.target = shenlunManualContentView;
        shenlunManualContentView.teacherContainer = Utils.findRequiredViewAsType(view, R.id.teacher_container, "field 'teacherContainer'", ViewGroup.class);
        shenlunManualContentView.teacherAvatarView = Utils.findRequiredViewAsType(view, R.id.teacher_avatar, "field 'teacherAvatarView'", SelectableRoundedImageView.class);
        shenlunManualContentView.teacherNameView = Utils.findRequiredViewAsType(view, R.id.teacher_name, "field 'teacherNameView'", TextView.class);
        shenlunManualContentView.teacherBriefView = Utils.findRequiredViewAsType(view, R.id.teacher_brief, "field 'teacherBriefView'", TextView.class);
        shenlunManualContentView.contentView = Utils.findRequiredViewAsType(view, R.id.content, "field 'contentView'", UbbView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShenlunManualContentView shenlunManualContentView = this.target;
        if (shenlunManualContentView == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first means a repeated unbind throws at the check above. The fields are
        // then cleared so the view no longer refers to its bound children.
        this.target = null;
        shenlunManualContentView.teacherContainer = null;
        shenlunManualContentView.teacherAvatarView = null;
        shenlunManualContentView.teacherNameView = null;
        shenlunManualContentView.teacherBriefView = null;
        shenlunManualContentView.contentView = null;
    }
}
