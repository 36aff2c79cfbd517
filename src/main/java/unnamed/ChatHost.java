package unnamed;

import com.vallenix.android.common.activity.FbActivity;

/** The chat screen as the group notice and at-me render sees it. */
public interface ChatHost {
    /** 1 group, 2 one-to-one. */
    int getConversationType();

    String getGroupId();

    /** Puts an @ of the member into the input. */
    void mentionUser(String userId, String name);

    FbActivity getFbActivity();
}
