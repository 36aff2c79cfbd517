package unnamed;

import com.tencent.imsdk.v2.V2TIMGroupTipsElem;

/** Handles a group's notice of a change (a member came or left, its name changed): the conversation lists, which show the groups, load again. */
public class GroupTipsManager {
    private static final GroupTipsManager INSTANCE = new GroupTipsManager();

    public static GroupTipsManager getInstance() {
        return INSTANCE;
    }

    public void handle(V2TIMGroupTipsElem tips) {
        ConversationListenerHub.getInstance().notifyChanged();
    }
}
