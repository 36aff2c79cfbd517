/*
 * Renders a match question: when the match accessory is present, a copy of the question with one
 * empty material is rendered, so the material renderer builds a single match view whose rows show
 * the real reading materials, and a titled option panel per blank follows it. MatchManager holds
 * the shared state: accessory, answer, per-blank option lists with used options disabled, and a
 * LiveData selection of (row, blank). Tapping a cell sets the selection, which makes only that
 * blank's panel interactive. A pick writes the option into the answer, reports it to the exercise
 * controller, rebuilds the option lists and refreshes the views, then moves the selection on after
 * 500 ms. renderQuestion fixes the call order: answer before option lists, material callback
 * before the base render, panels last.
 */
package com.vallenix.android.question.common.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.vallenix.android.business.question.data.Material;
import com.vallenix.android.business.question.data.Question;
import com.vallenix.android.business.question.data.accessory.kaoyan.MatchAccessory;
import com.vallenix.android.business.question.data.answer.Answer;
import com.vallenix.android.business.question.data.answer.kaoyan.MatchAnswer;
import com.vallenix.android.question.common.R;
import com.vallenix.android.question.common.view.MaterialRenderer;
import com.vallenix.android.question.common.view.match.MatchMaterialView;
import com.vallenix.android.ubb.UbbView;
import com.vallenix.android.ui.FlowLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AccessoryUtils;
import unnamed.CollectionUtils;
import unnamed.DimensionUtils;
import unnamed.MatchAnswerListener;
import unnamed.MatchMaterialPresenter;
import unnamed.ViewUtils;

/**
 * 连线题：上方为阅读材料，下方为每个空的选项面板；已使用过的选项不可再选。
 * The match view (MatchMaterialView, drawn by MatchMaterialPresenter) holds a row of cells per
 * material, one cell per blank; a cell tapped is selected, and the option panel of its blank takes
 * the pick. A question without its match accessory (type 201) renders as the base page does.
 */
@Deprecated
public class MatchFragment extends BaseQuestionFragment {

    /**
     * Pixel paddings converted once from 8, 12, 15 and 20 dp, shared by the blank titles, the
     * panels and the option cells.
     */
    public final static int PADDING_SMALL = (int) DimensionUtils.dpToPxInt(8);
    public final static int PADDING_MEDIUM = (int) DimensionUtils.dpToPxInt(12);
    public final static int PADDING_LARGE = (int) DimensionUtils.dpToPxInt(15);
    public final static int PADDING_XLARGE = (int) DimensionUtils.dpToPxInt(20);

    /**
     * Set only when renderQuestion finds the match accessory; stays null when the question falls
     * back to the base rendering.
     */
    @Nullable
    public MatchManager matchManager;

    /**
     * 总体布局
     */
    public LinearLayout contentLayout;

    @Nullable
    @Override
    public LinearLayout getContentLayout() {
        // Null until createView has run.
        return contentLayout;
    }

    /**
     * The question's own materials are replaced by one empty Material (in a copy of the question
     * that is rendered: the exercise's question keeps its materials, which the match view shows
     * in its rows). The renderer therefore calls createMaterialView exactly once, and that call
     * builds the single match view.
     */
    @Override
    public void renderQuestion(final Question question) {
        MatchAccessory accessory = (MatchAccessory) AccessoryUtils.findAccessory(question.getAccessories(), 201);
        if (accessory == null) {
            super.renderQuestion(question);
            return;
        }
        // Only id, type, content and accessories are copied; every other field keeps the defaults
        // of a new Question.
        Question shown = new Question();
        shown.id = question.id;
        shown.type = question.type;
        shown.content = question.content;
        shown.accessories = question.accessories;
        List<Material> materials = new ArrayList<>();
        materials.add(new Material());
        shown.setMaterials(materials);
        // The listener captures the original question, so every answer is stored under its id and
        // not under the copy's.
        matchManager = new MatchManager(contentLayout, getViewLifecycleOwner(),
                answer -> submitAnswer(question, answer));
        matchManager.accessory = accessory;
        // An empty or null materials list falls back to a one-element list of the question's
        // single material, so the match view always gets a list.
        matchManager.readings = CollectionUtils.isNotEmpty(question.getMaterials())
                ? question.getMaterials() : Collections.singletonList(question.material);
        // Restores a stored answer only when its shape fits, so re-rendering keeps earlier picks.
        matchManager.answer = createAnswer(accessory, exerciseController.getAnswer(question.id));
        // Must follow the answer assignment, since each option's enabled flag reads
        // answer.findOptionUsed, and precede createOptionPanels, which loops over optionsPerBlank.
        matchManager.rebuildOptionLists();
        // The base render calls createMaterialView on the callback, which reads the accessory,
        // readings and answer set above.
        super.renderQuestionWith(shown, matchManager.createMaterialCallback());
        // Panels are added only after the base render has filled contentLayout.
        matchManager.createOptionPanels();
    }

    /**
     * The answer so far when it is a match answer of this accessory's size (blanks by rows), else
     * an empty one.
     */
    public static MatchAnswer createAnswer(MatchAccessory accessory, @Nullable Answer answer) {
        // A null or non-match answer fails the instanceof test and falls through to the empty
        // grid.
        if (answer instanceof MatchAnswer && ((MatchAnswer) answer).answers != null
                && ((MatchAnswer) answer).answers.size() == accessory.getMatchCount()) {
            boolean fits = true;
            for (List<MatchAnswer.MatchItem> column : ((MatchAnswer) answer).answers) {
                // The &= keeps checking every column; one column of the wrong size leaves fits
                // false.
                fits &= column.size() == accessory.getMatchMaterialsCount();
            }
            if (fits) {
                return (MatchAnswer) answer;
            }
        }
        // Example: with 2 blanks and 3 rows this builds 2 lists of 3 empty MatchItems, indexed
        // answers.get(blank).get(row).
        MatchAnswer empty = new MatchAnswer();
        empty.answers = new ArrayList<>();
        for (int blank = 0; blank < accessory.getMatchCount(); blank++) {
            List<MatchAnswer.MatchItem> column = new ArrayList<>();
            for (int row = 0; row < accessory.getMatchMaterialsCount(); row++) {
                column.add(new MatchAnswer.MatchItem());
            }
            empty.answers.add(column);
        }
        return empty;
    }

    /**
     * Called on every pick and on every clear, each time with the whole answer.
     */
    private void submitAnswer(Question question, Answer answer) {
        exerciseController.updateAnswer(question.id, answer);
    }

    @Override
    @Nullable
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Vertical so the rendered question and then each blank's title and panel stack top to
        // bottom.
        contentLayout = new LinearLayout(inflater.getContext());
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        return contentLayout;
    }

    /**
     * Holds the match state shared by the match view and the option panels; the caller sets
     * accessory, answer and readings before rebuildOptionLists, createMaterialCallback and
     * createOptionPanels are used.
     */
    public static class MatchManager {

        /**
         * Index n holds the Chinese numeral for n, zero to nine, used for blank titles and passed
         * to the presenter.
         */
        public final String[] numeralLabels = new String[] {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
        public final ViewGroup container;
        /**
         * Receives the whole answer after each change.
         */
        public final Consumer<Answer> answerListener;
        /**
         * Lifecycle scope of the selection observer added in createOptionPanels.
         */
        public final LifecycleOwner lifecycleOwner;
        public MatchAccessory accessory;
        /**
         * Outer list per blank, inner list per row; commitAnswer indexes it as
         * get(blank).get(row).
         */
        public MatchAnswer answer;
        /**
         * The question's reading materials, shown in the rows of the match view (row i: the i-th).
         */
        @Nullable
        public List<Material> readings;
        /**
         * Null until the renderer calls createMaterialView.
         */
        @Nullable
        public MatchMaterialView materialView;
        /**
         * When false, cell taps, picks and clears are ignored and showSelection keeps every panel
         * non-interactive.
         */
        public boolean editable = true;
        @NonNull
        public final List<List<OptionItem>> optionsPerBlank = new ArrayList<>();
        /**
         * Parallel to optionsPerBlank: panel i shows the options of blank i.
         */
        public final List<OptionPanel> optionPanels = new ArrayList<>();
        /**
         * Holds (row, blank) of the selected cell; null until the first tap.
         */
        public final MutableLiveData<Pair<Integer, Integer>> selection = new MutableLiveData<>();

        public MatchManager(ViewGroup container, LifecycleOwner lifecycleOwner, Consumer<Answer> answerListener) {
            this.container = container;
            this.lifecycleOwner = lifecycleOwner;
            this.answerListener = answerListener;
        }

        /**
         * The material passed to createMaterialView is the copy's empty one and is not read; the
         * match view draws the readings instead.
         */
        public MaterialRenderer.MaterialRendererCallback createMaterialCallback() {
            return new MaterialRenderer.MaterialRendererCallback() {
                @Override
                public View createMaterialView(@NonNull Context context, @NonNull Material material, @NonNull UbbView.Parser parser) {
                    materialView = new MatchMaterialView(context).setAnswerListener(new MatchAnswerListener() {
                        @Override
                        public void onAnswerCleared(int row, int column) {
                            // Clearing writes -1 into the cell of the current selection, not into
                            // the row and column passed here, and since the index is -1 no advance
                            // follows.
                            commitAnswer(-1);
                        }

                        @Override
                        public void onPositionSelected(int row, int column) {
                            if (!editable) {
                                return;
                            }
                            // Setting the LiveData reaches showSelection through the observer,
                            // which highlights the cell and unlocks that blank's panel.
                            selection.setValue(new Pair<>(row, column));
                        }
                    });
                    // The presenter needs accessory and readings, so both must be set before the
                    // renderer calls this.
                    materialView.presenter = new MatchMaterialPresenter(materialView, accessory, readings, numeralLabels);
                    // Binding the current answer shows picks restored by createAnswer.
                    materialView.bindAnswer(answer);
                    return materialView;
                }
            };
        }

        /**
         * Adds below the question, per blank, a title ("第一空") and the option panel of its
         * options, and follows the selection: the selected cell is shown in the match view, and
         * only the panel of its blank takes picks (its used options disabled). Needs accessory,
         * answer and the option lists.
         */
        public final void createOptionPanels() {
            Context context = container.getContext();
            optionPanels.clear();
            for (int i = 0; i < optionsPerBlank.size(); i++) {
                TextView title = new TextView(context);
                // Labels count from one, so blank index 0 gets the title 第一空.
                title.setText("第" + numeralLabel(i + 1) + "空");
                title.setPadding(PADDING_LARGE, PADDING_MEDIUM, PADDING_LARGE, PADDING_SMALL);
                ViewUtils.addView(container, title);
                OptionPanel panel = new OptionPanel(context);
                panel.setPadding(PADDING_LARGE, 0, PADDING_LARGE, PADDING_SMALL);
                panel.optionMinWidth = (int) DimensionUtils.dpToPxInt(60);
                // A tap on option j passes j to commitAnswer, which stores it in the selected
                // cell.
                panel.onOptionClick = this::commitAnswer;
                panel.setData(optionsPerBlank.get(i).toArray(new OptionItem[0]));
                // Panels start with interactive false, so this applies the unselected colors and
                // background at full alpha.
                panel.updateOptions(optionsPerBlank.get(i));
                ViewUtils.addView(container, panel);
                optionPanels.add(panel);
            }
            // Observing only after the panels exist lets showSelection index optionPanels and
            // optionsPerBlank.
            selection.observe(lifecycleOwner, this::showSelection);
        }

        /**
         * A null position makes all panels non-interactive.
         */
        private void showSelection(@Nullable Pair<Integer, Integer> position) {
            if (materialView != null) {
                materialView.select(position);
            }
            for (int i = 0; i < optionPanels.size(); i++) {
                // Example: with selection (2, 1), panel 1 becomes interactive while panels 0 and 2
                // do not.
                optionPanels.get(i).interactive = editable && position != null && position.second == i;
                // Restyles every panel because its interactive flag may just have changed.
                optionPanels.get(i).updateOptions(optionsPerBlank.get(i));
            }
        }

        /** The Chinese numeral of n (its digits from 10 on). */
        public String numeralLabel(int n) {
            return n >= 0 && n < numeralLabels.length ? numeralLabels[n] : String.valueOf(n);
        }

        /**
         * Moves to the next blank in the same row, else to blank 0 of the next row; the last cell
         * stays selected and no selection means nothing happens.
         */
        public final void advanceSelection() {
            Pair<Integer, Integer> selectingPos = selection.getValue();
            if (selectingPos == null) {
                return;
            }
            // Example with 3 blanks and 2 rows: (0, 1) goes to (0, 2), (0, 2) to (1, 0), and (1,
            // 2) stays.
            if ((int) selectingPos.second < accessory.getMatchCount() - 1) {
                selection.setValue(new Pair<>(selectingPos.first, (int) selectingPos.second + 1));
            } else if ((int) selectingPos.first < accessory.getMatchMaterialsCount() - 1) {
                selection.setValue(new Pair<>((int) selectingPos.first + 1, 0));
            }
        }

        /**
         * An option is disabled when answer.findOptionUsed(blank, option) is true; optionsPerBlank
         * is cleared and refilled rather than replaced, so holders of the list see the new items.
         */
        public final void rebuildOptionLists() {
            optionsPerBlank.clear();
            for (int i = 0; i < accessory.getMatchCount(); i++) {
                List<String> optionsPerQuestion = accessory.getMatchOptions(i);
                List<OptionItem> optionItemsPerQuestion = new ArrayList<>();
                for (int j = 0; j < optionsPerQuestion.size(); j++) {
                    optionItemsPerQuestion.add(new OptionItem(optionsPerQuestion.get(j),
                            !answer.findOptionUsed(i, j)));
                }
                optionsPerBlank.add(optionItemsPerQuestion);
            }
        }

        /**
         * Index is an option position, or -1 to clear; nothing changes when not editable or when
         * no cell is selected.
         */
        public final void commitAnswer(int index) {
            if (!editable) {
                return;
            }
            Pair<Integer, Integer> pos = selection.getValue();
            if (pos == null) {
                return;
            }
            // second picks the blank's list and first the row's item, matching the answer's
            // blank-then-row layout.
            answer.getAnswers().get((int) pos.second).get((int) pos.first).setAnswer(index);
            answerListener.accept(answer);

            // Rebuilt after the write so the option just used shows as disabled.
            rebuildOptionLists();
            if (materialView != null) {
                materialView.bindAnswer(answer);
            }
            if (CollectionUtils.isNotEmpty(optionPanels)) {
                for (int i = 0; i < optionPanels.size(); i++) {
                    optionPanels.get(i).updateOptions(optionsPerBlank.get(i));
                }
            }
            if (index != -1) {
                // Only a real pick advances; the posted call reads the selection when it runs 500
                // ms later, not now.
                materialView.postDelayed(this::advanceSelection, 500L);
            }
        }
    }

    // 选项面板转换成的实体，text是显示的文本，enable表示是否可以选择
    public static class OptionItem {
        public String text;
        public boolean enabled;

        public OptionItem(String text, boolean enabled) {
            this.text = text;
            this.enabled = enabled;
        }

        public String getText() {
            return text;
        }

        public boolean isEnabled() {
            return enabled;
        }
    }

    /**
     * Flow layout of option cells whose taps reach onOptionClick only while interactive;
     * updateOptions restyles the cells from a list of OptionItems.
     */
    public static class OptionPanel extends FlowLayout<OptionItem> {

        // 为 true 时响应并转发选项点击
        public boolean interactive;
        /**
         * Receives the tapped option's position in its blank's list.
         */
        public Consumer<Integer> onOptionClick;
        /**
         * Minimum cell width in pixels, applied when getView makes each cell.
         */
        public int optionMinWidth;
        /**
         * Null until createAdapter runs; updateOptions needs it.
         */
        public OptionAdapter adapter;

        public OptionPanel(Context context) {
            super(context);
        }

        @Override
        public void init(Context context, LayoutInflater inflater, AttributeSet attrs) {
            super.init(context, inflater, attrs);

            setHorizontalSpacing((int) DimensionUtils.dpToPxInt(10));
            setVerticalSpacing((int) DimensionUtils.dpToPxInt(12));
        }

        @NonNull
        @Override
        public Adapter createAdapter(OptionItem[] items) {
            // Kept so updateOptions can reach the cells this adapter creates.
            adapter = new OptionAdapter(items);
            return adapter;
        }

        public void updateOptions(List<OptionItem> options) {
            adapter.updateOptionStates(options);
        }

        public class OptionAdapter extends Adapter {

            /**
             * Cells in the order getView made them; updateOptionStates reads it by option
             * position.
             */
            public final List<TextView> optionViews = new ArrayList<>();

            public OptionAdapter(OptionItem[] items) {
                super(items);
            }

            @Override
            public CharSequence getItemText(OptionItem item) {
                return item.getText();
            }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                OptionItem item = (OptionItem) getItem(position);

                TextView textView = new TextView(getContext());
                textView.setTextSize(13);
                textView.setText(getItemText(item));
                textView.setTypeface(Typeface.DEFAULT_BOLD);
                textView.setGravity(Gravity.CENTER);
                textView.setMinWidth(optionMinWidth);
                textView.setPadding(PADDING_MEDIUM, PADDING_SMALL, PADDING_MEDIUM, PADDING_SMALL);
                // The captured position makes each click report this cell's option index.
                textView.setOnClickListener(v -> onOptionClicked(position, v));
                // 这里要等待布局后才能算行数
                textView.postDelayed(() -> alignMultiLineLeft(textView), 10L);

                optionViews.add(textView);
                return textView;
            }

            @SensorsDataInstrumented
            private void onOptionClicked(int position, View v) {
                // Clicks on a non-interactive panel are still tracked but not forwarded.
                if (interactive) {
                    onOptionClick.accept(position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }

            /**
             * Interactive: active colors, and used options disabled at 0.4 alpha. Not interactive:
             * muted colors at full alpha, with each cell's enabled state left as it was.
             */
            public void updateOptionStates(List<OptionItem> options) {
                for (int i = 0; i < options.size(); i++) {
                    TextView textView = optionViews.get(i);
                    OptionItem optionItem = options.get(i);
                    textView.setTextColor(getResources().getColor(interactive ? R.color.question_match_option_text_color : R.color.question_match_option_item_not_selected_text_color));
                    textView.setBackgroundResource(interactive ? R.drawable.question_match_option_item_bg : R.drawable.question_match_option_item_bg_not_selected);
                    if (interactive) {
                        textView.setEnabled(optionItem.isEnabled());
                        textView.setAlpha(optionItem.isEnabled() ? 1.0f : 0.4f);
                    } else {
                        textView.setAlpha(1.0f);
                    }
                }
            }

            public void alignMultiLineLeft(TextView textView) {
                // getLineCount is 0 while the text has no layout yet, so such a cell keeps its
                // centered gravity.
                if (textView.getLineCount() > 1) {
                    textView.setGravity(Gravity.START);
                }
            }
        }
    }

}
