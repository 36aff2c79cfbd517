package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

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

    public SolutionAnswerStatisticsHelper setImageResource(int id, int resId) {
        ((ImageView) root.findViewById(id)).setImageResource(resId);
        return this;
    }

    public SolutionAnswerStatisticsHelper setVisibility(int id, int visibility) {
        root.findViewById(id).setVisibility(visibility);
        return this;
    }

    /** Shows (VISIBLE) or hides (GONE) the view. */
    public SolutionAnswerStatisticsHelper setVisible(int id, boolean visible) {
        return setVisibility(id, visible ? View.VISIBLE : View.GONE);
    }

    public SolutionAnswerStatisticsHelper setOnClickListener(int id, View.OnClickListener listener) {
        root.findViewById(id).setOnClickListener(listener);
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        return (T) root.findViewById(id);
    }

    /** Shows the picture of url in the image view (placeholder while it loads or when it fails), cut to a circle if asked. */
    public SolutionAnswerStatisticsHelper loadImage(int id, String url, int placeholder, boolean circle) {
        RequestOptions options = RequestOptions.placeholderOf(placeholder).error(placeholder);
        Glide.with(root).load(url).apply(circle ? options.circleCrop() : options).into((ImageView) root.findViewById(id));
        return this;
    }
}
