/*
 * Layout container holding a teacher block and a UBB content view. It is inflated from the same
 * layout as the comment solution view but has no click or scroll handling; init inflates the
 * layout into this view and binds the five fields.
 */
package com.vallenix.android.question.common.render.primemanual.analysis.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.question.common.R;
import com.vallenix.android.ubb.UbbView;
import com.joooonho.SelectableRoundedImageView;

public class ShenlunManualContentView extends FbLinearLayout {
    @BindView(R.id.content)
    public UbbView contentView;
    @BindView(R.id.teacher_brief)
    public TextView teacherBriefView;
    @BindView(R.id.teacher_avatar)
    public SelectableRoundedImageView teacherAvatarView;
    @BindView(R.id.teacher_container)
    public ViewGroup teacherContainer;
    @BindView(R.id.teacher_name)
    public TextView teacherNameView;

    public ShenlunManualContentView(Context context) {
        super(context);
    }

    public ShenlunManualContentView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ShenlunManualContentView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @Override
    public void init(Context context, LayoutInflater layoutInflater, AttributeSet attributeSet) {
        super.init(context, layoutInflater, attributeSet);
        // Must come before bind, which looks the fields up among this view's children; true
        // attaches the inflated views to this view.
        layoutInflater.inflate(R.layout.solution_manual_content_view, this, true);
        ButterKnife.bind(this);
    }
}
