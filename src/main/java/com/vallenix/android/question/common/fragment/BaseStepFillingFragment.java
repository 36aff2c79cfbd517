package com.vallenix.android.question.common.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.business.question.data.Material;
import com.vallenix.android.business.question.data.Question;
import com.vallenix.android.business.question.data.answer.Answer;
import com.vallenix.android.business.question.data.answer.BlankFillingAnswer;
import com.vallenix.android.question.common.view.MaterialPanel;
import com.vallenix.android.question.common.view.MaterialRenderer;
import com.vallenix.android.ubb.UbbView;

import java.util.ArrayList;

import unnamed.DimensionUtils;
import unnamed.UbbClickableElement;
import unnamed.UbbElement;
import unnamed.UbbRenderers;
import unnamed.UbbTextElement;

/**
 * Question page whose material panels let tapped text elements report their text through
 * TextSelectionCallback. Unless another callback is set, a text picked is the next blank of the
 * question's answer (a BlankFillingAnswer, one blank per pick, in the order picked).
 */
@Deprecated
public class BaseStepFillingFragment extends BaseQuestionFragment {

    public LinearLayout stepLayout;
    /**
     * Final and set at construction, so getPanelHelper never returns null for an instance.
     */
    public final StepMaterialRenderer panelHelper = new StepMaterialRenderer();

    @Nullable
    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        stepLayout = new LinearLayout(inflater.getContext());
        return stepLayout;
    }

    /**
     * Same rendering as the base class, except that material panels come from panelHelper.
     */
    @Override
    public void renderQuestion(Question question) {
        if (panelHelper.callback == null) {
            panelHelper.callback = new TextSelectionCallback() {
                @Override
                public void onSelected(String key) {
                    fillNextBlank(question.id, key);
                }
            };
        }
        super.renderQuestionWith(question, new MaterialRenderer.MaterialRendererCallback() {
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
                return getPanelHelper(BaseStepFillingFragment.this) != null
                        ? getPanelHelper(BaseStepFillingFragment.this).createPanel(context, material, theme) : null;
            }
        });
    }

    @Override
    public LinearLayout getContentLayout() {
        return stepLayout;
    }

    /** Adds the text as the next blank of the question's answer (a new BlankFillingAnswer when it has none). */
    public void fillNextBlank(long id, String text) {
        exerciseController.requireInputController();
        Answer answer = exerciseController.getAnswer(id);
        BlankFillingAnswer filling = answer instanceof BlankFillingAnswer ? (BlankFillingAnswer) answer : new BlankFillingAnswer();
        if (filling.blanks == null) {
            filling.blanks = new ArrayList<>();
        }
        filling.blanks.add(text);
        exerciseController.updateAnswer(id, filling);
    }

    public static StepMaterialRenderer getPanelHelper(BaseStepFillingFragment fragment) {
        return fragment.panelHelper;
    }

    public static class StepMaterialRenderer {
        public TextSelectionCallback callback;

        public StepMaterialRenderer() {

        }

        /**
         * Consumes a click only for a clickable element with text content while a callback is set;
         * returning false leaves other clicks to the view.
         */
        private boolean onElementClick(UbbElement element, int elementIndex, int elementLength) {
            if (callback != null && element instanceof UbbClickableElement
                    && element.getContent() instanceof UbbTextElement) {
                callback.onSelected(((UbbTextElement) element.getContent()).getText());
                return true;
            }
            return false;
        }

        /**
         * Each element view renders parentMat's content and routes its clicks to onElementClick.
         */
        private UbbView createElementView(final Context context, Material rootMat, Material parentMat, UbbView.Theme theme) {
            UbbView ubbView = MaterialRenderer.createUbbView(context);
            ubbView.setTheme(theme);
            ubbView.setUbb(parentMat.getContent());
            ubbView.setElementClickListener((element, elementIndex, elementLength) -> onElementClick(element, elementIndex, elementLength));
            // Only the bottom padding changes, to 25dp; the other sides keep the values from
            // createUbbView.
            ubbView.setPadding(ubbView.getPaddingLeft(), ubbView.getPaddingTop(), ubbView.getPaddingRight(),
                    DimensionUtils.dpToPxInt(25));
            return ubbView;
        }

        /**
         * The same context, root material and theme are captured for every child view the panel
         * requests. The panel gets no delegate: its text is tapped, not selected and marked.
         */
        public View createPanel(final Context context, final Material rootMat, UbbView.Theme theme) {
            MaterialPanel panel = new MaterialPanel(context);
            panel.bindMaterial(rootMat, null, (Material parentMat) -> createElementView(context, rootMat, parentMat, theme));
            return panel;
        }

    }

    /** Hears the text of each element tapped; the default hears nothing. */
    public static class TextSelectionCallback {
        public void onSelected(String key) {
        }
    }
}
