package unnamed;

/** Hears of the logged-in user's friends (their relations): one made, changed or dropped. */
public interface GroupChangeListener {
    void onCreated(ImEvent event);

    void onUpdated(ImEvent event);

    void onDeleted(ImEvent event);
}
