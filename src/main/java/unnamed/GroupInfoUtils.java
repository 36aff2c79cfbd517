package unnamed;

import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;

import java.util.HashMap;
import java.util.Map;

/** What the conversation list shows of an IM group. */
public class GroupInfoUtils {
    /** The latest details of each group a chat opened, by group id. */
    private static final Map<String, TIMGroupDetailInfo> DETAILS = new HashMap<>();

    public static void update(TIMGroupDetailInfo detailInfo) {
        DETAILS.put(detailInfo.getGroupId(), detailInfo);
    }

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
