package unnamed;

import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;

/** What the conversation list shows of an IM group. */
public class GroupInfoUtils {
    /** A live class's chat room ("AVChatRoom") is no conversation of the list; other groups are. */
    public static boolean isVisible(TIMGroupDetailInfo detailInfo) {
        return !"AVChatRoom".equals(detailInfo.getGroupType());
    }

    /** The group's name, else its id. */
    public static String getGroupName(TIMGroupDetailInfo detailInfo) {
        String name = detailInfo.getGroupName();
        return name == null || name.isEmpty() ? detailInfo.getGroupId() : name;
    }
}
