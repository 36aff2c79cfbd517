/*
 * Writing question page that renders the question into the layout's content view and shows an
 * input bar below it, reporting whether an answer is stored. Tapping the bar adds a
 * BaseInputFragment over the activity's content, carrying this question's id and course. A
 * one-shot lifecycle callback waits for that fragment to be destroyed, then re-renders the
 * question and the status so the new answer shows.
 */
package com.vallenix.android.question.common.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallenix.android.business.question.data.answer.Answer;
import com.vallenix.android.question.common.R;

import unnamed.ComponentLookup;
import unnamed.ExerciseController;
import unnamed.SheetProvider;

@Deprecated
public class BaseWritingFragment extends BaseQuestionFragment {

    @BindView(R.id.writing_fragment_content) public LinearLayout  rootView;
    @BindView(R.id.question_input_bar) public View          inputBar;
    @BindView(R.id.input_status) public TextView      inputStatusView;
    @BindView(R.id.input_camera) public ImageView     inputCameraView;
    @BindView(R.id.input_speech) public ImageView     inputSpeechView;
    @BindView(R.id.input_smartpen) public ImageView     inputSmartpenView;

    /**
     * Kept apart from the view so it can be set before the view exists; onViewCreated and
     * refreshView apply it.
     */
    public boolean inputBarVisible = true;

    @Nullable
    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.question_common_writing_fragment, container, false);
        // Bound here, as ChapterFragment does, so the content layout is there when the question renders.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public LinearLayout getContentLayout() {
        return rootView;
    }

    public void setInputBarVisible(boolean visible) {
        inputBarVisible = visible;
        // Before the view is bound, only the flag is stored.
        if (inputBar != null) {
            inputBar.setVisibility(inputBarVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The base onViewCreated sets the controller. It stays null when the id was invalid or no
        // owner exists, and then the bar gets no click listener.
        ExerciseController qc = this.exerciseController;
        if (qc == null) {
            return;
        }
        qc.requireInputController();
        // The bar tells whether the question is answered; a tap opens the answer input page over
        // the screen, and the page shows the answer once that closes.
        setInputBarVisible(inputBarVisible);
        showInputStatus();
        inputBar.setOnClickListener(v -> openInput());
    }

    private void showInputStatus() {
        Answer answer = exerciseController.getAnswer(questionId);
        // Shows "已作答" only when an answer exists and reports itself done. A null answer counts as
        // unanswered.
        inputStatusView.setText(answer != null && answer.isDone() ? "已作答" : "未作答");
    }

    private void openInput() {
        BaseInputFragment input = new BaseInputFragment();
        Bundle args = new Bundle();
        args.putLong("key.question.id", questionId);
        SheetProvider sheetProvider = ComponentLookup.find(this, SheetProvider.class);
        // Passes the course from the SheetProvider, or null when there is none.
        args.putString("key.ti.course", sheetProvider != null ? sheetProvider.getValue() : null);
        input.setArguments(args);
        FragmentManager manager = requireActivity().getSupportFragmentManager();
        // Registered before the add, so the destruction of this exact input instance is caught.
        // The callback unregisters itself on that event, so each open leaves no callback behind.
        // The false flag limits it to this manager's own fragments, not their children.
        manager.registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentDestroyed(@NonNull FragmentManager fm, @NonNull Fragment fragment) {
                if (fragment == input) {
                    fm.unregisterFragmentLifecycleCallbacks(this);
                    // Skips the refresh if this page was removed while the input was open.
                    if (isAdded()) {
                        refreshView();
                    }
                }
            }
        }, false);
        // Added over android.R.id.content rather than into this page, and not placed on the back
        // stack; the input removes itself when it exits.
        manager.beginTransaction().add(android.R.id.content, input).commit();
    }

    @Override
    public void refreshView() {
        // The answer just saved is read again, both for the question view and for the status text.
        super.refreshView();
        setInputBarVisible(inputBarVisible);
        showInputStatus();
    }
}
