/*
 * Handles a teacher response: the teacher is stored on the presenter, then its avatar and name are
 * shown through viewHelper. presenter and viewHelper are fields that have to be assigned before
 * the response arrives.
 */
package com.vallenix.android.question.common.render.primemanual.analysis.smartpen;

import com.vallenix.android.business.ke.data.Teacher;
import com.vallenix.android.question.common.R$drawable;
import com.vallenix.android.question.common.R$id;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.exception.ApiRspContentException;
import com.vallenix.android.retrofit.observer.ApiObserverNew;

import unnamed.AvatarUrlHelper;
import unnamed.ManualMarkAnalysisRender;
import unnamed.SolutionAnswerStatisticsHelper;

class ManualMarkAnalysisRender$3 extends ApiObserverNew<BaseRsp<Teacher>> {
    public ManualMarkAnalysisRender presenter;
    public SolutionAnswerStatisticsHelper viewHelper;

    @Override
    public void onSuccess(BaseRsp<Teacher> baseRsp) {
        try {
            // Stored before the next line, which reads the teacher back through getTeacher rather
            // than from a local.
            ManualMarkAnalysisRender.setTeacher(this.presenter, baseRsp.getDataWhenSuccess());
            this.viewHelper.loadImage(R$id.teacher_avatar, AvatarUrlHelper.toUrl(ManualMarkAnalysisRender.getTeacher(this.presenter).getAvatar()), R$drawable.user_avatar_default, true).setText(R$id.teacher_name, ManualMarkAnalysisRender.getTeacher(this.presenter).getName());
        } catch (ApiRspContentException e) {
            e.printStackTrace();
            // If getDataWhenSuccess throws, nothing has been stored or shown yet, and the error
            // goes to the observer's failure path.
            onFailed(e);
        }
    }
}
