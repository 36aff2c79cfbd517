/*
 * A centred text view that shows an ExamTypeItem: the name of a TargetExamType, or String.valueOf
 * for any other data. Its colours switch on the item's selected flag.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.vallenix.android.business.ke.data.LectureCourse;

/** The view of an exam type in the popup: its name, highlighted when chosen. */
public class ExamTypeViewFactory extends AppCompatTextView {

    public ExamTypeViewFactory(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // The padding is in raw pixels, not dp.
        setPadding(0, 16, 0, 16);
    }

    public void bind(ExamTypeItem<?> item) {
        Object data = item.getData();
        // Data other than a TargetExamType is shown through String.valueOf, so null data shows as
        // "null".
        setText(data instanceof LectureCourse.TargetExamType ? ((LectureCourse.TargetExamType) data).getName() : String.valueOf(data));
        setSelected(item.isSelected());
        setBackgroundColor(item.isSelected() ? 0xFFFFE9D6 : 0xFFF0F1F2);
        setTextColor(item.isSelected() ? 0xFFE8533F : 0xFF222426);
    }
}
