/*
 * Read-only view of a practice room's current exercise, filled from JSON by Gson because it has no
 * setters. It pairs the room id and the current sheet with the exercise's start time, allowed
 * duration and remaining time; the JSON names mark the last two as seconds.
 */
package com.vallenix.android.truman.common.data;

import com.google.gson.annotations.SerializedName;

public class TrumanShuaTiRoomInfo {
    public static final int STATUS_IN_EXERCISE = 0;
    public static final int STATUS_NOT_IN_EXERCISE = 1;

    /**
     * Accepts either cur_sheet_info or tiku_sheet_info in JSON. It reuses the sheet type from
     * TrumanZixiRoomInfo.
     */
    @SerializedName(alternate = {"tiku_sheet_info"}, value = "cur_sheet_info")
    private TrumanZixiRoomInfo.SheetInfo sheetInfo;

    @SerializedName("room_id")
    private long roomId;

    // 刷题进入状态: 0:答题中; 1: 不在答题中;
    private int status;
    // 当前答题的开始时间
    @SerializedName("cur_exercise_start_time")
    private long exerciseStartTime;
    // 当前答题的允许总时长
    @SerializedName("cur_exercise_duration_in_sec")
    private int exerciseDuration;
    // 当前答题的剩余时间
    @SerializedName("cur_exercise_time_left_in_sec")
    private int exerciseTimeRemain;

    public int getExerciseDuration() {
        return exerciseDuration;
    }

    public long getExerciseStartTime() {
        return exerciseStartTime;
    }

    public int getExerciseTimeRemain() {
        return exerciseTimeRemain;
    }

    public long getRoomId() {
        return roomId;
    }

    public TrumanZixiRoomInfo.SheetInfo getSheetInfo() {
        return sheetInfo;
    }

    public int getStatus() {
        return status;
    }
}
