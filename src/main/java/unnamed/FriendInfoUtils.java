package unnamed;

import com.tencent.imsdk.friendship.TIMFriend;

/**
 * What the lists show of an IM friend (null: no friend): the remark given them as their name, and
 * the teacher type and name colour of their custom fields ("teacherType", "nickColor").
 */
public class FriendInfoUtils {
    /** The friend's remark when there is one, else the name given. */
    public static String getDisplayName(String name, TIMFriend friend) {
        String remark = friend == null ? null : friend.getRemark();
        return remark == null || remark.isEmpty() ? name : remark;
    }

    /** The friend's teacher type; 0 (no teacher) when unset or not a number. */
    public static int getTeacherType(TIMFriend friend) {
        String value = friend == null ? null : friend.getCustomInfo("teacherType");
        try {
            return value == null ? 0 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The colour of the friend's name ("#RRGGBB"); null when unset. */
    public static String getNickColor(TIMFriend friend) {
        return friend == null ? null : friend.getCustomInfo("nickColor");
    }
}
