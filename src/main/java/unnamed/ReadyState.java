package unnamed;

/** Where the loading of a screen's exercise stands. */
public enum ReadyState {
    LOADING, READY;

    public boolean isReady() {
        return this == READY;
    }
}
