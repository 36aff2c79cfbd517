/*
 * Abstract fragment that takes over the host's back press. Once its activity exists, it registers
 * a listener that removes this fragment and reports the press as handled. On destroy it
 * unregisters that same listener. The host activity must be an FbActivity, because both steps cast
 * to it.
 */
package com.vallenix.android.question.common.fragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.fragment.FbFragment;

import unnamed.FragmentPopper;

/** 拦截返回键并关闭自身的 Fragment */
public abstract class BackConsumeFragment extends FbFragment {
    /**
     * Kept in a field so that onDestroy removes the exact instance that was added.
     */
    public FbActivity.BackPressedListener backCallback;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        backCallback = () -> {
            FragmentPopper.remove(BackConsumeFragment.this, 0);
            // Returning true marks the back press as consumed.
            return true;
        };

        ((FbActivity) getActivity()).addBackPressedListener(backCallback);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        final FragmentActivity activity = getActivity();

        // The activity can already be gone at destroy; in that case nothing is unregistered.
        if (activity != null) {
            ((FbActivity) activity).removeBackPressedListener(backCallback);
        }
    }
}
