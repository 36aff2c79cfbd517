package unnamed;

import com.vallenix.android.im.data.message.Message;

/** The chat screen as a group's notices and mute state reach it. */
public interface NoticeHost {
    /** muteAllExpireTime: when the group's mute of all members ends (IM seconds), 0 for none. */
    void onMuteAllChanged(int muteAllExpireTime);

    void onNoticeMessage(Message message);
}
