/*
 * Note panel that inflates its layout in init and then lets ButterKnife fill contentView and
 * imageContainer from their annotated ids.
 */
package com.vallenix.android.question.common.view.solution;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.question.common.R;

public class NoteView extends FbLinearLayout {

    @BindView(R.id.question_note_content)
    public TextView contentView;

    @BindView(R.id.question_note_image)
    public LinearLayout imageContainer;

    public NoteView(Context context) {
        super(context);
    }

    public NoteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init(Context context, LayoutInflater inflater, AttributeSet attrs) {
        // The layout is attached to this view, so both annotated ids are among its children when
        // binding runs.
        LayoutInflater.from(context).inflate(R.layout.question_note_view, this);
        // Binding must come after inflation; called earlier, the required-view lookups would fail.
        ButterKnife.bind(this);
    }

}
