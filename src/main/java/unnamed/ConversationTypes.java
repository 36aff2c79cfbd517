package unnamed;

import com.tencent.imsdk.TIMConversationType;

/** The app's numbers of conversation types (1 group, 2 one-to-one, 0 others), as the backend and the chat route take them. */
public class ConversationTypes {
    public static int toValue(TIMConversationType type) {
        if (type == TIMConversationType.Group) {
            return 1;
        }
        return type == TIMConversationType.C2C ? 2 : 0;
    }
}
