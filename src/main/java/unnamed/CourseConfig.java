package unnamed;

/**
 * The question bank the app serves: its id (the "tiku id" of CourseManager's pref keys, and the
 * course id used when no course is known) and its prefix, the product AppBootstrap names.
 */
public class CourseConfig {
    private static final CourseConfig INSTANCE = new CourseConfig();

    public static CourseConfig getInstance() {
        return INSTANCE;
    }

    public int getDefaultCourseId() {
        return 1;
    }

    public String getDefaultPrefix() {
        return "xingce";
    }
}
