/*
 * Hands the IM service's new and changed conversation events to the app's listeners. The first
 * addListener registers one IM listener, which stays registered after all app listeners are
 * removed.
 */
package unnamed;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Hands the IM service's conversation events to the app's listeners; it listens from its first listener on. */
public class ConversationListenerHub {
    private static final ConversationListenerHub INSTANCE = new ConversationListenerHub();

    /**
     * A copy-on-write list lets listeners add or remove themselves while notifyChanged is
     * iterating.
     */
    private final List<ConversationChangeListener> listeners = new CopyOnWriteArrayList<>();
    private boolean listening;

    public static ConversationListenerHub getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized so that two threads adding at once cannot register the IM listener twice.
     */
    public synchronized void addListener(ConversationChangeListener listener) {
        if (!listening) {
            listening = true;
            V2TIMManager.getConversationManager().addConversationListener(new V2TIMConversationListener() {
                @Override
                public void onNewConversation(List<V2TIMConversation> conversationList) {
                    notifyChanged();
                }

                @Override
                public void onConversationChanged(List<V2TIMConversation> conversationList) {
                    notifyChanged();
                }
            });
        }
        listeners.add(listener);
    }

    public void removeListener(ConversationChangeListener listener) {
        listeners.remove(listener);
    }

    void notifyChanged() {
        for (ConversationChangeListener listener : listeners) {
            listener.onConversationsChanged();
        }
    }
}
