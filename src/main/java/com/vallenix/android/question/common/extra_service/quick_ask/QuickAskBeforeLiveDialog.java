/*
 * A dialog where the user types a quick question of up to 140 characters and submits it. onCreate
 * inflates the layout, wires the close and submit clicks, caps and counts the input, slides the
 * content in and opens the keyboard. dismiss is overridden, so every dismissal first slides the
 * content out and only then closes the window, hiding the keyboard if it is showing. Submit writes
 * the text into the shared QuickAskData, starts the dismissal and posts the question through the
 * quick-ask API, with a progress indicator that onSuccess hides.
 */
package com.vallenix.android.question.common.extra_service.quick_ask;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.transition.Slide;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionListenerAdapter;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.app.ui.dialog.BaseDialog;
import com.vallenix.android.app.ui.dialog.DialogManager;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.question.common.R;
import com.vallenix.android.retrofit.observer.BaseRspObserver;
import com.google.gson.JsonElement;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.EventTracker;
import unnamed.QuickAskApiHolder;
import unnamed.SolutionAnswerStatisticsHelper;
import unnamed.TrackBuilder;

public class QuickAskBeforeLiveDialog extends BaseDialog {
    /**
     * The activity supplies the keyboard checks, the dialog manager and the API subscriber.
     * quickAskData is changed in place on submit.
     */
    public final FbActivity activity;
    public final QuickAskData quickAskData;
    public View content;
    public ViewGroup contentContainer;

    public QuickAskBeforeLiveDialog(@NonNull FbActivity fbActivity, DialogManager dialogManager, BaseDialog.DialogListener listener, QuickAskData quickAskData) {
        super(fbActivity, dialogManager, listener);
        this.activity = fbActivity;
        this.quickAskData = quickAskData;
    }

    /**
     * The delayed transition must begin before the visibility change, so that the change is
     * animated rather than applied at once.
     */
    private void showWithTransition(Transition transition) {
        TransitionManager.beginDelayedTransition(contentContainer, transition);
        content.setVisibility(View.VISIBLE);
    }


    /**
     * Does nothing once the activity is finishing or destroyed. It calls super.dismiss directly,
     * because calling the overridden dismiss would start another hide animation instead of
     * closing.
     */
    private void dismissDialog() {
        if (this.activity == null || this.activity.isFinishing() || this.activity.isDestroyed()) {
            return;
        }
        if (this.isKeyboardVisible() && this.getWindow() != null) {
            KeyboardUtils.hideSoftInput(this.getWindow());
        }

        super.dismiss();

    }


    @SensorsDataInstrumented
    private void onCloseClick(View view) {
        this.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onSubmitClick(EditText editView, View view) {
        // Rejects empty and whitespace-only text. Example: "  " has length 2 but trims to empty,
        // so only the toast appears. Accepted text is stored untrimmed.
        if (editView.getText().toString().length() != 0 && !editView.getText().toString().trim().isEmpty()) {
            quickAskData.askContent = editView.getText().toString();
            // The dismissal starts before the request, and submitQuestion uses the activity rather
            // than this dialog, so the request and its progress indicator outlive the closed
            // dialog.
            this.dismiss();
            this.submitQuestion(activity, this.quickAskData);

        } else {
            ToastUtils.showShort("提问内容为空，请输入问题！");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    /**
     * Called when the show transition ends; the visibility check avoids calling KeyboardUtils.showSoftInput a
     * second time.
     */
    private void focusInput(EditText editView) {
        editView.requestFocus();
        if (!this.isKeyboardVisible()) {
            KeyboardUtils.showSoftInput(editView);
        }

    }

    /**
     * Checks keyboard visibility for the whole activity, not only this dialog's input.
     */
    public final boolean isKeyboardVisible() {
        return KeyboardUtils.isSoftInputVisible(activity);
    }

    /**
     * Logs an event carrying the bank id, then shows the activity's progress indicator before
     * subscribing.
     */
    public final void submitQuestion(FbActivity activity, @NonNull QuickAskData quickAskData) {
        EventTracker.track(10060017L, "quick_ask_tiku_id", String.valueOf(quickAskData.tikuId));
        activity.getDialogManager().showProgress(activity, "");
        // dismissProgress is called only in onSuccess. On failure, the outcome depends on
        // BaseRspObserver.
        QuickAskApiHolder.get().askQuickQuestion(quickAskData).subscribe(new BaseRspObserver<JsonElement>(activity) {
            @Override
            public void onFailure(int code, Throwable t1) {
                // Only delegates; nothing in this method hides the progress indicator.
                super.onFailure(code, t1);
            }

            @Override
            public void onSuccess(@NonNull JsonElement obj) {
                // On success it shows a toast, logs the lecture id, prefix and quiz type, and then
                // hides the progress indicator.
                ToastUtils.showShort("提问成功");
                TrackBuilder.create()
                        .param("primelecture_id", quickAskData.userPrimeLectureId)
                        .param("tiku_prefix", quickAskData.tikuPrefix)
                        .param("quiz_type", quickAskData.quickType)
                        .track("fb_primelecture_quiz_send");

                activity.getDialogManager().dismissProgress();
            }
        });
    }

    /**
     * The transition is posted to the content view so that it starts after onCreate returns.
     * onTransitionEnd runs once the 250 ms slide finishes.
     */
    public final void animateShow(Runnable onTransitionEnd) {
        Transition transition = new Slide();
        transition.setDuration(250L);
        transition.addListener(new TransitionListenerAdapter() {
            @Override
            public void onTransitionEnd(@NonNull Transition transition) {
                super.onTransitionEnd(transition);
                onTransitionEnd.run();
            }
        });
        this.content.post(() -> {
            this.showWithTransition(transition);
        });
    }

    /**
     * Unlike animateShow, this starts at once. The callback runs after the 250 ms slide-out, which
     * is how dismiss defers the real close.
     */
    public final void animateHide(Runnable onTransitionEnd) {

        Transition transition = new Slide();
        transition.setDuration(250L);
        transition.addListener(new TransitionListenerAdapter() {
            @Override
            public void onTransitionEnd(@NonNull Transition transition) {
                super.onTransitionEnd(transition);
                onTransitionEnd.run();
            }
        });
        TransitionManager.beginDelayedTransition(this.contentContainer, transition);
        this.content.setVisibility(View.GONE);
    }

    @Override
    public void dismiss() {
        this.animateHide(() -> {
            this.dismissDialog();
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 16 is WindowManager's SOFT_INPUT_ADJUST_RESIZE, so the window resizes to make room for
        // the keyboard.
        this.getWindow().setSoftInputMode(16);
        // The layout is inflated without a parent and then becomes the dialog's content view.
        View view = LayoutInflater.from(activity).inflate(R.layout.question_quick_ask_collect_dialog, (ViewGroup) null);
        this.setContentView(view);
        SolutionAnswerStatisticsHelper theSAStatisticsHelper = new SolutionAnswerStatisticsHelper(view);
        EditText editView = theSAStatisticsHelper.getView(R.id.quick_ask_input_area);
        this.contentContainer = theSAStatisticsHelper.getView(R.id.content_container1);
        this.content = theSAStatisticsHelper.getView(R.id.content1);
        // The submit click captures editView so the handler can read the current text.
        theSAStatisticsHelper.setOnClickListener(R.id.close, this::onCloseClick).setOnClickListener(R.id.quick_ask_submit, (r1) -> {
            this.onSubmitClick(editView, r1);
        });
        editView.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            // Text over 140 characters is cut back to its first 140, with the cursor at the end.
            // Example: pasting 150 characters keeps the first 140 and shows a toast. The resulting
            // setText fires this watcher again, but with exactly 140 characters, so it does not
            // recurse further.
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                int length = charSequence.length();
                if (length > 140) {
                    editView.setText(charSequence.subSequence(0, 140));
                    editView.setSelection(140);
                    ToastUtils.showShort(R.string.input_max_lenght_limit);
                }

            }

            // Updates the counter label, for example 37 characters gives "37/140". The substring
            // keeps the shown count at most 140 even before truncation has applied.
            public void afterTextChanged(Editable editable) {
                String theStr = editable.toString();
                if (theStr.length() > 140) {
                    theStr = theStr.substring(0, 140);
                }

                theSAStatisticsHelper.setText(R.id.input_len, String.format("%s/140", theStr.length()));
            }
        });
        // The keyboard is opened right away below. focusInput, run after the slide-in, refocuses
        // the field and opens the keyboard again only if it is not already visible.
        this.animateShow(() -> {
            this.focusInput(editView);
        });
        editView.requestFocus();
        KeyboardUtils.showSoftInput(editView);

    }


}
