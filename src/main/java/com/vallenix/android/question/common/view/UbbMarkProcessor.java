package com.vallenix.android.question.common.view;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.ubb.UbbView;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the marks the user makes on a UBB text (a material, an answer): as the views' delegate it
 * takes each mark made, and a view shown again draws the marks kept.
 */
public class UbbMarkProcessor implements UbbView.Delegate {
    @Nullable
    private MarkData markData;

    /** The marks kept; null before the first. */
    @Nullable
    public MarkData getMarkData() {
        return markData;
    }

    /** Makes the view selectable, its marks this processor's, and draws those kept. */
    public void attach(UbbView view) {
        view.setSelectable(true);
        view.setDelegate(this);
        if (markData != null) {
            view.setMarkList(markData.getMarks());
        }
    }

    @Override
    public void onMark(@NonNull UbbView view, @NonNull UbbView.Mark mark) {
        if (markData == null) {
            markData = new MarkData();
        }
        markData.marks.add(mark);
    }

    /** The marks of one text, in the order made. */
    public static class MarkData {
        private final List<UbbView.Mark> marks = new ArrayList<>();

        public List<UbbView.Mark> getMarks() {
            return marks;
        }
    }
}
