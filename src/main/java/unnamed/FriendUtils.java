package unnamed;

import com.tencent.imsdk.friendship.TIMFriend;

/** What the chat takes from the friend of a one-to-one chat. */
public class FriendUtils {
    /**
     * The time (ms) up to which the friend has read this user's messages, from the read receipts
     * seen; 0 for none or without a friend (a group chat).
     */
    public static long getFriendInfo(TIMFriend friend) {
        return friend == null ? 0 : ReadReceiptManager.getReadTime(friend.getIdentifier());
    }
}
