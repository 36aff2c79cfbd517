package unnamed;

/** Hears that the logged-in user's conversations changed (a new one, a new message, a delete). */
public interface ConversationChangeListener {
    void onConversationsChanged();
}
