/*
 * Turns a chosen quick-ask option into navigation and hosts the picker dialog that lists the
 * options. TeacherListObserver stores the picker in this helper's teacherListDialog field. It
 * hands each pick to openChat, openOfflineAsk or showBeforeLiveDialog through the static
 * forwarders. Each of these reads the shared tikuPrefix, tikuId and tikuIdType fields, so those
 * need values before a pick. The dialog builds a TeacherAdapter whose row 0 is a header and whose
 * later rows map to teachers at position minus one, and row clicks flow back through the select
 * listener. As a lifecycle observer, the helper dismisses its popups and dialog when its owner is
 * destroyed.
 */
package com.vallenix.android.question.common.extra_service.quick_ask;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.business.ke.data.Teacher;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.question.common.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import unnamed.TrackBuilder;
import unnamed.DimensionUtils;
import androidx.core.util.Consumer;
import unnamed.RouteRequest;
import unnamed.Router;
import unnamed.SolutionAnswerStatisticsHelper;

public class QuickAskHelper implements LifecycleEventObserver {
    public FbActivity activity;
    public PopupWindow pickerPopup;
    public PopupWindow tipPopup;
    public TeacherListDialog teacherListDialog;
    /**
     * These three tiku fields are copied into every route and dialog that the navigation methods
     * open.
     */
    public long tikuId;
    public String tikuPrefix;
    public int tikuIdType;

    /**
     * The static accessors and forwarders let TeacherListObserver, which holds the helper as a
     * field, reach its state and its navigation methods.
     */
    public static FbActivity getActivity(QuickAskHelper helper) {
        return helper.activity;
    }

    public static TeacherListDialog getTeacherListDialog(QuickAskHelper helper) {
        return helper.teacherListDialog;
    }

    /**
     * Returns the dialog it stored so a caller can assign and use it in one expression.
     */
    public static TeacherListDialog setTeacherListDialog(QuickAskHelper helper, TeacherListDialog dialog) {
        helper.teacherListDialog = dialog;
        return dialog;
    }

    public static String getTikuPrefix(QuickAskHelper helper) {
        return helper.tikuPrefix;
    }

    public static void openOfflineAskFor(QuickAskHelper helper, QuickAskApi.OfflineAskEntry offlineEntry, long questionId) {
        helper.openOfflineAsk(offlineEntry, questionId);
    }

    public static void openChatFor(QuickAskHelper helper, JpbTeacher teacher, long questionId) {
        helper.openChat(teacher, questionId);
    }

    public static void openBeforeLiveFor(QuickAskHelper helper, JpbTeacher teacher, long questionId) {
        helper.showBeforeLiveDialog(teacher, questionId);
    }

    /**
     * Packs the teacher's ids and quick type with this helper's tiku fields into a QuickAskData
     * and shows the pre-live dialog. Unlike openChat and openOfflineAsk, it leaves the teacher
     * list dialog open.
     */
    public final void showBeforeLiveDialog(JpbTeacher teacher, long questionId) {
        QuickAskBeforeLiveDialog dialog = new QuickAskBeforeLiveDialog(activity, activity.getDialogManager(), null, new QuickAskData(
                teacher.getTeacher().getId(),
                tikuPrefix,
                tikuId,
                tikuIdType,
                questionId,
                teacher.getUserPrimeLectureId(),
                teacher.getQuickType()
        ));
        dialog.show();
    }

    public final void openChat(JpbTeacher teacher, long questionId) {
        // The path carries the teacher's user id, while the teacherId parameter carries the
        // teacher's own id. The remaining parameters mirror the fields packed for the pre-live
        // dialog.
        Router.getInstance().open(activity, new RouteRequest.PageRouteBuilder()
                .path(String.format("/im/quickAsk/chat/%s", teacher.getTeacher().getUserId()))
                .addParam("teacherId",teacher.getTeacher().getId())
                .addParam("tiCourse", tikuPrefix)
                .addParam("tikuId", tikuId)
                .addParam("tikuIdType", tikuIdType)
                .addParam("questionId", questionId)
                .addParam("userPrimeLectureId", teacher.getUserPrimeLectureId())
                .addParam("quickType", teacher.getQuickType())
                .build());

        // The picker is dismissed only after the route is opened. The field can be null, for
        // example when a single teacher was dispatched directly and no dialog was created.
        if (teacherListDialog != null) {
            teacherListDialog.dismiss();
        }
    }

    public final void openOfflineAsk(QuickAskApi.OfflineAskEntry offlineEntry, long questionId) {
        // A null entry returns before any navigation, so the dialog also stays open.
        if (offlineEntry == null) {
            return;
        }
        // 剩余次数不足时跳转到提问列表界面
        if (offlineEntry.getRemainAskQuestionCount() <= 0) {
            // Both routes build their path from the entry's userPrimeLectureId. Only the create
            // route passes the whole entry as summary, together with the tiku fields; these go out
            // under tikuPrefix and tikuType rather than the names used for chat.
            Router.getInstance().open(activity, new RouteRequest.PageRouteBuilder()
                    .path(String.format("/offline/jingpinban/askList/%s", offlineEntry.getUserPrimeLectureId()))
                    .build());
        } else {
            Router.getInstance().open(activity, new RouteRequest.PageRouteBuilder()
                    .path(String.format("/offline/jingpinban/createAsk/%s", offlineEntry.getUserPrimeLectureId()))
                    .addParam("summary", offlineEntry)
                    .addParam("tikuPrefix", tikuPrefix)
                    .addParam("tikuId", tikuId)
                    .addParam("tikuType", tikuIdType)
                    .addParam("questionId", questionId)
                    .build());
        }
        if (teacherListDialog != null) {
            teacherListDialog.dismiss();
        }
    }

    /**
     * Shows one row per option under a title row. It is an inner class, so its adapter can use the
     * enclosing helper's fields.
     */
    public class TeacherListDialog extends com.vallenix.android.app.ui.dialog.BaseDialog {
        /**
         * Read only once, in onCreate when the adapter is built, so setSelectListener must be
         * called before the dialog is first shown.
         */
        public Consumer<JpbTeacher> selectListener;
        public final List<JpbTeacher> teachers;

        public TeacherListDialog(@NonNull FbActivity activity, List<JpbTeacher> teachers) {
            super(activity, activity.getDialogManager(), null);
            this.teachers = teachers;
        }

        @SensorsDataInstrumented
        private void onContainerClick(View v) {
            // Tapping the outer container closes the dialog before the click is reported to the
            // analytics auto-track helper.
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.question_quick_ask_teacher_list_dialog);
            RecyclerView teacherList = findViewById(R.id.teacher_list);
            teacherList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            teacherList.setAdapter(new TeacherAdapter(teachers, selectListener));
            // Adds 15 dp below every row except the last. The adapter has teachers.size() + 1
            // rows, so with 2 teachers, rows 0 and 1 get the gap and row 2 does not.
            teacherList.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    if (teacherList.getChildAdapterPosition(view) < teachers.size()) {
                        outRect.bottom = DimensionUtils.dpToPxFloat(15.0F);
                    }
                }
            });
            findViewById(R.id.container).setOnClickListener(this::onContainerClick);
        }

        public void setSelectListener(Consumer<JpbTeacher> selectListener) {
            this.selectListener = selectListener;
        }
    }

    /**
     * Row 0 is the title and row n shows teachers.get(n - 1); with 3 teachers, getItemCount
     * returns 4.
     */
    public class TeacherAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final List<JpbTeacher> teachers;
        public final Consumer<JpbTeacher> selectListener;

        public TeacherAdapter(List<JpbTeacher> teachers, Consumer<JpbTeacher> selectListener) {
            this.teachers = teachers;
            this.selectListener = selectListener;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // View types come from getItemViewType: 1 is the title, 4 an offline entry, 2 a chat
            // teacher, and any other value the live teacher row.
            if (viewType == 1) {
                return new TitleViewHolder(parent);
            } else if (viewType == 4) {
                return new OfflineViewHolder(parent);
            } else if (viewType == 2) {
                return new TeacherViewHolder(parent);
            } else {
                return new LiveTeacherViewHolder(parent);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {

            // Dispatches on holder class rather than view type. Each teacher row binds from and
            // later reads the list at position - 1, and the click lambdas keep the position seen
            // at bind time.
            if (holder instanceof TitleViewHolder) {
                holder.itemView.findViewById(R.id.close_ask_dialog).setOnClickListener(this::onCloseClick);
            } else if (holder instanceof TeacherViewHolder) {
                TeacherViewHolder teacherVH = (TeacherViewHolder) holder;
                teacherVH.bind(teachers.get(position - 1).getTeacher());
                holder.itemView.setOnClickListener((v) -> {
                    onTeacherClick(position, v);
                });
            } else if (holder instanceof LiveTeacherViewHolder) {
                LiveTeacherViewHolder teacherVH = (LiveTeacherViewHolder) holder;
                teacherVH.bind(teachers.get(position - 1).getTeacher());
                holder.itemView.setOnClickListener((v) -> {
                    onLiveTeacherClick(position, v);
                });
            } else if (holder instanceof OfflineViewHolder) {
                OfflineViewHolder teacherVH = (OfflineViewHolder) holder;
                teacherVH.bind(teachers.get(position - 1).getOfflineEntry());
                holder.itemView.setOnClickListener((v) -> {
                    onOfflineClick(position, v);
                });
            }
        }

        @Override
        public int getItemCount() {
            return teachers.size() + 1;
        }

        /**
         * An offline entry takes precedence over quick type, so a teacher with both is shown as an
         * offline row. Quick type "1" gives the chat row and any other value the live row.
         * TeacherListObserver.dispatchTeacherSelection uses the same order, so each row opens the
         * page its look suggests.
         */
        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return 1;
            }
            if (teachers.get(position - 1).getOfflineEntry() != null) {
                return 4;
            } else {
                if (teachers.get(position - 1).getQuickType().equals("1")) {
                    return 2;
                } else {
                    // 直播
                    return 3;
                }
            }
        }

        @SensorsDataInstrumented
        private void onOfflineClick(final int position, View v) {
            selectListener.accept(teachers.get(position - 1));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        @SensorsDataInstrumented
        private void onLiveTeacherClick(final int position, View v) {
            selectListener.accept(teachers.get(position - 1));
            trackTeacherClick(teachers.get(position - 1));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        @SensorsDataInstrumented
        private void onTeacherClick(final int position, View v) {
            selectListener.accept(teachers.get(position - 1));
            trackTeacherClick(teachers.get(position - 1));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        /**
         * Sends the quiz-window click event with the teacher's prime lecture id and quick type
         * plus the helper's tiku prefix.
         */
        public final void trackTeacherClick(JpbTeacher teacher) {
            TrackBuilder.create()
                    .param("primelecture_id", teacher.getUserPrimeLectureId())
                    .param("tiku_prefix", tikuPrefix)
                    .param("quiz_type", teacher.getQuickType())
                    .track("fb_primelecture_quizwindow_click");
        }

        @SensorsDataInstrumented
        private void onCloseClick(View v) {
            teacherListDialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    public static class TitleViewHolder extends RecyclerView.ViewHolder {
        public TitleViewHolder(@NonNull ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.queation_quick_ask_title_view_item, parent, false));
        }
    }

    public static class OfflineViewHolder extends RecyclerView.ViewHolder {
        public OfflineViewHolder(@NonNull ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.question_quick_ask_offline_item, parent, false));
        }

        /**
         * Shows only the remaining question count; for example, a count of 3 is formatted into the
         * text as 3.
         */
        public void bind(QuickAskApi.OfflineAskEntry data) {
            new SolutionAnswerStatisticsHelper(itemView)
                    .setText(R.id.teacher_brief_desc, String.format("剩余%s次提问", data.getRemainAskQuestionCount()));
        }
    }
    public static class LiveTeacherViewHolder extends RecyclerView.ViewHolder {
        public LiveTeacherViewHolder(@NonNull ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.question_quick_ask_live_teacher_item, parent, false));
        }

        /**
         * Live rows also fill the detail description, which TeacherViewHolder leaves out. Both
         * load a 35 dp avatar and pass the default avatar drawable.
         */
        public void bind(Teacher data) {
            new SolutionAnswerStatisticsHelper(itemView)
                    .setText(R.id.teacher_name, data.getName())
                    .setText(R.id.teacher_brief_desc, data.getBrief())
                    .setText(R.id.teacher_detail_desc, data.getDesc())
                    .loadImage(R.id.teacher_avatar, data.getAvatarUrl(DimensionUtils.dpToPxFloat(35.0F)), R.drawable.user_avatar_default, true);
        }
    }

    public static class TeacherViewHolder extends RecyclerView.ViewHolder {
        public TeacherViewHolder(@NonNull ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.question_quick_ask_teacher_item, parent, false));
        }

        public void bind(Teacher data) {
            new SolutionAnswerStatisticsHelper(itemView)
                    .setText(R.id.teacher_name, data.getName())
                    .setText(R.id.teacher_brief_desc, data.getBrief())
                    .loadImage(R.id.teacher_avatar, data.getAvatarUrl(DimensionUtils.dpToPxFloat(35.0F)), R.drawable.user_avatar_default, true);
        }
    }


    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // Only ON_DESTROY is handled. Each non-null popup and the dialog is dismissed, then the
        // helper unregisters itself so the destroyed owner's lifecycle no longer holds it.
        if (event == Lifecycle.Event.ON_DESTROY) {
            if (pickerPopup != null) {
                pickerPopup.dismiss();
            }
            if (tipPopup != null) {
                tipPopup.dismiss();
            }
            if (teacherListDialog != null) {
                teacherListDialog.dismiss();
            }
            source.getLifecycle().removeObserver(this);
        }
    }
}
