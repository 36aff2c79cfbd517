package unnamed;

/** A list row that lets go of what it shows when the list recycles it. */
public interface Recyclable {
    void recycle();
}
