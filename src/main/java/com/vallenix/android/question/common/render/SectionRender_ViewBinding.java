/*
 * Fills the four annotated fields of a SectionRender from an inflated root when constructed. The
 * head view and the content container are looked up with their expected classes. The mask and
 * bottom collapse views are taken as plain Views, so those two ids may point at any view type.
 */
package com.vallenix.android.question.common.render;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.vallenix.android.question.common.R;
import com.vallenix.android.question.common.view.common.SectionHeadView;

import unnamed.ViewFinder;

public class SectionRender_ViewBinding implements Unbinder {
    @UiThread
    public SectionRender_ViewBinding(SectionRender sectionRender, View root) {
        this.target = sectionRender;
        sectionRender.headView = ViewFinder.findRequiredViewAsType(root, R.id.solution_section_head, "field 'headView'",
                SectionHeadView.class);
        sectionRender.contentContainer = ViewFinder.findRequiredViewAsType(root, R.id.solution_section_content, "field 'contentContainer'",
                FrameLayout.class);
        sectionRender.maskView = ViewFinder.findRequiredView(root, R.id.solution_section_content_mask, "field 'maskView'");
        sectionRender.bottomCollapseView = ViewFinder.findRequiredView(root, R.id.section_bottom_collapse, "field 'bottomCollapseView'");
    }

    public SectionRender target;
}
