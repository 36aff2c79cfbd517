/*
 * Shows a cancelable dialog containing a page seek bar, placed below the status bar and the title
 * bar, and passes each page change to the callback. The page count and current index come from the
 * arguments and are applied to the bar only after it has been laid out. Tapping the root area
 * cancels the dialog.
 */
package com.vallenix.android.question.common.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallenix.android.common.fragment.dialog.FbDialogFragment;
import com.vallenix.android.question.common.R;
import com.vallenix.android.question.common.view.PageSeekBar;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import com.blankj.utilcode.util.BarUtils;

public class PageSeekDialogFragment extends FbDialogFragment {

    public PageSeekDialogFragment.PageSeekCallback callback;
    public PageSeekBar seekBar;
    public int questionCount;
    public int currentIndex;

    @Override
    public Dialog createDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getHostContext(), getDialogTheme());
        View view = LayoutInflater.from(getHostContext()).inflate(R.layout.view_page_seek_dialog, null);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).topMargin = BarUtils.getStatusBarHeight() + getResources().getDimensionPixelOffset(R.dimen.title_bar_h);
        // A tap on the root cancels the dialog, and the click is still tracked.
        dialog.findViewById(R.id.container_root).setOnClickListener(view1 -> {
            dialog.cancel();
            SensorsDataAutoTrackHelper.trackViewOnClick(view1);
        });
        seekBar = (PageSeekBar) dialog.findViewById(R.id.page_seek_bar);
        seekBar.setOnPageChangeListener(new PageSeekBar.OnPageChangeListener() {
            @Override
            public void onPageChange(int index) {
                // Read into a local once, so an unset callback just skips the call.
                PageSeekCallback pageSeekCallback = callback;
                if (pageSeekCallback != null) {
                    pageSeekCallback.onPageSeek(index);
                }
            }
        });

        // Defaults are one question and index 0; getArguments must not be null.
        questionCount = getArguments().getInt("questionCount", 1);
        currentIndex = getArguments().getInt("arrayIndex", 0);

        // Posted so setPage runs once the bar has been laid out.
        seekBar.post(new Runnable() {
            @Override
            public void run() {
                seekBar.setPage(currentIndex, questionCount);
            }
        });
        return dialog;
    }

    /**
     * Subclasses can override this to use another dialog style.
     */
    public int getDialogTheme() {
        return R.style.Fb_Dialog;
    }

    /** Told the page (from 0) that the user seeks to. */
    public static abstract class PageSeekCallback {
        public abstract void onPageSeek(int index);
    }
}
