/*
 * Full-screen answer editor laid over a question. It reads the question id and course from its
 * arguments and finds the exercise controller through BaseQuestionFragment.findController. Once
 * the exercise is loaded, it applies an InputConfig that sets the length limit and which input
 * buttons show. The edit box starts with the saved RichTextAnswer text, and confirm writes the
 * text back through the controller. Close, confirm and back all run the same exit: stop speech
 * input, slide the content out, then hide the keyboard and remove the fragment. Text recognized by
 * a launched activity is appended when its result arrives.
 */
package com.vallenix.android.question.common.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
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
import androidx.transition.TransitionListenerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.KeyboardUtils;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.fragment.FbFragment;
import com.vallenix.android.business.question.data.answer.Answer;
import com.vallenix.android.business.question.data.answer.RichTextAnswer;
import com.vallenix.android.question.common.R;
import com.vallenix.android.question.common.view.speech.SpeechInputView;

import java.io.Serializable;

import unnamed.CollectionUtils;
import unnamed.ExerciseController;
import unnamed.FragmentPopper;
import unnamed.ReadyState;
import unnamed.WindowInsetsHelper;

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
     * Maximum number of characters. A value of 0 or less means no limit, and the counter then
     * shows only the current length.
     */
    public int editMaxCount = 0;
    /**
     * Set in onActivityCreated. applyConfig and the click listeners it installs read it.
     */
    public ExerciseController inputController;

    @BindView(R.id.input_close) public ImageView    closeView;
    @BindView(R.id.input_confirm) public View         confirmView;
    @BindView(R.id.input_edit) public EditText     editView;
    @BindView(R.id.input_speech_input) public SpeechInputView speechInputView;

    @BindView(R.id.input_status) public TextView     statusView;
    @BindView(R.id.input_len) public TextView     lenView;
    @BindView(R.id.input_camera) public View         cameraView;
    @BindView(R.id.input_speech) public ImageView    speechView;

    @BindView(R.id.content_container) public ViewGroup    scenceRoot;
    @BindView(R.id.content) public View         senceView;
    public          String        course;
    /**
     * Read from the arguments, or from saved state when there are none. It stays 0 when neither
     * holds it.
     */
    public          long          questionId;
    public          KeyboardUtils.OnSoftInputChangedListener keyboardListener;
    /**
     * Held so that onDestroy unregisters the same listener that onActivityCreated added.
     */
    public          FbActivity.BackPressedListener backCallback;

    /**
     * Passed serialized in the arguments under this class's name. When it is absent, applyConfig
     * gets null: no limit, and both the speech and camera buttons stay visible.
     */
    public static class InputConfig implements Serializable {
        public int     editMaxCount;
        public boolean enableSpeechInput;
        public boolean enableOrcInput;
    }

    /**
     * Returns null when no ControllerOwner is found, so the host must provide one before
     * onActivityCreated uses the result.
     */
    public ExerciseController getInputController() {
        return BaseQuestionFragment.findController(this);
    }

    /**
     * A back press runs the same exit as the close button and always reports the press consumed.
     */
    private boolean handleBack() {
        dismissSpeechAndScene();
        return true;
    }

    /**
     * Called for each state emitted. The config is applied only for states that report ready.
     */
    private void applyConfigWhenReady(final InputConfig config, final ReadyState state) {
        if (state.isReady()) {
            applyConfig(config);
        }
    }

    public final void applyConfig(InputConfig config) {
        // With a null config the limit is 0 and both buttons stay visible. A button is hidden only
        // when a config explicitly disables it, and INVISIBLE keeps its space in the layout.
        editMaxCount = config == null ? 0 : config.editMaxCount;
        speechView.setVisibility(config != null && !config.enableSpeechInput ? View.INVISIBLE : View.VISIBLE);
        cameraView.setVisibility(config != null && !config.enableOrcInput ? View.INVISIBLE : View.VISIBLE);
        inputController.requireInputController();
        // The question's written answer so far, its length (of the limit, with one), and confirm
        // keeps the text as the question's answer (of the answer's own class) and closes the page.
        Answer answer = inputController.getAnswer(questionId);
        // Prefills only an empty box, so text that was already typed or restored is not
        // overwritten.
        if (answer instanceof RichTextAnswer && editView.length() == 0) {
            editView.setText(((RichTextAnswer) answer).answer);
        }
        if (editMaxCount > 0) {
            // LengthFilter truncates typed or pasted text past the limit. For example, with a
            // limit of 500 and 498 characters present, pasting 5 characters keeps only 2.
            editView.setFilters(new InputFilter[] {new InputFilter.LengthFilter(editMaxCount)});
        }
        // Shows the count for the prefilled text before any edit triggers the watcher.
        showLength();
        editView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showLength();
            }
        });
        closeView.setOnClickListener(v -> dismissSpeechAndScene());
        confirmView.setOnClickListener(v -> {
            // Reuses the saved answer object when it is a RichTextAnswer, so its other fields stay
            // as they were. Otherwise a fresh answer holds only the text.
            RichTextAnswer written = answer instanceof RichTextAnswer ? (RichTextAnswer) answer : new RichTextAnswer();
            written.answer = editView.getText().toString();
            // The answer is stored before the exit starts, so a page that refreshes when this
            // fragment is destroyed reads the new answer.
            inputController.updateAnswer(questionId, written);
            dismissSpeechAndScene();
        });
    }

    private void showLength() {
        // With a limit of 500 and 12 characters this shows "12/500"; with no limit it shows "12".
        lenView.setText(editMaxCount > 0 ? editView.length() + "/" + editMaxCount : String.valueOf(editView.length()));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        WindowInsetsHelper.apply(getActivity().getWindow());

        backCallback = () -> handleBack();
        getFbActivity().addBackPressedListener(backCallback);
        // Arguments take priority; saved state is the fallback only when there are no arguments.
        Bundle bundle = getArguments();
        if (bundle == null) {
            bundle = savedInstanceState;
        }
        if (bundle != null) {
            course = bundle.getString("key.ti.course");
            questionId = bundle.getLong("key.question.id");
        }
        // The editor hides the status text and shows the length counter instead.
        statusView.setVisibility(View.GONE);
        lenView.setVisibility(View.VISIBLE);
        // The config is read only from the arguments, never from saved state.
        final InputConfig config = getArguments() == null ? null : (InputConfig) getArguments().getSerializable(InputConfig.class.getName());
        inputController = getInputController();
        // If the exercise is already loaded, the config applies now. Otherwise it waits for the
        // exercise state LiveData, which is observed for this fragment's lifecycle.
        if (inputController.getExercise() != null) {
            applyConfig(config);
        } else {
            inputController.getExerciseState().observe(this, (state) -> applyConfigWhenReady(config, state));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 201 with RESULT_OK is handled. The recognized text is appended after
        // what was typed rather than replacing it.
        if (resultCode == Activity.RESULT_OK && requestCode == 201) {
            String result = (String) data.getStringExtra("recognition_result");
            if (!CollectionUtils.isEmpty(result)) {
                editView.append(result);
            }
        }
    }

    /**
     * Shared exit for close, confirm and back. Speech input is stopped first, and the fragment is
     * removed only after the 250 ms slide-out ends.
     */
    public final void dismissSpeechAndScene() {
        if (speechInputView != null) {
            speechInputView.stop();
        }

        runSceneTransition(() -> hideKeyboardAndPop());
    }

    /**
     * Slides senceView out of scenceRoot and runs the runnable when the transition ends.
     * beginDelayedTransition must come before the visibility change, so that the change is
     * captured and animated.
     */
    public final void runSceneTransition(Runnable runnable) {
        Transition slide = new Slide();
        slide.setDuration(250);
        slide.addListener(new TransitionListenerAdapter() {
            @Override
            public void onTransitionEnd(@NonNull Transition transition) {
                super.onTransitionEnd(transition);
                runnable.run();
            }
        });
        TransitionManager.beginDelayedTransition(scenceRoot, slide);
        senceView.setVisibility(View.GONE);
    }

    private void hideKeyboardAndPop() {
        // The activity check covers a transition that ends after the fragment has left its
        // activity.
        if (getActivity() != null && KeyboardUtils.isSoftInputVisible(getActivity())) {
            KeyboardUtils.hideSoftInput(getActivity());
        }
        FragmentPopper.remove(this, 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // backCallback is null if the fragment is destroyed before onActivityCreated ran.
        if (backCallback != null) {
            getFbActivity().removeBackPressedListener(backCallback);
        }

        if (getActivity() != null && keyboardListener != null) {
            KeyboardUtils.unregisterSoftInputChangedListener(getActivity().getWindow());
        }
    }

    @Override
    public void onPause() {
        // Speech input stops whenever the page pauses, not only on exit.
        super.onPause();
        if (speechInputView != null) {
            speechInputView.stop();
        }
    }

    @Nullable
    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view.
        View view = inflater.inflate(R.layout.question_input_fragment, container, false);
        // Bound here, as ChapterFragment does, so the views are there by onActivityCreated.
        ButterKnife.bind(this, view);
        return view;
    }


}
