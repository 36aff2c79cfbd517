/*
 * Fills the five bound view fields of a ShenlunManualCommentSolutionView from a root view, and
 * clears them again on unbind. Each lookup goes through c49.c with the view's id, a field
 * description and the expected class.
 */
package com.vallenix.android.question.common.render.primemanual.analysis.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.vallenix.android.question.common.R$id;
import com.vallenix.android.ubb.UbbView;
import com.joooonho.SelectableRoundedImageView;

import unnamed.c49;

public class ShenlunManualCommentSolutionView_ViewBinding implements Unbinder {
    public ShenlunManualCommentSolutionView target;

    /**
     * Sets target first so that unbind can later clear this same view.
     */
    @UiThread
    public ShenlunManualCommentSolutionView_ViewBinding(ShenlunManualCommentSolutionView shenlunManualCommentSolutionView, View view) {
        this.target = shenlunManualCommentSolutionView;
        shenlunManualCommentSolutionView.teacherContainer = c49.c(view, R$id.teacher_container, "field 'teacherContainer'", ViewGroup.class);
        shenlunManualCommentSolutionView.teacherAvatarView = c49.c(view, R$id.teacher_avatar, "field 'teacherAvatarView'", SelectableRoundedImageView.class);
        shenlunManualCommentSolutionView.teacherNameView = c49.c(view, R$id.teacher_name, "field 'teacherNameView'", TextView.class);
        shenlunManualCommentSolutionView.teacherBriefView = c49.c(view, R$id.teacher_brief, "field 'teacherBriefView'", TextView.class);
        shenlunManualCommentSolutionView.contentView = c49.c(view, R$id.content, "field 'contentView'", UbbView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShenlunManualCommentSolutionView shenlunManualCommentSolutionView = this.target;
        if (shenlunManualCommentSolutionView == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target makes any later unbind throw at the check above. The five fields are
        // then nulled so the view drops its references to the bound children.
        this.target = null;
        shenlunManualCommentSolutionView.teacherContainer = null;
        shenlunManualCommentSolutionView.teacherAvatarView = null;
        shenlunManualCommentSolutionView.teacherNameView = null;
        shenlunManualCommentSolutionView.teacherBriefView = null;
        shenlunManualCommentSolutionView.contentView = null;
    }
}
