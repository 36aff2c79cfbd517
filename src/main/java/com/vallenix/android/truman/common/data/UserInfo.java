/*
 * Basic user record: id, role type, display name, avatar, entry time and a pipe-separated location
 * string. getName and getCity return fallback values instead of null when data is missing. Speaker
 * copies the id, type, name and avatar from it.
 */
package com.vallenix.android.truman.common.data;

import org.apache.commons.lang3.StringUtils;

public class UserInfo {
    public static final int USER_TYPE_UNKNOWN = 0;
    public static final int USER_TYPE_TEACHER = 1;
    public static final int USER_TYPE_STUDENT = 2;
    public static final int USER_TYPE_ADMIN = 3; //管理员，导播老师也是这个
    public static final int USER_TYPE_ASSISTANT_GLOBAL = 4; // 全局助教，就是常驻在教室的助教
    public static final int USER_TYPE_STUDENT_INTERACTIVE_SCREEN = 15; // 互动屏学生端，第三方使用，火箭屏前端不改
    public static final int USER_TYPE_ASSISTANT_GROUP = 14; // 第三方使用，火箭屏前端不改


    private int id;

    /**
     * 0 equals USER_TYPE_UNKNOWN, which is the type of any user built with the no-argument
     * constructor.
     */
    private int type = 0;

    private String name;


    private String avatar;

    private long entryTime;

    /**
     * This class has no setter for it. getCity reads its second pipe-separated part.
     */
    private String location;

    public UserInfo() {

    }

    public UserInfo(int uid, int type, String name) {
        this(uid, type, name, null);
    }

    public UserInfo(int id, int type, String name, String avatar) {
        this.id = id;
        this.type = type;
        this.name = name;
        this.avatar = avatar;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCity() {
        // Splits on a literal "|", escaped because split takes a regex, and returns the second
        // part. For example, "a|b|c" gives "b". "a", "a|" and a null or empty location all give
        // "", because split drops trailing empty parts.
        if (StringUtils.isEmpty(getLocation())) {
            return "";
        } else {
            String[] info = getLocation().split("\\|");
            if (info.length > 1) {
                return info[1];
            } else {
                return "";
            }
        }
    }

    public long getEntryTime() {
        return entryTime;
    }

    public int getId() {
        return id;
    }

    public String getLocation () {
        return location;
    }

    public String getName() {
        // A null or empty name falls back to the id as text, so id 42 with no name reads as "42".
        if (name == null || name.isEmpty()) {
            return String.valueOf(id);
        }
        return name;
    }

    public int getType() {
        return type;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setEntryTime(long timestamp) {
        this.entryTime = timestamp;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }
}
