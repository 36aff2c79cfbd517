package unnamed;

/** The chat's text input as the reply target sees it: it can mention a member (insertAtUser). */
public interface TextInputRender {
    /** Inserts an @ of the member (id, name) into the input; appendSpace: a space after it. */
    void insertAtUser(String userId, String name, boolean appendSpace);
}
