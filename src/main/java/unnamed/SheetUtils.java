package unnamed;

import android.text.TextUtils;

import com.vallenix.android.business.question.data.Exercise;

/** Whether the exercise's answer sheet applies on a screen of the given course. */
public class SheetUtils {

    public static boolean isSheetEnabled(String course, Exercise.Sheet sheet) {
        return sheet != null && TextUtils.equals(course, sheet.course);
    }
}
