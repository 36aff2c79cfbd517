package com.vallenix.android.question.common.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.business.question.data.Material;
import com.vallenix.android.business.question.data.Question;
import com.vallenix.android.common.fragment.FbFragment;
import com.vallenix.android.question.common.view.MaterialRenderer;
import com.vallenix.android.question.common.view.QuestionViewBuilder;
import com.vallenix.android.question.common.view.analysishint.AnalysisHintUtils;
import com.vallenix.android.question.common.viewmodel.QuestionVM;
import com.vallenix.android.ubb.UbbView;

import unnamed.AnalysisHintContext;
import unnamed.AppLogger;
import unnamed.ComponentLookup;
import unnamed.ControllerOwner;
import unnamed.ExerciseController;
import unnamed.Router;
import unnamed.SheetProvider;
import unnamed.SheetUtils;
import unnamed.UbbRenderers;
import unnamed.ViewUtils;

/**
 * Base for one question page: reads the question id, loads the question through QuestionVM and
 * renders it into the subclass's content layout.
 */
public abstract class BaseQuestionFragment extends FbFragment {
    public long questionId;
    public String questionIndexTitle;
    public ExerciseController exerciseController;

    /**
     * Logs and returns null when no ControllerOwner is found, so callers must handle null; the log
     * line reads the activity class, so the fragment must be attached.
     */
    public static ExerciseController findController(Fragment thisFragment) {
        ControllerOwner exerciseQuestionOwner =
                ComponentLookup.find(thisFragment, ControllerOwner.class);
        if (exerciseQuestionOwner == null) {
            AppLogger.INSTANCE.error("question",
                    String.format("IExerciseQuestionOwner is empty, activity:%s ",
                            thisFragment.getActivity().getClass().toString()));
            return null;
        }
        return exerciseQuestionOwner.getExerciseController();
    }

    public ExerciseController getController() {
        return findController(this);
    }

    /**
     * Container that renderQuestionWith clears and refills; it must be non-null once the view
     * exists.
     */
    public abstract LinearLayout getContentLayout();

    public void renderQuestion(final Question question) {
        renderQuestionWith(question, new MaterialRenderer.MaterialRendererCallback() {
            @Override
            public View createMaterialView(Activity activity, Question question, Material material) {
                return UbbRenderers.createMaterialView(this, activity, question, material);
            }

            @Override
            public UbbView.Theme createTheme(Activity activity, Question question, Material material) {
                return UbbRenderers.createTheme(this, activity, question, material);
            }

            @Override
            public View createMaterialPanel(Context context, Material material, UbbView.Theme theme) {
                return UbbRenderers.createMaterialPanel(this, context, material, theme);
            }
        });
    }

    public void renderQuestionWith(final Question question, @NonNull
            MaterialRenderer.MaterialRendererCallback callback) {
        // A detached fragment skips rendering, so a load that arrives after detach does nothing.
        if (this.isDetached()) {
            return;
        }
        final LinearLayout contentLayout = this.getContentLayout();
        // With no owner, the sheet is off; with no exercise loaded, the check gets a null sheet.
        SheetProvider sheetProvider = (ControllerOwner) ComponentLookup.find(this, ControllerOwner.class);
        boolean sheetEnabled = sheetProvider != null
                ? SheetUtils.isSheetEnabled(sheetProvider.getValue(),
                        exerciseController.getExercise() == null ? null : exerciseController.getExercise().getSheet())
                : false;
        final View view = new QuestionViewBuilder()
                .question(question)
                .answer(exerciseController.getAnswer(question.id))
                .sheetEnabled(sheetEnabled)
                .onPrepareRender((parent, header) -> prepareRendering(question, parent, header))
                .materialCallback(callback)
                .context(contentLayout.getContext())
                .build(contentLayout.getContext());
        // Old content is removed only after the new view is built, so if building throws, the
        // previous question stays shown.
        contentLayout.removeAllViews();
        ViewUtils.addView(contentLayout, view);
    }

    private void prepareRendering(Question question, LinearLayout parent, View header) {
        exerciseController.requireInputController();
        long id = question.id;
        throw null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // Arguments take precedence; saved state is read only when the fragment has no arguments.
        if (bundle == null) {
            bundle = savedInstanceState;
        }
        if (bundle != null) {
            questionId = bundle.getLong("key.question.id");
            questionIndexTitle = bundle.getString("key.question.index.title");
        }
        // A missing id reads as 0, so any id of 0 or below shows a toast and stops before the
        // controller lookup and rendering.
        if (questionId <= 0) {
            ToastUtils.x("Illegal question id");
            return;
        }

        // Injection uses the same bundle the id was read from.
        Router.getInstance().inject(bundle, BaseQuestionFragment.this);

        exerciseController = getController();
        final Question question = exerciseController.getQuestion(questionId);

        SheetProvider sheetProvider = ComponentLookup.find(this, SheetProvider.class);
        // Bound to the view lifecycle, so each recreated view gets its own observer and no render
        // reaches a destroyed view.
        QuestionVM.load(getActivity(), exerciseController.getExercise(), sheetProvider != null ? sheetProvider.getValue() : null, questionId, question)
                .observe(getViewLifecycleOwner(), this::renderQuestion);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // 可见时显示解析提示。
        if (isVisibleToUser && getActivity() != null) {
            AnalysisHintUtils.showHint(getContentLayout(), new AnalysisHintContext(getActivity()));
        }
    }
}
