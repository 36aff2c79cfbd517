package com.vallenix.android.question.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * A seek bar over the pages of an exercise: {@link #setPage} places it on a page of a count, and
 * a page the user drags to goes to its {@link OnPageChangeListener}.
 */
public class PageSeekBar extends SeekBar {

    private OnPageChangeListener onPageChangeListener;

    public PageSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser && onPageChangeListener != null) {
                    onPageChangeListener.onPageChange(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    public void setOnPageChangeListener(OnPageChangeListener onPageChangeListener) {
        this.onPageChangeListener = onPageChangeListener;
    }

    /** Places the bar on page {@code index} (from 0) of {@code count}. */
    public void setPage(int index, int count) {
        setMax(Math.max(count - 1, 0));
        setProgress(index);
    }

    public interface OnPageChangeListener {
        void onPageChange(int index);
    }
}
