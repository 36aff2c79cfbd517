package unnamed;

import android.view.View;
import android.widget.TextView;

/** Finds the views of a layout by id and sets them up in a chain: texts, visibility, taps. */
public class SolutionAnswerStatisticsHelper {
    private final View root;

    public SolutionAnswerStatisticsHelper(View root) {
        this.root = root;
    }

    public SolutionAnswerStatisticsHelper setText(int id, CharSequence text) {
        ((TextView) root.findViewById(id)).setText(text);
        return this;
    }

    public SolutionAnswerStatisticsHelper setVisibility(int id, int visibility) {
        root.findViewById(id).setVisibility(visibility);
        return this;
    }

    public SolutionAnswerStatisticsHelper setOnClickListener(int id, View.OnClickListener listener) {
        root.findViewById(id).setOnClickListener(listener);
        return this;
    }
}
