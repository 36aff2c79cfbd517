/*
 * Fills the seven bound view fields of a ShenlunManualMyAnswerView from a root view through c49.c,
 * passing each view's id, a field description and the expected class. It clears them all again on
 * unbind.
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

public class ShenlunManualMyAnswerView_ViewBinding implements Unbinder {
    public ShenlunManualMyAnswerView target;

    @UiThread
    public ShenlunManualMyAnswerView_ViewBinding(ShenlunManualMyAnswerView shenlunManualMyAnswerView, View view) {
        // Kept so that unbind clears the fields of this same view.
        this.target = shenlunManualMyAnswerView;
        shenlunManualMyAnswerView.teacherContainer = c49.c(view, R$id.teacher_container, "field 'teacherContainer'", ViewGroup.class);
        shenlunManualMyAnswerView.teacherAvatarView = c49.c(view, R$id.teacher_avatar, "field 'teacherAvatarView'", SelectableRoundedImageView.class);
        shenlunManualMyAnswerView.teacherNameView = c49.c(view, R$id.teacher_name, "field 'teacherNameView'", TextView.class);
        shenlunManualMyAnswerView.createTimeView = c49.c(view, R$id.create_time, "field 'createTimeView'", TextView.class);
        shenlunManualMyAnswerView.scoreView = c49.c(view, R$id.score, "field 'scoreView'", TextView.class);
        shenlunManualMyAnswerView.fullScoreView = c49.c(view, R$id.full_score, "field 'fullScoreView'", TextView.class);
        // myAnswerView is the UbbView that setUbbHandler later hands to the processor.
        shenlunManualMyAnswerView.myAnswerView = c49.c(view, R$id.my_answer_view, "field 'myAnswerView'", UbbView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShenlunManualMyAnswerView shenlunManualMyAnswerView = this.target;
        if (shenlunManualMyAnswerView == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes a second unbind throw at the check above. The seven fields
        // are then set to null, matching the ones bound in the constructor.
        this.target = null;
        shenlunManualMyAnswerView.teacherContainer = null;
        shenlunManualMyAnswerView.teacherAvatarView = null;
        shenlunManualMyAnswerView.teacherNameView = null;
        shenlunManualMyAnswerView.createTimeView = null;
        shenlunManualMyAnswerView.scoreView = null;
        shenlunManualMyAnswerView.fullScoreView = null;
        shenlunManualMyAnswerView.myAnswerView = null;
    }
}
