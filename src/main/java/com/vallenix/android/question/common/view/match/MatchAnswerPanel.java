/*
 * Lays out a match question's answer items in a flow layout, interleaving item cards with add
 * icons. The adapter builds a card for each even position and an add icon for each odd one, and
 * position / 2 gives the item index. Clicks on a card or its action view go to listener along with
 * the current selected value. The fields accessory, listener, selected and selectedPair are read
 * while the adapter and its views are built, so they must be set first.
 */
package com.vallenix.android.question.common.view.match;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.vallenix.android.business.question.data.accessory.kaoyan.MatchAccessory;
import com.vallenix.android.business.question.data.answer.kaoyan.MatchAnswer;
import com.vallenix.android.question.common.R;
import com.vallenix.android.question.common.databinding.QuestionMatchAnswerItemBinding;
import com.vallenix.android.ui.FlowLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import com.blankj.utilcode.util.ScreenUtils;

import unnamed.DimensionUtils;
import unnamed.MatchAnswerListener;

public class MatchAnswerPanel extends FlowLayout<MatchAnswer.MatchItem> {
    public MatchAccessory accessory;
    public int selected;
    public Pair<Integer, Integer> selectedPair;
    public MatchAnswerListener listener;

    public MatchAnswerAdapter adapter;

    public MatchAnswerPanel(Context context) {
        super(context);
    }

    public MatchAnswerPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MatchAnswerPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public Adapter createAdapter(MatchAnswer.MatchItem[] items) {
        // The adapter is stored in the adapter field as well as returned. Building it reads
        // accessory, so accessory must already be non-null.
        adapter = new MatchAnswerAdapter(items);
        return adapter;
    }

    @Override
    public void init(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.init(context, inflater, attrs);
        // Both the horizontal and vertical gaps are 8dp, converted to pixels.
        setHorizontalSpacing(DimensionUtils.dpToPxFloat(8.0F));
        setVerticalSpacing(DimensionUtils.dpToPxFloat(8.0F));
    }

    public class MatchAnswerAdapter extends Adapter {
        /**
         * Each even-position getView call appends its binding here, and nothing in this class
         * removes entries.
         */
        public final List<QuestionMatchAnswerItemBinding> bindings = new ArrayList<>();
        /**
         * Computed once per adapter. A match count of 1 gives an 80dp minimum; any other count
         * gives half of the screen width minus 101dp. For example, a 1080px screen at density 3
         * gives (1080 - 303) / 2 = 388px.
         */
        public final int itemMinWidth = accessory.getMatchCount() == 1 ?
                DimensionUtils.dpToPxFloat(80.0F) :
                (ScreenUtils.getScreenWidth() - DimensionUtils.dpToPxFloat(101.0F)) / 2;

        public MatchAnswerAdapter(MatchAnswer.MatchItem[] items) {
            super(items);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Positions interleave: 0, 2 and 4 are the cards for items 0, 1 and 2, and the odd
            // positions between them are add icons.
            if (position % 2 == 0) { // item
                QuestionMatchAnswerItemBinding binding = QuestionMatchAnswerItemBinding.inflate(
                        LayoutInflater.from(parent.getContext()), parent, false);
                binding.itemText.setMinWidth(itemMinWidth);
                binding.itemText.setTypeface(Typeface.DEFAULT_BOLD);
                binding.itemText.setGravity(Gravity.CENTER);
                binding.itemText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Posting defers the check until the text change has been handled, so
                        // getLineCount reflects the new text. Wrapped text aligns to the start,
                        // and single-line text stays centered.
                        binding.itemText.postDelayed(() -> {
                            binding.itemText.setGravity(binding.itemText.getLineCount() > 1 ?
                                    Gravity.START : Gravity.CENTER);
                        }, 0);
                    }
                });
                // Handlers are attached only if listener is set when the view is built. selected
                // is read at click time, while position / 2 is fixed for each view.
                if (listener != null) {
                    binding.getRoot().setOnClickListener(v -> {
                        listener.onItemClick(selected, position / 2);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    });
                    binding.itemAction.setOnClickListener(v -> {
                        listener.onItemActionClick(selected, position / 2);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    });
                }
                bindings.add(binding);
                return binding.getRoot();
            }
            else { // add
                ImageView addView = new ImageView(MatchAnswerPanel.this.getContext());
                // The icon shows as selected when selected equals selectedPair.first, so
                // selectedPair must be non-null whenever an odd position is built.
                addView.setSelected(selected == selectedPair.first);
                addView.setPadding(0, DimensionUtils.dpToPxFloat(15.0F), 0, DimensionUtils.dpToPxFloat(15.0F));
                addView.setImageResource(R.drawable.question_match_answer_add);
                return addView;
            }
        }

        @Override
        public CharSequence getItemText(MatchAnswer.MatchItem item) {
            // Returns empty text for every item, since getView builds the item views itself.
            return "";
        }
    }
}
