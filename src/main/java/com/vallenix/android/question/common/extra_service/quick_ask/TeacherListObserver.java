/*
 * Handles the teacher-list response for a quick-ask request. It clears the progress indicator,
 * records analytics, and either dispatches a single option at once or shows the helper's picker
 * dialog when there are several. Selections go through dispatchTeacherSelection, which chooses
 * offline, chat or live navigation on the helper. The questionId and helper fields must be set
 * before the response arrives.
 */
package com.vallenix.android.question.common.extra_service.quick_ask;

import androidx.annotation.NonNull;

import com.vallenix.android.retrofit.observer.BaseObserver;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import unnamed.TrackBuilder;
import unnamed.CollectionUtils;
import androidx.core.util.Consumer;

class TeacherListObserver extends BaseObserver<List<JpbTeacher>> {
    public long questionId;
    public QuickAskHelper helper;

    @Override
    public void onSuccess(@NonNull List<JpbTeacher> teachers) {
        // Progress is dismissed before the empty check, so it is cleared on every success,
        // including an empty list.
        helper.activity.getDialogManager().dismissProgress();
        if (CollectionUtils.isEmpty(teachers)) {
            return;
        }
        // quiz click event
        buildQuizClickEvent(teachers).track("fb_primelecture_quiz_click");
        // Copied into a local so the listener uses the question id held when the response arrived,
        // not a later value of the field.
        final long questionId = this.questionId;
        final Consumer<JpbTeacher> selectListener = (teacher) -> {
            dispatchTeacherSelection(questionId, teacher);
        };

        // 如果只有一个，就直接去对应类型的界面
        if (teachers.size() == 1) {
            selectListener.accept(teachers.get(0));
        }
        // 如果有多个，就选一个弹窗出来
        else {
            // Stored on the helper so the close button and the helper's own dismissals can reach
            // it. The listener is set before show because the dialog reads it when it is created.
            helper.teacherListDialog = helper.new TeacherListDialog(helper.activity, teachers);
            helper.teacherListDialog.setSelectListener(selectListener);
            helper.teacherListDialog.show();
            // quiz window show event
            buildQuizClickEvent(teachers).track("fb_primelecture_quizwindow_show");
        }
    }

    @Override
    public void onFailure(int code, Throwable throwable) {
        super.onFailure(code, throwable);
        helper.activity.getDialogManager().dismissProgress();
    }

    private void dispatchTeacherSelection(long questionId, JpbTeacher teacher) {
        // Uses the same order as TeacherAdapter.getItemViewType: an offline entry first, then
        // quick type "1" for chat, and any other type for live.
        if (teacher.getOfflineEntry() != null) {
            QuickAskHelper.openOfflineAskFor(helper, teacher.getOfflineEntry(), questionId);
        } else if (teacher.getQuickType().equals("1")) {
            QuickAskHelper.openChatFor(helper, teacher, questionId);
        } else { // 直播
            QuickAskHelper.openBeforeLiveFor(helper, teacher, questionId);
        }
    }

    /**
     * Expects a non-empty list, which onSuccess ensures, because deleteCharAt removes the trailing
     * comma. For example, quick types "1", "2", "1" collapse to a set of two and give "1,2" or
     * "2,1", since HashSet order is not fixed. The lecture id is taken from the first teacher
     * only.
     */
    public final TrackBuilder buildQuizClickEvent(List<JpbTeacher> teachers) {
        JpbTeacher firstTeacher = teachers.get(0);
        long userPrimeLectureId = firstTeacher.getOfflineEntry() != null ?
                firstTeacher.getOfflineEntry().getUserPrimeLectureId() :
                firstTeacher.getUserPrimeLectureId();
        Set<String> quizTypes = new HashSet<>();
        for (JpbTeacher teacher : teachers) {
            quizTypes.add(teacher.getQuickType());
        }
        StringBuilder sb = new StringBuilder();
        Iterator<String> iterator = quizTypes.iterator();
        while (iterator.hasNext()) {
            sb.append(iterator.next());
            sb.append(",");
        }
        sb.deleteCharAt(sb.length() - 1);
        return TrackBuilder.create()
                .param("primelecture_id", userPrimeLectureId)
                .param("tiku_prefix", QuickAskHelper.getTikuPrefix(helper))
                .param("quiz_type", sb.toString());
    }
}
