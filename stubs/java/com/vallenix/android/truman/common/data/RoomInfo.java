/*
 * Stand-in: the room state of the live engine SDK (see LiveEngine): whether the class started,
 * the cook step, whether the teacher's video is on and who is on a mic.
 */
package com.vallenix.android.truman.common.data;

import java.util.ArrayList;
import java.util.List;

public class RoomInfo {
    public enum CookStep { TeacherIntroduce, UserCook }

    boolean classStart;
    CookStep cookStep = CookStep.TeacherIntroduce;
    boolean teacherVideoOpened;
    final List<Speaker> speakingUserList = new ArrayList<>();

    public boolean isClassStart() {
        return classStart;
    }

    public CookStep getCookStep() {
        return cookStep;
    }

    public boolean isTeacherVideoOpened() {
        return teacherVideoOpened;
    }

    public List<Speaker> getSpeakingUserList() {
        return speakingUserList;
    }

    public Speaker getSpeakerByUid(int uid) {
        return getSpeakerByUid((long) uid);
    }

    public Speaker getSpeakerByUid(long uid) {
        for (Speaker speaker : speakingUserList) {
            if (speaker.getId() == uid) {
                return speaker;
            }
        }
        return null;
    }

    /** The engine's own changes (the stand-in engine, in this package's sense, sets the state). */
    public void setClassStart(boolean classStart) {
        this.classStart = classStart;
    }

    public void setCookStep(CookStep cookStep) {
        this.cookStep = cookStep;
    }

    public void setTeacherVideoOpened(boolean teacherVideoOpened) {
        this.teacherVideoOpened = teacherVideoOpened;
    }
}
