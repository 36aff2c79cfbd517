package unnamed;

/** Tracks how a chat's load ended: loaded, failed, or closed with the message shown. */
public class ChatLogger {
    public static void logLoaded(String identify, Object response) {
        TrackBuilder.create().param("identify", identify).param("response", response).track("chat.loaded");
    }

    public static void logLoadFailed(String identify, String error) {
        TrackBuilder.create().param("identify", identify).param("error", error).track("chat.load_failed");
    }

    public static void logClose(String identify, String message) {
        TrackBuilder.create().param("identify", identify).param("message", message).track("chat.close");
    }
}
