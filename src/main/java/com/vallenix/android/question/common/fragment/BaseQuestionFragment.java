/*
 * Base of the question pages. onViewCreated reads the question id and index title, finds the
 * exercise controller through an enclosing ControllerOwner, and observes the question that
 * QuestionVM loads, rendering it each time it arrives. Rendering builds one view with
 * QuestionViewBuilder from the question, its saved answer and the sheetEnabled flag, and replaces
 * whatever the subclass's content layout held. For a question with options, prepareRendering adds
 * radio buttons whose taps store a ChoiceAnswer through the controller. Subclasses supply the
 * content layout and may pass their own material callback.
 */
package com.vallenix.android.question.common.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.business.question.data.Material;
import com.vallenix.android.business.question.data.Question;
import com.vallenix.android.business.question.data.accessory.OptionAccessory;
import com.vallenix.android.business.question.data.answer.Answer;
import com.vallenix.android.business.question.data.answer.ChoiceAnswer;
import com.vallenix.android.common.fragment.FbFragment;
import com.vallenix.android.question.common.view.MaterialRenderer;
import com.vallenix.android.question.common.view.QuestionViewBuilder;
import com.vallenix.android.question.common.view.analysishint.AnalysisHintUtils;
import com.vallenix.android.question.common.viewmodel.QuestionVM;
import com.vallenix.android.ubb.UbbView;

import unnamed.AnalysisHintContext;
import unnamed.AccessoryUtils;
import unnamed.ComponentLookup;
import unnamed.ControllerOwner;
import unnamed.ExerciseController;
import unnamed.LogUtils;
import unnamed.Router;
import unnamed.SheetProvider;
import unnamed.SheetUtils;
import unnamed.UbbRenderers;
import unnamed.ViewUtils;

public abstract class BaseQuestionFragment extends FbFragment {
    public long questionId;
    public String questionIndexTitle;
    public ExerciseController exerciseController;

    /**
     * Returns the controller of the ControllerOwner found for the fragment. When none is found, it
     * logs the activity class and returns null, so callers must handle null.
     */
    public static ExerciseController findController(Fragment thisFragment) {
        ControllerOwner exerciseQuestionOwner =
                ComponentLookup.find(thisFragment, ControllerOwner.class);
        if (exerciseQuestionOwner == null) {
            // The log message reads getActivity(), so the fragment must be attached here.
            LogUtils.logger.error("question",
                    String.format("IExerciseQuestionOwner is empty, activity:%s ",
                            thisFragment.getActivity().getClass().toString()));
            return null;
        }
        return exerciseQuestionOwner.getExerciseController();
    }

    public ExerciseController getController() {
        return findController(this);
    }

    public abstract LinearLayout getContentLayout();

    /**
     * Default rendering: all three material hooks go to UbbRenderers, each passing the callback
     * itself.
     */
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
        // Calls that arrive after the fragment is detached render nothing.
        if (this.isDetached()) {
            return;
        }
        final LinearLayout contentLayout = this.getContentLayout();
        // The ControllerOwner found is used as the SheetProvider; with no owner the sheet stays
        // off.
        SheetProvider sheetProvider = (ControllerOwner) ComponentLookup.find(this, ControllerOwner.class);
        // The sheet is on only when a provider exists and SheetUtils accepts its value together
        // with the exercise's sheet. The sheet is null before the exercise loads.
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
        // The old view is removed only after the new one is built, so re-rendering replaces the
        // question view instead of stacking another.
        contentLayout.removeAllViews();
        ViewUtils.addView(contentLayout, view);
    }

    /**
     * The page's part of the question view: the index title in the header, and the options (the
     * accessory of type 101) as a choice whose pick is the question's answer (the index of the
     * option picked).
     */
    private void prepareRendering(Question question, LinearLayout parent, View header) {
        exerciseController.requireInputController();
        long id = question.id;
        if (questionIndexTitle != null && header instanceof TextView) {
            ((TextView) header).setText(questionIndexTitle);
        }
        OptionAccessory optionAccessory = (OptionAccessory) AccessoryUtils.findAccessory(question.getAccessories(), 101);
        if (optionAccessory == null || optionAccessory.options == null) {
            return;
        }
        Answer answer = exerciseController.getAnswer(id);
        // The stored choice is the option's index as a string; for example, "2" checks the third
        // button. Any other answer type checks none.
        String choice = answer instanceof ChoiceAnswer ? ((ChoiceAnswer) answer).choice : null;
        RadioGroup options = new RadioGroup(parent.getContext());
        for (int i = 0; i < optionAccessory.options.size(); i++) {
            RadioButton option = new RadioButton(parent.getContext());
            // Generated ids let the RadioGroup track which button is checked.
            option.setId(View.generateViewId());
            option.setText(optionAccessory.options.get(i));
            // The button is added to the group before it is checked, so the group sees the change.
            options.addView(option);
            option.setChecked(String.valueOf(i).equals(choice));
            // Copied into a final local because the lambda cannot capture the loop counter; each
            // listener keeps its own index.
            final String picked = String.valueOf(i);
            // Each tap stores a new ChoiceAnswer with that index, replacing the stored answer. The
            // view is not re-rendered here.
            option.setOnClickListener(v -> exerciseController.updateAnswer(id, new ChoiceAnswer(picked)));
        }
        parent.addView(options);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments take priority; saved state is used only when there are no arguments.
        Bundle bundle = getArguments();
        if (bundle == null) {
            bundle = savedInstanceState;
        }
        if (bundle != null) {
            questionId = bundle.getLong("key.question.id");
            questionIndexTitle = bundle.getString("key.question.index.title");
        }
        // An id of 0 or below, which is also the value when neither bundle supplied one, shows a
        // toast and stops before any controller lookup or loading.
        if (questionId <= 0) {
            ToastUtils.showShort("Illegal question id");
            return;
        }

        // Injects the bundle's values into the fragment's annotated fields.
        Router.getInstance().inject(bundle, BaseQuestionFragment.this);

        exerciseController = getController();
        // Without a controller nothing is loaded or rendered.
        if (exerciseController == null) {
            return;
        }
        final Question question = exerciseController.getQuestion(questionId);

        SheetProvider sheetProvider = ComponentLookup.find(this, SheetProvider.class);
        // The sheet value is passed along when an enclosing SheetProvider exists. Each question
        // emitted re-renders the page, and the observation is tied to the view lifecycle, so it
        // ends with the view.
        QuestionVM.load(getActivity(), exerciseController.getExercise(), sheetProvider != null ? sheetProvider.getValue() : null, questionId, question)
                .observe(getViewLifecycleOwner(), this::renderQuestion);
    }

    /** Renders the question again, with its answer as it is now. */
    public void refreshView() {
        // Does nothing until onViewCreated has found a controller, or when the controller knows no
        // question with this id.
        Question question = exerciseController == null ? null : exerciseController.getQuestion(questionId);
        if (question != null) {
            renderQuestion(question);
        }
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
