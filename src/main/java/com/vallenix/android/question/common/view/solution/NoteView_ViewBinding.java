/*
 * ButterKnife binder for NoteView. The constructor looks up both required views in source and
 * assigns them to the target's fields, and unbind clears those fields again.
 */
package com.vallenix.android.question.common.view.solution;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.vallenix.android.question.common.R;

import butterknife.internal.Utils;

public class NoteView_ViewBinding implements Unbinder {
    public NoteView target;

    @UiThread
    public NoteView_ViewBinding(NoteView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has the wrong type, and
        // the quoted field name appears in that error.
        target.contentView = Utils.findRequiredViewAsType(source, R.id.question_note_content, "field 'contentView'", TextView.class);
        target.imageContainer = Utils.findRequiredViewAsType(source, R.id.question_note_image, "field 'imageContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        NoteView target = this.target;
        // After the first unbind the target is null, so later calls return at once.
        if (target == null) {
            return;
        }
        this.target = null;
        target.contentView = null;
        target.imageContainer = null;
    }
}
