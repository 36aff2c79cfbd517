package unnamed;

/**
 * The base of the app's managers (CourseManager); its subclasses use none of its members.
 */
public abstract class BaseManager {
}
