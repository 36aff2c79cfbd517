/*
 * A section render whose head, content container, content mask and bottom collapse views are
 * injected by id through ButterKnife annotations and filled in by the matching
 * SectionRender_ViewBinding.
 */
package com.vallenix.android.question.common.render;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.vallenix.android.question.common.R;
import com.vallenix.android.question.common.view.common.SectionHeadView;

import unnamed.SectionBaseRender;

public class SectionRender extends SectionBaseRender {
    @BindView(R.id.solution_section_head)
    public SectionHeadView headView;
    @BindView(R.id.solution_section_content)
    public FrameLayout contentContainer;
    @BindView(R.id.solution_section_content_mask)
    public View maskView;
    @BindView(R.id.section_bottom_collapse)
    public View bottomCollapseView;
}
