package unnamed;

/** Routes of pages that several screens open. */
public class PageConstants {
    /** The user's bought courses. */
    public static final String MY_COURSE = "/cook/tixike/lecture/list";
}
