package unnamed;

import java.util.Collections;
import java.util.Map;

/** Extra query parameters of the course-list request (CourseApis.getCourses). */
public final class CourseRequestParams {
    /** No extra parameters. */
    public static final Map<String, String> DEFAULT = Collections.emptyMap();

    private CourseRequestParams() {
    }
}
