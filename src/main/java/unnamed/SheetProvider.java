package unnamed;

/** Gives the course of the exercise screen that hosts the question pages. */
public interface SheetProvider {
    String getValue();
}
