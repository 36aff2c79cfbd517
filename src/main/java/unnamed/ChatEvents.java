package unnamed;

/** The chat screen's events ("chat.input" when its input is ready, "chat.history" for a one-to-one history), tracked. */
public class ChatEvents {
    public static void post(String event) {
        TrackBuilder.create().track(event);
    }
}
