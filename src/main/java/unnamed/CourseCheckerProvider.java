package unnamed;

import com.vallenix.android.business.tiku.common.logic.CourseManager;

/**
 * Holds the check that CourseManager asks before it fetches the course list; null (as nothing in
 * the app sets one) allows every fetch.
 */
public class CourseCheckerProvider {
    private static final CourseCheckerProvider INSTANCE = new CourseCheckerProvider();

    private CourseManager.Checker checker;

    public static CourseCheckerProvider getInstance() {
        return INSTANCE;
    }

    public CourseManager.Checker getChecker() {
        return checker;
    }
}
