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

import com.vallenix.android.business.question.data.Material;
import com.vallenix.android.business.question.data.Question;
import com.vallenix.android.business.question.data.accessory.kaoyan.MatchAccessory;
import com.vallenix.android.business.question.data.answer.Answer;
import com.vallenix.android.business.question.data.answer.kaoyan.MatchAnswer;
import com.vallenix.android.question.common.R$color;
import com.vallenix.android.question.common.R$drawable;
import com.vallenix.android.question.common.view.MaterialRenderer;
import com.vallenix.android.question.common.view.match.MatchMaterialView;
import com.vallenix.android.ubb.UbbView;
import com.vallenix.android.ui.FlowLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import unnamed.CollectionUtils;
import unnamed.DensityUtil;
import unnamed.ItemClickConsumer;
import unnamed.LiveData2;
import unnamed.MatchAnswerListener;
import unnamed.cz3;

/**
 * 连线题：上方为阅读材料，下方为每个空的选项面板；已使用过的选项不可再选。
 */
@Deprecated
public class MatchFragment extends BaseQuestionFragment {

    /**
     * These are converted from dp to pixels once, when the class loads (8, 12, 15 and 20 dp), not
     * once per view.
     */
    public final static int PADDING_SMALL = (int) DensityUtil.dp2px(8);
    public final static int PADDING_MEDIUM = (int) DensityUtil.dp2px(12);
    public final static int PADDING_LARGE = (int) DensityUtil.dp2px(15);
    public final static int PADDING_XLARGE = (int) DensityUtil.dp2px(20);

    @Nullable
    public MatchManager matchManager;

    /**
     * 总体布局
     */
    public LinearLayout contentLayout;

    @Nullable
    @Override
    public LinearLayout getContentLayout() {
        return contentLayout;
    }

    /**
     * The question's own materials are replaced by one empty Material. The renderer therefore
     * calls createMaterialView exactly once, and that call builds the single match view.
     */
    @Override
    public void renderQuestion(final Question question) {
        List<Material> materials = new ArrayList<>();
        materials.add(new Material());
        question.setMaterials(materials);
        // The manager must exist before rendering, because the material callback stores the
        // created view in it. Every committed answer goes to the exercise controller.
        matchManager = new MatchManager(contentLayout, getViewLifecycleOwner(),
                answer -> submitAnswer(question, answer));
        super.renderQuestionWith(question, matchManager.createMaterialCallback());
    }

    private void submitAnswer(Question question, Answer answer) {
        exerciseController.updateAnswer(question.id, answer);
    }

    @Override
    @Nullable
    public View createContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentLayout = new LinearLayout(inflater.getContext());
        return contentLayout;
    }

    /**
     * Holds the selected cell, the answer and the option state for each blank. A selection is
     * (row, column), where row is the material index and column is the blank index.
     */
    public static class MatchManager {

        /**
         * Index n holds the Chinese numeral for n, for 0 through 9.
         */
        public final String[] numeralLabels = new String[] {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
        public final ViewGroup container;
        public final ItemClickConsumer<Answer> answerListener;
        public final cz3 lifecycleOwner;
        public MatchAccessory accessory;
        public MatchAnswer answer;
        @Nullable
        public MatchMaterialView materialView;
        /**
         * While this is false, position selections and answer commits are ignored.
         */
        public boolean editable = true;
        @NonNull
        public final List<List<OptionItem>> optionsPerBlank = new ArrayList<>();
        /**
         * Must line up by index with optionsPerBlank: commitAnswer updates panel i from list i.
         */
        public final List<OptionPanel> optionPanels = new ArrayList<>();
        /**
         * Null until a cell is picked. first is the row and second is the blank.
         */
        public final LiveData2<Pair<Integer, Integer>> selection = new LiveData2<>();

        public MatchManager(ViewGroup container, cz3 lifecycleOwner, ItemClickConsumer<Answer> answerListener) {
            this.container = container;
            this.lifecycleOwner = lifecycleOwner;
            this.answerListener = answerListener;
        }

        /**
         * Each call replaces materialView, so only the most recently created view gets rebinds and
         * the delayed advance.
         */
        public MaterialRenderer.MaterialRendererCallback createMaterialCallback() {
            return new MaterialRenderer.MaterialRendererCallback() {
                @Override
                public View createMaterialView(@NonNull Context context, @NonNull Material material, @NonNull UbbView.Parser parser) {
                    materialView = new MatchMaterialView(context).setAnswerListener(new MatchAnswerListener() {
                        @Override
                        public void onAnswerCleared(int row, int column) {
                            // Writes -1 to the cell held in selection. The row and column passed
                            // here are not read.
                            commitAnswer(-1);
                        }

                        @Override
                        public void onPositionSelected(int row, int column) {
                            if (!editable) {
                                return;
                            }
                            selection.setValue(new Pair<>(row, column));
                        }
                    });
                    return materialView;
                }
            };
        }

        /**
         * Moves to the next blank in the same row, or to blank 0 of the next row. The last cell
         * stays put. With 3 blanks and 2 rows, (0,2) becomes (1,0) and (1,2) is unchanged.
         */
        public final void advanceSelection() {
            Pair<Integer, Integer> selectingPos = selection.getValue();
            if (selectingPos == null) {
                return;
            }
            if ((int) selectingPos.second < accessory.getMatchCount() - 1) {
                selection.setValue(new Pair<>(selectingPos.first, (int) selectingPos.second + 1));
            } else if ((int) selectingPos.first < accessory.getMatchMaterialsCount() - 1) {
                selection.setValue(new Pair<>((int) selectingPos.first + 1, 0));
            }
        }

        /**
         * Needs accessory and answer to be set. The lists are rebuilt from scratch on every call.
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
         * index is an option index, and -1 clears the cell. Nothing happens when the manager is
         * not editable or nothing is selected.
         */
        public final void commitAnswer(int index) {
            if (!editable) {
                return;
            }
            Pair<Integer, Integer> pos = selection.getValue();
            if (pos == null) {
                return;
            }
            // The answer grid is indexed [blank][row], the reverse of selection's (row, blank)
            // order.
            answer.getAnswers().get((int) pos.second).get((int) pos.first).setAnswer(index);
            answerListener.accept(answer);

            // Rebuilding after the write lets findOptionUsed see the new choice, so the views and
            // panels bound below show the current enabled states.
            rebuildOptionLists();
            if (materialView != null) {
                materialView.bindAnswer(answer);
            }
            if (CollectionUtils.isNotEmpty(optionPanels)) {
                for (int i = 0; i < optionPanels.size(); i++) {
                    optionPanels.get(i).updateOptions(optionsPerBlank.get(i));
                }
            }
            // Only a real choice moves the selection on, after 500 ms. Clearing leaves it in
            // place.
            if (index != -1) {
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
     * A flow of option chips. interactive decides both whether clicks are forwarded and how the
     * chips look.
     */
    public static class OptionPanel extends FlowLayout<OptionItem> {

        // 为 true 时响应并转发选项点击
        public boolean interactive;
        public ItemClickConsumer<Integer> onOptionClick;
        public int optionMinWidth;
        public OptionAdapter adapter;

        protected OptionPanel() {
            super(null);
        }

        @Override
        public void init(Context context, LayoutInflater inflater, AttributeSet attrs) {
            super.init(context, inflater, attrs);

            // Chips are spaced 10 dp horizontally and 12 dp vertically.
            setHorizontalSpacing((int) DensityUtil.dp2px(10));
            setVerticalSpacing((int) DensityUtil.dp2px(12));
        }

        @NonNull
        @Override
        public Adapter createAdapter(OptionItem[] items) {
            // The adapter is kept so that updateOptions can reach the chip views. updateOptions
            // needs this to have run first.
            adapter = new OptionAdapter(items);
            return adapter;
        }

        public void updateOptions(List<OptionItem> options) {
            adapter.updateOptionStates(options);
        }

        public class OptionAdapter extends Adapter {

            /**
             * Views are appended in the order getView is called. updateOptionStates reads them by
             * position, so each position must be created once, in order.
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

                // A new TextView is built on every call, and convertView is never reused.
                TextView textView = new TextView(getContext());
                textView.setTextSize(13);
                textView.setText(getItemText(item));
                textView.setTypeface(Typeface.DEFAULT_BOLD);
                textView.setGravity(Gravity.CENTER);
                textView.setMinWidth(optionMinWidth);
                textView.setPadding(PADDING_MEDIUM, PADDING_SMALL, PADDING_MEDIUM, PADDING_SMALL);
                textView.setOnClickListener(v -> onOptionClicked(position, v));
                // 这里要等待布局后才能算行数
                textView.postDelayed(() -> alignMultiLineLeft(textView), 10L);

                optionViews.add(textView);
                return textView;
            }

            @SensorsDataInstrumented
            private void onOptionClicked(int position, View v) {
                // Clicks are always tracked, but they reach onOptionClick only while the panel is
                // interactive.
                if (interactive) {
                    onOptionClick.accept(position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }

            /**
             * The options list must not be longer than optionViews. Interactive chips disable used
             * options and dim them to 40% opacity. Non-interactive chips use the not-selected
             * colours at full opacity, whatever their enabled state.
             */
            public void updateOptionStates(List<OptionItem> options) {
                for (int i = 0; i < options.size(); i++) {
                    TextView textView = optionViews.get(i);
                    OptionItem optionItem = options.get(i);
                    textView.setTextColor(getResources().getColor(interactive ? R$color.question_match_option_text_color : R$color.question_match_option_item_not_selected_text_color));
                    textView.setBackgroundResource(interactive ? R$drawable.question_match_option_item_bg : R$drawable.question_match_option_item_bg_not_selected);
                    if (interactive) {
                        textView.setEnabled(optionItem.isEnabled());
                        textView.setAlpha(optionItem.isEnabled() ? 1.0f : 0.4f);
                    } else {
                        textView.setAlpha(1.0f);
                    }
                }
            }

            /**
             * Only text that wraps switches to start alignment. Single-line chips stay centred.
             */
            public void alignMultiLineLeft(TextView textView) {
                if (textView.getLineCount() > 1) {
                    textView.setGravity(Gravity.START);
                }
            }
        }
    }

}
