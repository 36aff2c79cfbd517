/*
 * Builds the page from an inflated layout holding a LinearLayout for content and a flow layout for
 * options, and hands the LinearLayout to the base fragment as its content layout. FillingContainer
 * keeps the activity, the root and both views it finds in the root. OptionsHolder wraps the
 * options flow layout together with a map of answers keyed by integer, which starts empty.
 */
package com.vallenix.android.question.common.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.vallenix.android.question.common.R;
import com.vallenix.android.ui.FbFlowLayout;

import java.util.HashMap;
import java.util.Map;

@Deprecated
public class MaterialChoiceFillingFragment extends BaseQuestionFragment {

    public FillingContainer fillingContainer;

    @Override
    @Nullable
    public LinearLayout getContentLayout() {
        // Returns null until createView has built the container.
        return fillingContainer == null ? null : fillingContainer.container;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getActivity must return a FragmentActivity here, as the constructor casts it and
        // inflates with its inflater.
        fillingContainer = new FillingContainer((FragmentActivity) getActivity(), container);
        return fillingContainer.rootView;
    }

    // 根视图、子题容器以及公共的选项区
    public static class FillingContainer {

        public final View rootView;
        public final LinearLayout container;
        public final OptionsHolder optionsHolder;
        public final FragmentActivity activity;

        public FillingContainer(FragmentActivity activity, ViewGroup container) {
            this.activity = activity;
            // Inflated against the parent for layout params but not attached; the fragment returns
            // the root as its view.
            this.rootView = activity.getLayoutInflater().inflate(R.layout.question_material_choice_filling_container, container, false);
            // The layout must have these ids with a LinearLayout and an FbFlowLayout behind them,
            // as the casts assume.
            this.container = (LinearLayout) rootView.findViewById(R.id.container);
            this.optionsHolder = new OptionsHolder((FbFlowLayout) rootView.findViewById(R.id.options));
        }
    }

    public static class OptionsHolder {

        /**
         * Starts empty and nothing shown here fills it.
         */
        public final Map<Integer, String> blankAnswers;
        public final FbFlowLayout optionLayout;

        public OptionsHolder(FbFlowLayout optionLayout) {
            this.blankAnswers = new HashMap<>();
            this.optionLayout = optionLayout;
        }


    }

}
