package unnamed;

/** The tracked outcome of a phone call asked for from the chat. */
public class CallTracker {
    public static void trackCallResult(String userId, String fromPhone, Boolean success, String message) {
        TrackBuilder.create().param("receiver", userId).param("fromPhone", fromPhone)
                .param("success", success).param("message", message).track("im.call.phone");
    }
}
