/*
 * Chapter divider page that shows a chapter name and a message. The view is inflated and bound in
 * createView. Once the activity exists, request parameters are injected into the two private
 * fields from the arguments, or from saved state when there are none, and those fields then fill
 * the two text views.
 */
package com.vallenix.android.question.common.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallenix.android.common.fragment.FbFragment;
import com.vallenix.android.question.common.R;
import com.vallenix.android.router.annotation.RequestParam;

import unnamed.Router;

public class ChapterFragment extends FbFragment {

    @BindView(R.id.chapter_message)
    public TextView messageView;
    @BindView(R.id.chapter_name)
    public TextView chapterNameView;


    /**
     * Filled only by Router injection. It stays null when no bundle is present.
     */
    @RequestParam
    private String chapterName;

    @RequestParam
    private String message;

    @Nullable
    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.question_chapter_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle == null) {
            bundle = savedInstanceState;
        }
        if (bundle != null) {
            Router.getInstance().inject(bundle, ChapterFragment.this);
        }

        // Runs even when nothing was injected; the null texts then leave both views empty.
        messageView.setText(message);
        chapterNameView.setText(chapterName);


    }
}
