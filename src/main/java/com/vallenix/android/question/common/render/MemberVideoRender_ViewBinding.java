/*
 * Binds views from an inflated root onto a MemberVideoRender when constructed. The video wrapper
 * and the tip container are looked up by id, checked against their expected classes and stored in
 * the render's fields.
 */
package com.vallenix.android.question.common.render;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.vallenix.android.question.common.R;

import unnamed.ViewFinder;

public class MemberVideoRender_ViewBinding implements Unbinder {
    @UiThread
    public MemberVideoRender_ViewBinding(MemberVideoRender memberVideoRender, View root) {
        this.target = memberVideoRender;
        // ViewFinder receives the field label together with the id and the expected class.
        memberVideoRender.memberVideoWrapper = ViewFinder.findRequiredViewAsType(root, R.id.member_video_wrapper, "field 'memberVideoWrapper'",
                ViewGroup.class);
        memberVideoRender.tipContainer = ViewFinder.findRequiredViewAsType(root, R.id.solution_member_container, "field 'tipContainer'",
                FrameLayout.class);
    }


    /**
     * The render whose fields were filled in by the constructor.
     */
    public MemberVideoRender target;
}
