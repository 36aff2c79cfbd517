/*
 * Gson-mapped snapshot of a self-study room. It holds the room id, the question sheets, the
 * exercise start, duration, time left and collation end, the people present, and the room state.
 * The fields are public and set by deserialization. getSheetInfo is the only logic, and it picks
 * one sheet from the list.
 */
package com.vallenix.android.truman.common.data;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class TrumanZixiRoomInfo {

    /*
        1.进教室且不在讨论时间，ROOM_INIT(0)
        2.进教室且在自由讨论时间,	ROOM_FREE_DISCUSS(1)
        3.进教室且在答题时间,		ROOM_EXERCISE(2)  限时功能开启则为ROOM_EXERCISE_COLLATE(3)，按交卷回到初始状态
        4.进教室且在答疑时间,		ROOM_QA(4)
        5.进教室且在课程结束状态，即ROOM_END(5)
     */
    public static final int ROOM_INIT = 0;
    public static final int ROOM_FREE_DISCUSS = 1;
    public static final int ROOM_EXERCISE = 2;
    public static final int ROOM_EXERCISE_COLLATE = 3;
    public static final int ROOM_QA = 4;
    public static final int ROOM_END = 5;

    @SerializedName("room_id")
    public long roomId;
    //题目列表
    @SerializedName("tiku_sheet_infos")
    public List<SheetInfo> sheetInfoList;
    //答题开始时间戳
    @SerializedName("exercise_start_time")
    public long exerciseStartTime;
    //答题时长
    @SerializedName("exercise_duration_in_sec")
    public long exerciseTime;

    @SerializedName("exercise_time_left_in_sec")
    public int exerciseTimeRemain;
    //校对结束时间
    @SerializedName("collate_end_time")
    public long exerciseEndTime;
    //老师，学生信息
    @SerializedName("student_infos")
    public List<StudentInfo> studentInfoList;

    // 教室状态: 0-初始化, 1自由讨论，2答题中，3校对中，4答疑
    public int status;

    // 暂时先只拿列表中的一个题目id
    public SheetInfo getSheetInfo() {
        // Returns null when the list is missing or empty and otherwise returns the first entry.
        // Any further sheets are ignored, so callers must handle null.
        if (sheetInfoList == null || sheetInfoList.isEmpty()) {
            return null;
        }
        return sheetInfoList.get(0);
    }

    public static class SheetInfo {
        @SerializedName("sheet_id")
        public long sheetId;
        @SerializedName("tiku_prefix")
        public String tiCourse;
    }

    public static class StudentInfo {
        public UserInfo user;
    }

    /**
     * Separate from the top-level UserInfo class. Inside this class, the name UserInfo refers to
     * this nested type, whose id is a long read from the JSON key "id".
     */
    public static class UserInfo {
        public String name;
        @SerializedName("id")
        public long uid;

    }
}
