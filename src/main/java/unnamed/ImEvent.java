package unnamed;

/** An IM change the lists hear of: the id of the user or conversation it concerns. */
public class ImEvent {
    private final String id;

    public ImEvent(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
