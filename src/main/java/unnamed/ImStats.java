package unnamed;

/** The conversation list's tracked events. */
public class ImStats {
    public static void logConversationList(int count, String peers) {
        TrackBuilder.create().param("count", count).param("peers", peers).track("im.conversation.list");
    }

    public static void logLoadFailed(String message) {
        TrackBuilder.create().param("message", message).track("im.conversation.list.fail");
    }

    public static void logDeleteConversation(String peer) {
        TrackBuilder.create().param("peer", peer).track("im.conversation.delete");
    }
}
