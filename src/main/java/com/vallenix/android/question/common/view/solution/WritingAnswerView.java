package com.vallenix.android.question.common.view.solution;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.vallenix.android.common.ui.container.FbLinearLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * 作文答案
 */
public class WritingAnswerView extends FbLinearLayout {

    /**
     * Maps integer keys to 0xRRGGBB values that carry no alpha byte.
     */
    public static Map<Integer, Integer> colorMap;

    static {
        // Filled once when the class loads. Keys 1, 2 and 3 each have one entry, and get returns
        // null for any other key.
        colorMap = new HashMap<>();
        colorMap.put(2, 0xFF430F);
        colorMap.put(1, 0x3C7CFC);
        colorMap.put(3, 0x4DD5BA);
    }


    public WritingAnswerView(Context context) {
        this(context, null);
    }

    public WritingAnswerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors chain here, so every instance is vertical.
     */
    public WritingAnswerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setOrientation(LinearLayout.VERTICAL);
    }

}
