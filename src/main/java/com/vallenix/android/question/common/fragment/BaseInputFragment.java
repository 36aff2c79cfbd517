package com.vallenix.android.question.common.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.transition.Slide;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;
import androidx.transition.d;

import butterknife.BindView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.fragment.FbFragment;
import com.vallenix.android.question.common.R$layout;
import com.vallenix.android.question.common.view.speech.SpeechInputView;

import java.io.Serializable;

import unnamed.BackHandlerRegistry;
import unnamed.CollectionUtils;
import unnamed.ExerciseController;
import unnamed.FragmentPopper;
import unnamed.ReadyState;
import unnamed.WindowInsetsHelper;

/**
 * Input page for a question answer: reads course and question id, applies the InputConfig once the
 * exercise is loaded, and pops itself on back.
 */
@Deprecated
public class BaseInputFragment extends FbFragment {

    public enum EditMode {
        /** 空闲状态 */
        IDLE,

        /** 手动输入 */
        TEXT,

        /** 智能笔辅助 */
        SMARTPEN
    }

    /**
     * Stays 0 when no InputConfig is passed.
     */
    public int editMaxCount = 0;
    public ExerciseController inputController;

    @BindView public ImageView    closeView;
    @BindView public View         confirmView;
    @BindView public EditText     editView;
    @BindView public SpeechInputView speechInputView;

    @BindView public TextView     statusView;
    @BindView public TextView     lenView;
    @BindView public View         cameraView;
    @BindView public ImageView    speechView;

    @BindView public ViewGroup    scenceRoot;
    @BindView public View         senceView;
    public          String        course;
    public          long          questionId;
    public          KeyboardUtils.OnSoftInputChangedListener keyboardListener;
    public          FbActivity.BackPressedListener backCallback;

    /**
     * Passed in the arguments under this class's name; Serializable so it fits in a Bundle.
     */
    public static class InputConfig implements Serializable {
        public int     editMaxCount;
        public boolean enableSpeechInput;
        public boolean enableOrcInput;
    }

    public ExerciseController getInputController() {
        return BaseQuestionFragment.findController(this);
    }

    /**
     * Back is always consumed and goes through the same animated close as dismissSpeechAndScene.
     */
    private boolean handleBack() {
        dismissSpeechAndScene();
        return true;
    }

    /**
     * Runs on every state emission, so applyConfig runs again for each ready state and never for
     * other states.
     */
    private void applyConfigWhenReady(final InputConfig config, final ReadyState state) {
        if (state.isReady()) {
            applyConfig(config);
        }
    }

    public final void applyConfig(InputConfig config) {
        // A null config keeps the limit at 0 and both speech and camera visible; an entry is
        // hidden only when the config turns it off. INVISIBLE keeps the icon's space in the
        // layout.
        editMaxCount = config == null ? 0 : config.editMaxCount;
        speechView.setVisibility(config != null && !config.enableSpeechInput ? View.INVISIBLE : View.VISIBLE);
        cameraView.setVisibility(config != null && !config.enableOrcInput ? View.INVISIBLE : View.VISIBLE);
        inputController.requireInputController();
        throw null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        WindowInsetsHelper.apply(getActivity().getWindow());

        backCallback = () -> handleBack();
        BackHandlerRegistry.register(backCallback);
        // Arguments take precedence; saved state is read only when the fragment has no arguments.
        Bundle bundle = getArguments();
        if (bundle == null) {
            bundle = savedInstanceState;
        }
        if (bundle != null) {
            course = bundle.getString("key.ti.course");
            questionId = bundle.getLong("key.question.id");
        }
        statusView.setVisibility(View.GONE);
        lenView.setVisibility(View.VISIBLE);
        // The config comes from the arguments only, never from saved state.
        final InputConfig config = (InputConfig) getArguments().getSerializable(InputConfig.class.getName());
        inputController = getInputController();
        // If the exercise is already loaded, the config applies now; otherwise it waits for the
        // exercise state, observed with this fragment's lifecycle.
        if (inputController.getExercise() != null) {
            applyConfig(config);
        } else {
            inputController.getExerciseState().observe(this, (state) -> applyConfigWhenReady(config, state));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 201 with RESULT_OK is handled; recognized text is appended after what was
        // typed, never replacing it.
        if (resultCode == Activity.RESULT_OK && requestCode == 201) {
            String result = (String) data.getStringExtra("recognition_result");
            if (!CollectionUtils.isEmpty(result)) {
                editView.append(result);
            }
        }
    }

    /**
     * Speech stops first so it does not keep recording during the exit animation; the keyboard
     * hide and pop run from the transition listener, not right away.
     */
    public final void dismissSpeechAndScene() {
        if (speechInputView != null) {
            speechInputView.stop();
        }

        runSceneTransition(() -> hideKeyboardAndPop());
    }

    /**
     * The delayed transition must begin before senceView is hidden, or the visibility change is
     * not animated.
     */
    public final void runSceneTransition(Runnable runnable) {
        Transition slide = new Slide();
        slide.v0(250);
        slide.a(new d() {
            @Override
            public void d(@NonNull Transition transition) {
                super.d(transition);
                runnable.run();
            }
        });
        TransitionManager.beginDelayedTransition(scenceRoot, slide);
        senceView.setVisibility(View.GONE);
    }

    private void hideKeyboardAndPop() {
        // The keyboard is hidden only if it is showing; the pop happens even without an activity.
        if (getActivity() != null && KeyboardUtils.isSoftInputVisible(getActivity())) {
            KeyboardUtils.hideSoftInput(getActivity());
        }
        FragmentPopper.pop(this, 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null if onActivityCreated never ran, leaving nothing to unregister.
        if (backCallback != null) {
            BackHandlerRegistry.unregister(backCallback);
        }

        if (getActivity() != null && keyboardListener != null) {
            KeyboardUtils.l(getActivity().getWindow());
        }
    }

    @Override
    public void onPause() {
        // Speech input stops whenever the fragment is paused, not only on close.
        super.onPause();
        if (speechInputView != null) {
            speechInputView.stop();
        }
    }

    @Nullable
    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R$layout.question_input_fragment, container, false);
    }


}
