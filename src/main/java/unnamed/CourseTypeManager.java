package unnamed;

/** The type of course list the app shows (the "type" of the course-list request). */
public class CourseTypeManager {
    private static final CourseTypeManager INSTANCE = new CourseTypeManager();

    public static CourseTypeManager getInstance() {
        return INSTANCE;
    }

    public int getType() {
        return 0;
    }
}
